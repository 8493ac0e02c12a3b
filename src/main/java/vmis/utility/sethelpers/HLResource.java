/*
 * Builds the option list for the Facility setting and decides whether that setting is shown at
 * all. The setting is shown only when the HLType value at the same level reads External, ignoring
 * case. The option list is rebuilt on each call from what is currently stored under the base path,
 * so it follows later changes to lines and pools. Failed lookups are swallowed, so a missing
 * subtree only shortens the list.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.nodes.VMISbasenode;

public class HLResource
{
	public final static String USE_PRIME_LINE = "Use prime line";
	public final static String USE_ROUTING_TABLE = "Use routing table";

	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Facility",
			"",
			"rw",
			"",
			"b",
			"s",
			"24",
			null,
			"HLResource",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return USE_PRIME_LINE;
	}

	public static boolean isVisible(VMIS vmis, String[] path) throws VMISException
	{
		// This changes the caller's array in place: its last element becomes HLType, so the
		// caller's path no longer names this setting afterwards.
		path[path.length-1] = "HLType";
		String hlType = vmis.VMIS_GetValue(path, "GenDataNode");
		if( null == hlType )
			return false;
		else if( 0 == hlType.compareToIgnoreCase(HLType.EXTERNAL) )
			return true;
		else
			return false;
	}

	public static String getRefreshedValidData(VMIS vmis, String basePath)
	{
		String toRet = USE_PRIME_LINE+"|"+USE_ROUTING_TABLE;
		String[][] path = null;

		// we want the "use linexx" options
		try
		{ path = vmis.VMIS_GetChildren(basePath+"|LineAssign", "GenPageNode"); }
		catch(VMISException ex)
		{ /* ignored */ }
		if( null != path && 0 != path.length )
		{
			for(int i = 0; i < path.length; i++)
			{
				try
				{
					VMISbasenode node = vmis.getNode(path[i],"NmisDataNode");
					// Any exception while reading one child, including a failed node lookup, skips
					// only that child.
					if( node.getIndex() < 240 )
						toRet += "|Use "+node.getNodeName();
				}
				catch(Exception ex)
				{
					/* ignored */
				}
			}
		}
		
		// we want the "use poolxx" options
		path = null;
		try
		{ path = vmis.VMIS_GetChildren(basePath+"|PoolAccess", "GenPageNode"); }
		catch(VMISException ex)
		{ /* ignored */ }
		if( null != path && 0 != path.length )
		{
			for(int i = 0; i < path.length; i++)
			{
				try
				{
					String poolNameString = vmis.VMIS_GetName(path[i], "GenDataNode");
					// skip empty names and names containing "PRI"
					if( null == poolNameString || 0 == poolNameString.length() )
						continue;
					// The match is case-sensitive, so "Pool PRI" is skipped but "Primary" is kept.
					if( -1 != poolNameString.indexOf("PRI") )
						continue;				
					toRet += "|"+poolNameString;
				}
				catch(VMISException ex)
				{
					/* ignored */
				}
			}
		}
		return toRet;
	}
}
