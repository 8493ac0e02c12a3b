package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidSelectionException;

/**
 * A forwarding target like FwdNATo. Validation and sizing are delegated there, so both options
 * share one rule.
 */
public class FwdBusy
{
	/**
	 *
	 *	Familiar labels
	 *
	 */
	public static String	LABEL = "Forward on busy to";  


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
									"t",			// data_type
									"s",			// selection_type
									"7",			// data_size
									"",				// display_data
									"FwdBusy",		// value_data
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
		return "";
	}


	/**
	 *
	 *	Analyze the suggested dial string for conformity
	 *
	 */
	public static void isDialStringAcceptable(VMIS vmis, String dial_string, String type, String label)
		throws	VMISInvalidSelectionException
	{
		// Accepts empty, 1 to 24 digits, or a DN that resolves when type is "N".
		FwdNATo.isDialStringAcceptable(vmis, dial_string, type, label);
	}


	/**
	 *
	 *	Resize the 'data' field based on the 'Use local DN?' paramter value
	 *
	 */
	public static void updateDataSize(VMIS vmis, String use_local_dn, ConfigureInfo forwarding)
	{
		// Uses the system DN length when use_local_dn is "N", and 24 otherwise.
		FwdNATo.updateDataSize(vmis, use_local_dn, forwarding);

	}  // END updateDataSize



}  // END FwdBusy
