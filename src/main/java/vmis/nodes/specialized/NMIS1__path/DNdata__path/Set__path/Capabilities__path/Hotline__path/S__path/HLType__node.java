package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.Hotline__path.S__path;

import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.HLType;

/**
 * Hotline type. Unlike its siblings, it keeps the base visibility and does not seed a default on
 * read.
 */
public class HLType__node extends NmisDataNode {

    public HLType__node(VMIS vmis, VMISbasenode parent, String [] path, Integer self_index) throws VMISInvalidIndexException {
        super(vmis, parent, path, self_index);
        config_info = HLType.getConfigureInfo();
    }

    protected String performSpecializedGet(VMIS vmis) throws VMISException {
        return HLType.getDefault();
    }

    /**
     * Apply adds nothing beyond the base class.
     */
    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rbl) throws VMISException {}
}
