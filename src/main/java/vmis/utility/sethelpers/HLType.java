/*
 * Defines the None, Internal and External choices for the Type setting, with None as the default.
 * HLResource.isVisible compares against EXTERNAL to show its Facility setting.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

public class HLType
{
	public final static String NONE = "None";
	public final static String INTERNAL = "Internal";
	public final static String EXTERNAL = "External";

	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Type",
			"",
			"rw",
			"",
			"b",
			"i",
			"24",
			NONE+"|"+
			INTERNAL+"|"+
			EXTERNAL,
			"HLType",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return NONE;
	}
}
