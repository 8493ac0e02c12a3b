package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

/**
 * N and Y supply both the selectable values and the default, which keeps display_data and
 * getDefault in step.
 */
public class AllowRedir
{
	/**
	 *
	 *	Familiar data
	 *
	 */
	public final static String	N		= "N";	
	public final static String	Y		= "Y";


	/**
	 *
	 *	Return the VMIS parameters needed for this option
	 *
	 */
	public static ConfigureInfo	getConfigureInfo()
	{
		return new ConfigureInfo(	"Allow redirect",	// label
									"",					// value
									"rw",				// config_flag
									"",					// what???
									"b",				// data_type
									"i",				// selection_type
									"24",				// data_size
									(N + "|" + Y),		// display_data
									"AllowRedir",		// value_data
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
		return N;
	}

}  // END AllowRedir
