/*
 * Describes the Paging setting, an N or Y choice that defaults to Y.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

public class Paging
{
	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Paging",
			"",
			"rw",
			"",
			"b",
			"i",
			"24",
			"N|Y",
			"Paging",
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
