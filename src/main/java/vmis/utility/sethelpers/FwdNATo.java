package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.utility.DNselection;

public class FwdNATo
{
	/**
	 *
	 *	Familiar labels
	 *
	 */
	public static String	LABEL = "Forward no answer to";  
	/**
	 * The digit limit for a plain dial string, and also the field size when the local DN is not
	 * used.
	 */
	public final static int MAX_DAILSTRING_LENGTH	= 24;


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
									"FwdNATo",		// value_data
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
	 *	Analyze the suggested DN for conformity
	 *
	 */
	public static void isDialStringAcceptable(VMIS vmis, String dial_string, String type, String label)
		throws	VMISInvalidSelectionException
	{
		// ignore empty strings
		if (0 == dial_string.length()) return;

		// Every check throws an empty Exception, which is turned into a single user message below.
		try
		{
			// plain dial string?
			if (0 != "N".compareToIgnoreCase(type))
			{
				// bounded by max digits
				if (dial_string.length() > MAX_DAILSTRING_LENGTH)
				{
					throw new Exception("");
				}

				// ensure the string consists of all digits
				for (int i = 0; i < dial_string.length(); i++)
				{
					char my_char = dial_string.charAt(i);
					// Character.isDigit also accepts Unicode digits, not only 0-9.
					if (!Character.isDigit(my_char))
					{
						throw new Exception("");
					}
				}
			}
			else
			{
				// DN look-up
				String[] temp = DNselection.getDNPath(vmis, dial_string);
				// With type "N" in any case, the text must resolve to an existing DN.
				if (null == temp)
				{
					throw new Exception("");
				}
			}
		}
		catch (Exception e)
		{
			throw new VMISInvalidSelectionException(new StringBuffer().append("'").append(dial_string).append("' is not a valid option for '").append(label).append("'.").toString());
		}

	}  // END isDialStringAcceptable


	/**
	 *
	 *	Resize the 'data' field based on the 'Use local DN?' paramter value
	 *
	 */
	public static void updateDataSize(VMIS vmis, String use_local_dn, ConfigureInfo forwarding)
	{
		// "N" in any case sizes the field to the system's DN length.
		if (0 == "N".compareToIgnoreCase(use_local_dn))
		{
			forwarding.setDataSize(DNselection.getDNlength(vmis));
		}
		else
		{
			forwarding.setDataSize(MAX_DAILSTRING_LENGTH); // bounded by max digits
		}

	}  // END updateDataSize

}  // END FwdNATo
