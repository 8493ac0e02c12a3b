package vmis.nodes.specialized.NMIS1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

/**
 *  CallPilotInit__node class.
 *  The class for branches in /CallPilot.
 **/
public class CallPilotInit__node extends NmisPageNode { 

    /**
    * Creates a "branch" type specialized node.
    */

	public CallPilotInit__node( VMIS vmis, VMISbasenode parent, String[] path, Integer index ) 
	                         throws VMISInvalidIndexException {
        super( vmis, parent, path, index );
	}
	protected String[] getSpecializedChildren( VMIS vmis ) throws VMISException {
	    // There are no specialized children, and a new empty array is built on each call, so no
	    // caller ever shares an instance.
	    return new String[] { };
	}
}
