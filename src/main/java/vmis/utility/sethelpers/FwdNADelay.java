package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;

public class FwdNADelay
{
	/**
	 *
	 *	Return the VMIS parameters needed for this option
	 *
	 */
	public static ConfigureInfo	getConfigureInfo()
	{
		return new ConfigureInfo(	"Forward no answer delay",		// label
									"",								// value
									"rw",							// config_flag
									"",								// what???
									"b",							// data_type
									"i",							// selection_type
									"24",							// data_size
									"2|3|4|6|10",					// display_data
									"FwdNADelay",					// value_data
									"",								// what???
									"",								// what???
									"");							// what???
	}


	/**
	 *
	 *	Return the default value for this VMIS option
	 *
	 */
	public static String getDefault()
	{
		// "4" is one of the display_data choices.
		return "4";
	}


	/**
	 *
	 *	Return an indication if the 'Forward no answer delay' option should be displayed
	 *
	 */
	public static boolean isVisible(VMIS vmis, String[] dn_path)
		throws	VMISException
	{
		// assume success
		boolean	result = true;

		// indirectly read the value 
		dn_path[(dn_path.length - 1)] = "FwdNATo";
		// Overwrites the last element of the caller's path to read the no-answer target.
		String temp = vmis.VMIS_GetValue(dn_path, "GenDataNode"); 
		// Hidden only when a target is stored and empty. A missing value keeps the option visible.
		if (null == temp)
		{
			result = true;
		}
		else if (0 == temp.length()) // if nothing to forward to, then hide
		{
			result = false;
		}

		return result;

	}  // END isVisible

}  // END FwdNADelay
