/*
 * Passes the VMIS handle, parent, path and instance unchanged to NmisSectionNode and adds no
 * behaviour of its own, so the nodes beneath it hang from a plain section node.
 */
package vmis.nodes.specialized.NMIS1__path.CallPilotInit__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

public class S__node extends NmisSectionNode {

    public S__node(VMIS vmis, VMISbasenode parent, String[] path, Integer instance) throws VMISInvalidIndexException {
        super(vmis, parent, path, instance);
    }

}
