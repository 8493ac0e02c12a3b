/*
 * Section node for the RenumberDNs area; its constructor only forwards to NmisSectionNode, and
 * everything else is inherited.
 */
package vmis.nodes.specialized.NMIS1__path.RenumberDNs__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

public class S__node extends NmisSectionNode
{
     /************************************************************************/
    public S__node
    (
        VMIS vmis, 
        VMISbasenode parent,
        String[] path, 
        Integer shared
    )
    	    throws VMISInvalidIndexException
    /************************************************************************/
    {
	// Arguments are forwarded unchanged; index problems surface as VMISInvalidIndexException from
	// the superclass.
	super(vmis,parent,path,shared);
    }
}
