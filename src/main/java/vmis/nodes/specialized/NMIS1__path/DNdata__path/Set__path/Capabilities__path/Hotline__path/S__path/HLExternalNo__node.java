package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.Hotline__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.HLExternalNo;

/**
 * Hotline external number. Its config, default, visibility rule and validation all come from the
 * HLExternalNo helper.
 */
public class HLExternalNo__node extends NmisDataNode {

    public HLExternalNo__node(VMIS vmis, VMISbasenode parent, String [] path, Integer self_index) throws VMISInvalidIndexException {
        super(vmis, parent, path, self_index);
        config_info = HLExternalNo.getConfigureInfo();
    }

    protected String performSpecializedGet(VMIS vmis) throws VMISException {
        return HLExternalNo.getDefault();
    }

    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rbl) throws VMISException {}

    public boolean isVisible(VMIS vmis) throws VMISException {
        return HLExternalNo.isVisible(vmis, getPathCopy());
    }

    /**
     * A visible node with no stored value gets the default written and then read back, so the
     * caller sees the stored form. A hidden node can still return null.
     */
    public String NodeGetValue(AMISplaceholder ph, VMIS vmis) throws VMISException {
        String val = super.NodeGetValue(ph, vmis);
        if (isVisible(vmis) && null == val) {
            // ensure that there is an initial value
            internal_SetValue(vmis, HLExternalNo.getDefault());
            val = internal_GetValue();
        }
        return val;
    }

    /**
     * Validation uses the config_info set in the constructor.
     */
    protected void ensureValidValue(AMISplaceholder ph, VMIS vmis, String val) throws VMISException {
        HLExternalNo.ensureValidValue(vmis, config_info, val);
    }
}
