/*
 * Describes the Pickup group setting, which offers nine numbered groups plus None. It defaults to
 * None, so no group is selected until one is chosen.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

public class PickupGroup
{
	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Pickup group",
			"",
			"rw",
			"",
			"b",
			"i",
			"24",
			"Pickup group 1|Pickup group 2|Pickup group 3|"+
			"Pickup group 4|Pickup group 5|Pickup group 6|"+
			"Pickup group 7|Pickup group 8|Pickup group 9|"+
			"None",
			"PickupGroup",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return "None";
	}
}
