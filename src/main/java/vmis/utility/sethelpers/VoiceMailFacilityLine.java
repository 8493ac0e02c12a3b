/*
 * Describes the voice mail outdial Line setting, which is free text rather than a pick list. It
 * defaults to 1 and is accepted only as a whole number from 1 to 500. It is shown only when voice
 * mail is enabled and the outdial type is Line.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidSelectionException;

public class VoiceMailFacilityLine
{
	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Line",
			"",
			"rw",
			"",
			"t",
			"s",
			"10",
			"",
			"VoiceMailFacilityLine",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return "1";
	}

	public static void ensureValidValue(VMIS vmis, String value) throws VMISInvalidSelectionException
	{
		try
		{
			// Text that is not a number, including null, fails here, and an out-of-range value
			// throws inside the same block. Both cases therefore end in the same message: "7"
			// passes, while "0", "501" and "abc" are rejected.
			int realVal = Integer.parseInt(value);
			if( 1 > realVal || 500 < realVal )
				throw new Exception();
		}
		catch(Exception ex)
		{
			throw new VMISInvalidSelectionException("'"+value+"' is not a valid option for 'Line'.");
		}
	}

	// --=**=--=**=--=** Implementation Specific **--=**=--=**=--
	public static boolean isVisible(VMIS vmis, String[] path) throws VMISException
	{
		// Because of the short-circuit, getRouteType runs only when voice mail is enabled, and it
		// rewrites the last element of path.
		return AddVoiceMail.isVoiceMailEnabled(vmis, path)
			&& 0 == VoiceMailRoute.getRouteType(vmis, path).compareToIgnoreCase(VoiceMailRoute.LINE);
	}
}
