/*
 * Rejects use of a node that has not yet been added to a modifiable homogeneous list, naming the
 * node by its toString.
 */
package vmis.exceptions;

import vmis.nodes.VMISbasenode;

public class VMISChildMustBeAddedException extends VMISException {
    public VMISChildMustBeAddedException(VMISbasenode node) {
        super( "The node " + node.toString() + " must be added to this modifyable homogeneous list first." );
    }
}
