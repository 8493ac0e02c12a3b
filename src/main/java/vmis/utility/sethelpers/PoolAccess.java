/*
 * Describes the Line Pool Access node. Its children are named AssignedPool followed by an index
 * placeholder and are displayed with a Pool prefix. Every conversion between displayed text and
 * child index is handed to AssignedPool.
 */
package vmis.utility.sethelpers;

import vmis.exceptions.VMISInvalidIndexException;
import vmis.utility.TMA_helper;

public class PoolAccess
{
	public static String getTMAString()
	{
		return TMA_helper.getTMAString(true,false,true,true);
	}

	public static String getChildName()
	{
		return "AssignedPool__index__";
	}

	public static String getChildPrefixString()
	{
		return "Pool";
	}

	public static String getNodeName()
	{
		return "Line Pool Access";
	}

	/**
	 * A VMISInvalidIndexException raised by AssignedPool reaches the caller unchanged.
	 */
	public static int Child_convertDisplayToIndex(String str) throws VMISInvalidIndexException
	{
		
		return AssignedPool.convertDisplayToIndex(str);
	}

	public static String Child_convertIndexToDisplay(int index)
	{
		return AssignedPool.convertIndexToDisplay(index);
	}
}
