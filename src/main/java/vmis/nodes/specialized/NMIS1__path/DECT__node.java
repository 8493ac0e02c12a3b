/*
 * Page node built on NmisPageNode whose constructor defers entirely to the superclass and whose
 * specialized-children override supplies nothing.
 */
package vmis.nodes.specialized.NMIS1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

/**
 * DECT__node class for /DECT sets page .
 **/

public class DECT__node extends NmisPageNode
{
    /**
    * Creates a "branch" type specialized node.
    */
    public DECT__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
    }
    
	protected String[] getSpecializedChildren(VMIS vmis)  throws VMISException
	{
		    // The array is empty and freshly made on every call, and vmis is not read.
		    return new String[] { };
	}
}
