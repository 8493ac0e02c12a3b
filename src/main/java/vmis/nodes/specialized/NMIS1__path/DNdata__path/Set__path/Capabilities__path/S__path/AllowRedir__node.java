package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.S__path;

import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.AllowRedir;

/**
 * Redirection capability. Its config and default come entirely from the AllowRedir helper.
 */
public class AllowRedir__node extends NmisDataNode {

    public AllowRedir__node(VMIS vmis, VMISbasenode parent, String [] path, Integer self_index) throws VMISInvalidIndexException {
        super(vmis, parent, path, self_index);
        config_info = AllowRedir.getConfigureInfo();
    }

    protected String performSpecializedGet(VMIS vmis) throws VMISException {
        return AllowRedir.getDefault();
    }

    /**
     * Nothing extra happens on apply, and this method never notifies the reboot listener.
     */
    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rbl) throws VMISException {}
}
