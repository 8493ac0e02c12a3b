/*
 * Page node built on NmisPageNode that adds nothing beyond an override returning no specialized
 * children; construction is left to the superclass.
 */
package vmis.nodes.specialized.NMIS1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

/**
 *  class for /Renumber DN page.
 **/
public class RenumberDNs__node extends NmisPageNode { 

    /**
    * Creates a "branch" type specialized node.
    */

	public RenumberDNs__node( VMIS vmis, VMISbasenode parent, String[] path, Integer index ) 
	                         throws VMISInvalidIndexException {
        super( vmis, parent, path, index );
	}
	protected String[] getSpecializedChildren( VMIS vmis ) throws VMISException {
	    // Returns a new empty array each time, independent of vmis.
	    return new String[] { };
	}
}
