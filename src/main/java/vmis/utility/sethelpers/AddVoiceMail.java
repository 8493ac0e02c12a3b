package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;

public class AddVoiceMail
{
	/**
	 *
	 *	Familiar labels
	 *
	 */
	public final static String LABEL	= "Add a CallPilot subscriber mailbox?"; 


	/**
	 *
	 *	Return the VMIS parameters needed for this option
	 *
	 */
	public static ConfigureInfo	getConfigureInfo()
	{
		return new ConfigureInfo(	LABEL,			// label
									"",				// value
									"rw",			// config_flag
									"",				// what???
									"b",			// data_type
									"i",			// selection_type
									"2",			// data_size
									"No|Yes",		// display_data
									"AddVoiceMail",	// value_data
									"",				// what???
									"",				// what???
									"");			// what???
	}


	/**
	 *
	 *	Return the default value for this VMIS option
	 *
	 */
	public static String getDefault()
	{
		return "No";
	}


	/**
	 *
	 *	Return an indidcation as to whether or not the CallPilot mailbox should be created
	 *
	 */
	public static boolean isVoiceMailEnabled(VMIS vmis, String[] dn_path) throws VMISException
	{
		String	result = getDefault();
		try
		{
			// Overwrites the last element of the caller's path, so dn_path stays changed after the
			// call.
			dn_path[(dn_path.length - 1)] = "AddVoiceMail";

			String temp = vmis.VMIS_GetValue(dn_path, "GenDataNode");
			if (null != temp)
			{
				// A missing value, or any failure while reading, leaves the "No" default in place.
				result = temp;
			}
		}
		catch (Exception e) {}  // ignore

		// Only "Yes" in any case enables it. Every other value counts as disabled.
		return (0 == "Yes".compareToIgnoreCase(result));
	}

}  // END AddVoiceMail
