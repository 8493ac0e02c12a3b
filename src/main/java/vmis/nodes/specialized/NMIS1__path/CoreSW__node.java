/*
 * Menu node built on NmisMenuNode that adds only a fixed specialized-children list; all
 * construction work is left to the superclass.
 */
package vmis.nodes.specialized.NMIS1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuNode;

/**
 * CoreSW__node class, specialized for D3k Sets menu
 **/


public class CoreSW__node extends NmisMenuNode 
{
	public CoreSW__node(VMIS vmis , VMISbasenode parent , String[] path , Integer index)
		throws VMISInvalidIndexException   
    {
         super(vmis , parent , path , index) ;
    }	
	
	protected String[] getSpecializedChildren(VMIS vmis)  throws VMISException
	{
		    // A new one-element array is returned on each call, whatever vmis holds.
		    return new String[] { "Upload" };
	}
	
}
