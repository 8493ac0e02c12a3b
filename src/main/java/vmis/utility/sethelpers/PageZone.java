/*
 * Describes the Page zone setting, which offers six numbered zones plus None and defaults to Page
 * zone 1.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

public class PageZone
{
	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Page zone",
			"",
			"rw",
			"",
			"b",
			"s",
			"24",
			"Page zone 1|Page zone 2|Page zone 3|Page zone 4|"+
			"Page zone 5|Page zone 6|None",
			"PageZone",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return "Page zone 1";
	}
}
