package vmis.utility.sethelpers;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.utility.TMA_helper;

public class AssignedLine
{
	/**
	 *
	 *	Useful familiar data
	 *
	 */
	public final static String	PREFIX			= "Line";
	public final static String	LINES_PATH		= "Services|KSU||TelephonyFeatures|Lines|AllLines";


	/**
	 *
	 *	Return the TMA string to display an 'assigned line' selection popup
	 *
	 */
	public static String getTMAString()
	{
		return TMA_helper.getTMAString(false, true, false, true);
	}


	/**
	 *
	 *	Convert between index and display data
	 *
	 */
	public static String convertIndexToDisplay(int index)
	{
		// Pads to three 1-based digits: 0 becomes "001", 41 becomes "042", 411 becomes "412".
		// Results with more digits are left as they are.
		String temp = new StringBuffer().append("").append((index + 1)).toString(); // add 1 because display data is 1-based

		// ensure leading '0's if necessary
		if (1 == temp.length())
		{
			temp = new StringBuffer().append("00").append(temp).toString();
		}
		else if (2 == temp.length())
		{
			temp = new StringBuffer().append("0").append(temp).toString();
		}
		return temp;
	}

	/**
	 * Accepts any integer text, so "042" and "42" both give 41. The range is not checked here.
	 */
	public static int convertDisplayToIndex(String vmis_data) throws VMISInvalidIndexException
	{
		// vmis_data will be in the format #, ##, or ###
		int index = 0;
		try
		{
			index = Integer.parseInt(vmis_data);
			index--; // subtract 1 because display data is 1-based
		}
		catch (NumberFormatException nfe)
		{
			String msg = new StringBuffer().append("'").append(vmis_data).append("' is not a valid '").append(PREFIX).append("'.").toString();
			throw new VMISInvalidIndexException(msg);
		}

		return index;
	}


	/**
	 *
	 *	Return an appropriate node name for the line
	 *
	 */
	public static String getNodeName(int index)
	{
		// This fallback name is used only if the conversion throws.
		String result = new StringBuffer().append(PREFIX).append(" (index: ").append(index).append(")").toString();
		try
		{
			result = new StringBuffer().append(PREFIX).append(" ").append(AssignedLine.convertIndexToDisplay(index)).toString();
		}
		catch (Exception e) {}

		return result;
	}


	/**
	 *
	 *	Verify that the specified index is a valid line 
	 *	Throws a VMISInvalidIndexException if there are problems
	 *
	 */
	public static boolean isValidIndex(VMIS vmis, int index) throws  VMISInvalidIndexException
	{
		// A line is valid only if it lies in 0..411, falls outside 210..239, and is listed under
		// LINES_PATH.
		boolean result = false; // assume failure

		// check KSU range
		if
		(
			(0 <= index) && (411 >= index)
		)
		{
			// PRI lines can't be assigned
			if
			(
				(210 <= index) && (239 >= index)
			)
			{
				// This range gets its own message instead of the generic one below.
				String msg = new StringBuffer().append("'").append(AssignedLine.getNodeName(index)).append("' is a PRI line, and can't be assigned.").toString();
				throw new VMISInvalidIndexException(msg);
			}

			// check the prescence of the index in the list of LIDs
			try
			{
				// Children are matched by their last path element against "AllLine[index]", using
				// the 0-based index.
				String[][] path_list = vmis.VMIS_GetChildren(LINES_PATH,"GenPageNode"); 
				if (null != path_list)
				{
					if (0 < path_list.length)
					{
						// repackage the index into something the 'List' object can compare to...
						String query = "AllLine[" + index + "]";

						int pos = 0; // current position in path_list[][]
						while ((false == result) && (pos < path_list.length))
						{
							result = (0 == query.compareTo(path_list[pos][path_list[pos].length - 1]));
							pos++; // move to the next item
						}
					}
				}
			}
			catch (Exception e)
			{
				// A lookup failure leaves result false, so it is reported as an invalid line
				// below.
				e.printStackTrace();
			}
		}

		// if not found, report error
		if (!result)
		{
			// The method never returns false. Every failure throws, and the message shows the
			// 1-based display form.
			throw new VMISInvalidIndexException(new StringBuffer().append("'").append(AssignedLine.convertIndexToDisplay(index)).append("' is not a valid '").append(PREFIX).append("'.").toString());
		}

		return true;
	}

}  // END AssignedLine
