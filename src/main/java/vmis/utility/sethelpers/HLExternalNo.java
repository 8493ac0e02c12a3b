package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidSelectionException;

public class HLExternalNo
{
	/**
	 *
	 *	Useful familiar data
	 *
	 */
	private final static String F78				= "F78";
	private final static int    MAX_DIGITS		= 24;
	/**
	 * Each of these counts as one digit toward MAX_DIGITS, so "F78" counts once despite being
	 * three characters.
	 */
	private final static String[] NON_DIGIT_SEQUENCES = {"#", "*", F78};


	/**
	 *
	 *	Return the VMIS parameters needed for this option
	 *
	 */
	public static ConfigureInfo	getConfigureInfo()
	{
		return new ConfigureInfo(	"External #",	// label
									"",				// value
									"rw",			// config_flag
									"",				// what???
									"t",			// data_type
									"s",			// selection_type
									"33",			// data_size
									"",				// display_data
									"HLExternalNo",	// value_data
									"",				// what???
									"",				// what???
									"");				// what???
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
	 *	Return an indication if the 'HL External #' option should be displayed
	 *
	 */
	public static boolean isVisible(VMIS vmis, String[] dn_path)
		throws	VMISException
	{
		return HLResource.isVisible(vmis, dn_path);
	}


	/**
	 *
	 *	Ensure that the proposed value is acceptable
	 *
	 */
	public static void ensureValidValue(VMIS vmis, ConfigureInfo config_info, String value)
		throws VMISException
	{
		// ensure that the value is not null
		if (null == value)
		{
			// A null value throws, an empty value passes, and anything else is checked below.
			throw new VMISException("The 'value' parameter is null.");
		}
		else if (0 != value.length())
		{
			// ensure that the config_info passed by the caller 
			// is valid.
			if (null == config_info)
			{
				throw new VMISException("The 'config_info' parameter is null.");
			}
			else
			{
				String temp = value; // work on a copy

				// if we get here, then we know that value and config_info
				// values are valid, and that the string is not empty.

				// fast look for an invalid string 
				int digit_count = 0;  // each legal pattern must count as one (1) digit
				// Strips every occurrence and counts it: "F78*123#" leaves "123" with digit_count
				// 3, for a total of 6.
				for (int i = 0; i < NON_DIGIT_SEQUENCES.length; i++)
				{
					int current_pos_2 = temp.indexOf(NON_DIGIT_SEQUENCES[i]);
					while (-1 != current_pos_2)
					{
						digit_count++;
					
						// analyze only the remaining string
						temp = (new StringBuffer().append(temp.substring(0, current_pos_2)).append(temp.substring((current_pos_2 + NON_DIGIT_SEQUENCES[i].length()))).toString());

						// advance to the next occurrence
						current_pos_2 = temp.indexOf(NON_DIGIT_SEQUENCES[i]);
					}
				}

				// handle the case where all the characters were made up of
				// legal numbers only
				try
				{
					if (0 != temp.length())
					{
						// Whatever remains must be plain digits. This is what rejects letters
						// and other symbols.
						for (int j = 0; j < temp.length(); j++)
						{
							if (temp.charAt(j) < '0' || temp.charAt(j) > '9')
							{
								throw new NumberFormatException(temp);
							}
						}
					}
				}
				catch (NumberFormatException nfe)
				{
					// Generate a popup to the end-user
					String comma_list = "";
					// Builds "'#', '*', and 'F78' " from the array, so the message follows any
					// change to the list.
					for (int i = 0; i < (NON_DIGIT_SEQUENCES.length - 1); i++)
					{
						comma_list = comma_list + "'" + NON_DIGIT_SEQUENCES[i] + "', ";
					}
					comma_list = comma_list + "and '" + NON_DIGIT_SEQUENCES[NON_DIGIT_SEQUENCES.length - 1] + "' ";
					String error_msg = "Only digits, " + comma_list + "are permitted.";
					throw new VMISInvalidSelectionException(error_msg);
				}

				// check max length
				if (MAX_DIGITS < (digit_count + temp.length()))
				{
					// "F78" plus 23 digits totals 24 and passes, while one more digit fails.
					String error_msg = new StringBuffer().append("A maximum of ").append(MAX_DIGITS).append(" digits are permitted.  ('").append(F78).append("' counts as one digit.)").toString();
					throw new VMISInvalidSelectionException(error_msg);
				}
			}
		}

	}  // END ensureValidValue

}  // END HLExternalNo
