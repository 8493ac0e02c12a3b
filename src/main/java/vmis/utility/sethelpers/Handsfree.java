/*
 * Describes the Handsfree setting, which offers None, Auto or Standard and defaults to Auto.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

public class Handsfree
{
	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Handsfree",
			"",
			"rw",
			"",
			"b",
			"i",
			"24",
			"None|Auto|Standard",
			"Handsfree",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return "Auto";
	}
}
