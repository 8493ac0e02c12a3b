/*
 * Describes the Redirect ring setting, an N or Y choice that defaults to Y.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

public class RedirRing
{
	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Redirect ring",
			"",
			"rw",
			"",
			"b",
			"i",
			"24",
			"N|Y",
			"RedirRing",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return "Y";
	}
}
