package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.Hotline__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

/**
 * Section node for the hotline settings. It adds nothing to NmisSectionNode and only forwards
 * construction.
 */
public class S__node extends NmisSectionNode {

    public S__node(VMIS vmis, VMISbasenode parent, String [] path, Integer self_index) throws VMISInvalidIndexException {
        super(vmis, parent, path, self_index);
    }

}
