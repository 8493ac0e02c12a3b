package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

/**
 * A yes/no option stored as "N" or "Y". Unlike the similar options, getDefault returns "Y".
 */
public class HFAnsBack
{
	/**
	 *
	 *	Return the VMIS parameters needed for this option
	 *
	 */
	public static ConfigureInfo	getConfigureInfo()
	{
		return new ConfigureInfo(	"HF answerback",	// label
									"",					// value
									"rw",				// config_flag
									"",					// what???
									"b",				// data_type
									"i",				// selection_type
									"24",				// data_size
									"N|Y",				// display_data
									"HFAnsBack",		// value_data
									"",					// what???
									"",					// what???
									"");				// what???
	}


	/**
	 *
	 *	Return the default value for this VMIS option
	 *
	 */
	public static String getDefault()
	{
		return "Y";
	}

}  // END HFAnsBack
