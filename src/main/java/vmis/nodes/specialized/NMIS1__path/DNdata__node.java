package vmis.nodes.specialized.NMIS1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

/**
 * DNdata__node class for /Directory Number cfg data menu.
 **/
public class DNdata__node extends NmisPageNode
{
    /**
    * Creates a "branch" type specialized node.
    */
    public DNdata__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
    }

	protected String[] getSpecializedChildren(VMIS vmis)  throws VMISException
	{
		    // "Set" is the only specialized child; a fresh array is made per call, so a caller's
		    // changes stay with that caller.
		    return new String[] { "Set" };
	}


}
