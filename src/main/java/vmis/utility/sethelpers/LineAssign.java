/*
 * Describes the Line Assignment node. Its children are named AssignedLine followed by an index
 * placeholder and are displayed with a Line prefix. Every conversion between displayed text and
 * child index is handed to AssignedLine.
 */
package vmis.utility.sethelpers;

import vmis.exceptions.VMISInvalidIndexException;
import vmis.utility.TMA_helper;

public class LineAssign
{
	public static String getTMAString()
	{
		return TMA_helper.getTMAString(true,false,true,true);
	}

	public static String getChildName()
	{
		return "AssignedLine__index__";
	}

	public static String getChildPrefixString()
	{
		return "Line";
	}

	public static String getNodeName()
	{
		return "Line Assignment";
	}

	/**
	 * A VMISInvalidIndexException raised by AssignedLine reaches the caller unchanged.
	 */
	public static int Child_convertDisplayToIndex(String str) throws VMISInvalidIndexException
	{
		
		return AssignedLine.convertDisplayToIndex(str);
	}

	public static String Child_convertIndexToDisplay(int index)
	{
		return AssignedLine.convertIndexToDisplay(index);
	}
}
