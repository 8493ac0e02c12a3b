package vmis.utility.sethelpers;

import vmis.exceptions.VMISInvalidIndexException;
import vmis.utility.TMA_helper;

public class AssignedPool
{
	/**
	 *
	 *	Useful familiar data
	 *
	 */
	public final static String	PREFIX = "Pool";
	private final static String PRI_PREFIX = "PRI-";
	private final static int	PRI_OFFSET = 128;


	/**
	 *
	 *	Return the TMA string to display an 'assigned pool' selection popup
	 *
	 */
	public static String getTMAString()
	{
		return TMA_helper.getTMAString(false, true, false, false);
	}


	/**
	 *
	 *	Convert between index and display data
	 *
	 */
	public static String convertIndexToDisplay(int index)
	{
		String result = "";

		// is this pool a PRI?
		if (PRI_OFFSET <= index)
		{
			result = new StringBuffer().append(result).append(PRI_PREFIX).toString();
		}

		// determine appropriate trunk
		char[] temp_char = new char[1];
		// Letters start at 'A' in both ranges: 2 gives "C", and 134 gives "PRI-G".
		temp_char[0] = (char)(65 + (index % PRI_OFFSET));
		result = new StringBuffer().append(result).append(new String(temp_char)).toString();

		return result;
	}

	/**
	 * Parses "C" or "PRI-G" in any case. Anything that doesn't land in isValidIndex throws.
	 */
	public static int convertDisplayToIndex(String vmis_data) throws VMISInvalidIndexException
	{
		// vmis_data will be in the format "PRI-G" or "C".
		int index = 0;
		boolean index_determined = false;

		if ((null != vmis_data) && (0 < vmis_data.length()))
		{
			vmis_data = vmis_data.toUpperCase();

			// is it a PRI?
			if (-1 != vmis_data.indexOf(PRI_PREFIX))
			{
				// PRI pools are offset by PRI_OFFSET, so "PRI-A" gives 128.
				index += PRI_OFFSET;
				vmis_data = vmis_data.substring(PRI_PREFIX.length());
			}

			// it better be a single char now...
			if (1 == vmis_data.length())
			{
				index += (vmis_data.charAt(0) - 65);
				index_determined = isValidIndex(index); // ensures validity of the index
			}
		}

		if (!index_determined)
		{
			if (PRI_OFFSET <= index)
			{
				// Puts the stripped prefix back so the error message shows what was entered.
				vmis_data = new StringBuffer().append(PRI_PREFIX).append(vmis_data).toString();
			}
			throw new VMISInvalidIndexException(new StringBuffer().append("'").append(vmis_data).append("' is not a valid '").append(PREFIX).append("'.").toString());
		}

		return index;
	}


	/**
	 *
	 *	Return an appropriate node name for the pool
	 *
	 */
	public static String getNodeName(int index)
	{
		String result = new StringBuffer().append(PREFIX).append(" (index: ").append(index).append(")").toString();
		try
		{
			result = new StringBuffer().append(PREFIX).append(" ").append(AssignedPool.convertIndexToDisplay(index)).toString();
		}
		catch (Exception e) {}
		return result;
	}


	/**
	 *
	 *	Verify that the specified index is a valid pool 
	 *
	 */
	public static boolean isValidIndex(int the_index)
	{
		// Accepts 0..14 ("A".."O") and 128..133 ("PRI-A".."PRI-F").
		return ((((0 <= the_index) && (14 >= the_index)) ||  // KSU pool range
				((PRI_OFFSET <= the_index) && ((PRI_OFFSET + 5) >= the_index))) // PRI pool range
		);
	}

}  // END AssignedPool
