/*
 * Reports a duplicate child, quoting the node's name, e.g. 'x' already exists.
 */
package vmis.exceptions;

import vmis.nodes.VMISbasenode;

public class VMISChildAlreadyExistsException extends VMISException {
    public VMISChildAlreadyExistsException(VMISbasenode n) {
        super( "'" + n.getNodeName() + "' already exists." );
    }
}
