/*
 * Describes the voice mail outdial Pool setting, which offers Pool A through Pool O and defaults
 * to Pool A. It is shown only when voice mail is enabled and the outdial type is Pool.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;

public class VoiceMailFacilityPool
{
	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Pool",
			"",
			"rw",
			"",
			"b",
			"i",
			"5",
			"Pool A|Pool B|Pool C|Pool D|Pool E|Pool F|Pool G|Pool H|"+
			"Pool I|Pool J|Pool K|Pool L|Pool M|Pool N|Pool O",
			"VoiceMailFacilityPool",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return "Pool A";
	}

	// --=**=--=**=--=** Implementation Specific **--=**=--=**=--
	public static boolean isVisible(VMIS vmis, String[] path) throws VMISException
	{
		// Because of the short-circuit, getRouteType runs only when voice mail is enabled. It
		// never returns null, so the comparison cannot fail on a missing value.
		return AddVoiceMail.isVoiceMailEnabled(vmis, path)
			&& 0 == VoiceMailRoute.getRouteType(vmis, path).compareToIgnoreCase(VoiceMailRoute.POOL);
	}
}
