/*
 * Describes the Priority Call setting, an N or Y choice that defaults to N.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

public class PriorityCall
{
	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Priority Call",
			"",
			"rw",
			"",
			"b",
			"i",
			"24",
			"N|Y",
			"PriorityCall",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return "N";
	}
}
