package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

/**
 * A choice among five direct-dial sets or None. getDefault returns "Set 1", one of the
 * display_data entries.
 */
public class DirDial
{
	/**
	 *
	 *	Return the VMIS parameters needed for this option
	 *
	 */
	public static ConfigureInfo	getConfigureInfo()
	{
		return new ConfigureInfo(	"Direct dial",		// label
									"",					// value
									"rw",				// config_flag
									"",					// what???
									"b",				// data_type
									"s",				// selection_type
									"24",				// data_size
									"Set 1|Set 2|Set 3|Set 4|Set 5|None",		// display_data
									"DirDial",			// value_data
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
		return "Set 1";
	}

}  // END DirDial
