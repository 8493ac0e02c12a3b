/*
 * Menu node for the renumber apply step. It exposes one fixed child name, Invoke, and otherwise
 * keeps the behavior inherited from NmisMenuNode.
 */
package vmis.nodes.specialized.NMIS1__path.RenumberDNs__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuNode;

/** the apply menu of 'RenumberDNs'.  Its only child is 'Invoke'.*/
public class RenumberApply__node extends NmisMenuNode
{
    /************************************************************************/
    public RenumberApply__node
    (
	VMIS vmis,
	VMISbasenode parent,
	String[] path,
	Integer shared
    )
    	    throws VMISInvalidIndexException
    /************************************************************************/
    {
	super(vmis,parent,path,shared);
    }
    
    /************************************************************************/
    protected String[] getSpecializedChildren(VMIS vmis)
	throws VMISException
    /************************************************************************/
    {
	// A new array is built on each call, so the child list is exactly one entry and never depends
	// on system state.
	return new String[] { "Invoke" };
	
    }
}
