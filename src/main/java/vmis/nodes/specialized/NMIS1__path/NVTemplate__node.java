package vmis.nodes.specialized.NMIS1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

/**
 * NVTemplate__node class for edit and upload menu
 **/

public class NVTemplate__node extends NmisPageNode
{
    /**
    * Creates a "branch" type specialized node.
    */
    public NVTemplate__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
    }
      
	protected String[] getSpecializedChildren(VMIS vmis)  throws VMISException
	{
		    // "S" is the only specialized child; each call builds its own array, so callers never
		    // share or change one copy.
		    return new String[] { "S" };
	}

}
