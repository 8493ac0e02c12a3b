package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.S__path;

import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.Handsfree;

/**
 * Handsfree capability. Its config and default come from the Handsfree helper.
 */
public class Handsfree__node extends NmisDataNode {

    public Handsfree__node(VMIS vmis, VMISbasenode parent, String [] path, Integer self_index) throws VMISInvalidIndexException {
        super(vmis, parent, path, self_index);
        config_info = Handsfree.getConfigureInfo();
    }

    protected String performSpecializedGet(VMIS vmis) throws VMISException {
        return Handsfree.getDefault();
    }

    /**
     * Apply is a no-op, and the reboot listener is never notified from here.
     */
    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rbl) throws VMISException {}
}
