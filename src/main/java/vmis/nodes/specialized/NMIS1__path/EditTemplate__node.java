/*
 * Page node built on NmisPageNode that differs from its superclass only by naming a single
 * specialized child.
 */
package vmis.nodes.specialized.NMIS1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

/**
 * EditTemplate__node class for edit and upload menu
 **/

public class EditTemplate__node extends NmisPageNode
{
    /**
    * Creates a "branch" type specialized node.
    */
    public EditTemplate__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
    }
  
      
	protected String[] getSpecializedChildren(VMIS vmis)  throws VMISException
	{
		    // Always the literal "S", whatever vmis holds; a new array is built per call.
		    return new String[] { "S" };
	}

}
