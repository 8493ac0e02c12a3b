package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.utility.DNselection;

public class HLInternalNo
{
	/**
	 *
	 *	Useful familiar data
	 *
	 */
	public final static String DN_PREFIX	= "DN:";
	public final static String DDIAL_SET	= "Direct dial set";


	/**
	 *
	 *	Return the VMIS parameters needed for this option
	 *
	 */
	public static ConfigureInfo	getConfigureInfo()
	{
		// display_data is null here. The choices come from getRefreshedValidData.
		return new ConfigureInfo(	"Internal #",			// label
									"",						// value
									"rw",					// config_flag
									"",						// what???
									"b",					// data_type
									"s",					// selection_type
									"24",					// data_size
									null,					// display_data
									"HLInternalNo",			// value_data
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
		return DDIAL_SET;
	}


	/**
	 *
	 *	Return an indication if the 'HL Internal #' option should be displayed
	 *
	 */
	public static boolean isVisible(VMIS vmis, String[] dn_path)
		throws	VMISException
	{
		// retrieve the type of HL
		dn_path[(dn_path.length - 1)] = "HLType";
		// Overwrites the last element of the caller's path. The option is visible only when HLType
		// is "Internal" in any case.
		String type = vmis.VMIS_GetValue(dn_path, "GenDataNode"); 

		if (null == type)
		{
			return false;
		}
		else if (0 == type.compareToIgnoreCase("Internal"))
		{
			return true;
		}
		return false;
	}


	/**
	 *
	 *	Return refreshed valid data
	 *
	 */
	public static String getRefreshedValidData(VMIS vmis)
	{
		// The list always starts with "Direct dial set", so it is non-empty even with no DNs or
		// when the lookup fails.
		String result = DDIAL_SET;

		// obtain a list of all DN's
		String[][] dn_list = null;
		try
		{
			dn_list = DNselection.getDNPathList(vmis);
		}
		catch (VMISException ex) {}

		if ((null == dn_list) || (0 == dn_list.length))
		{
			return result;
		}
		else
		{
			for (int i = 0; i < dn_list.length; i++)
			{
				try
				{
					// get the DN name
					String temp = vmis.VMIS_GetName(dn_list[i], "GenDataNode");

					// spaces are replaced with ':' for the TMA selection list
					temp = temp.replace(' ', ':'); 

					// Spaces become ':', so "Front desk" becomes "Front:desk". A name that fails
					// to read is skipped.
					result = result + "|" + temp;
				}
				catch (Exception e) {}
			}
		}

		return result;
	}

}  // END HLInternalNo
