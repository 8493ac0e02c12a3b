package vmis.nodes.specialized.NMIS1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

/**
 * class for Wizard Variable menu
 **/

public class WizVariable__index____node extends NmisPageNode
{
    /**
    * Creates a "branch" type specialized node.
    */
    public WizVariable__index____node( VMIS vmis, VMISbasenode parent, String[] path, Integer index )
                         throws VMISInvalidIndexException
	{
        super( vmis, parent, path, index );
	}
		
	protected String[] getSpecializedChildren(VMIS vmis)  throws VMISException
	{
		    // "S" is the only specialized child for every index, since vmis and the index are not
		    // consulted; the array is new on each call.
		    return new String[] { "S" };
	}
}
