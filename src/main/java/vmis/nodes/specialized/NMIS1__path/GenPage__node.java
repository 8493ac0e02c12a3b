/*
 * Page node built on NmisPageNode whose constructor passes every argument to the superclass and
 * whose override reports no specialized children.
 */
package vmis.nodes.specialized.NMIS1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

/**
 *  class for /Gen Page menu.
 **/
public class GenPage__node extends NmisPageNode { 

    /**
    * Creates a "branch" type specialized node.
    */

	public GenPage__node( VMIS vmis, VMISbasenode parent, String[] path, Integer index ) 
	                         throws VMISInvalidIndexException {
        super( vmis, parent, path, index );
	}
	protected String[] getSpecializedChildren( VMIS vmis ) throws VMISException {
	    // Empty array, rebuilt on each call; vmis plays no part in the result.
	    return new String[] { };
	}
}
