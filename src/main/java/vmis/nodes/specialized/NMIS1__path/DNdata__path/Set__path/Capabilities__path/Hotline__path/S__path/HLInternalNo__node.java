package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.Hotline__path.S__path;

import java.io.PrintWriter;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.HLInternalNo;

/**
 * Hotline internal number. Its config, default and visibility come from the HLInternalNo helper.
 */
public class HLInternalNo__node extends NmisDataNode {

    public HLInternalNo__node(VMIS vmis, VMISbasenode parent, String [] path, Integer self_index) throws VMISInvalidIndexException {
        super(vmis, parent, path, self_index);
        config_info = HLInternalNo.getConfigureInfo();
    }

    protected String performSpecializedGet(VMIS vmis) throws VMISException {
        return HLInternalNo.getDefault();
    }

    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rbl) throws VMISException {}

    public boolean isVisible(VMIS vmis) throws VMISException {
        return HLInternalNo.isVisible(vmis, getPathCopy());
    }

    /**
     * A visible node with nothing stored is seeded with the default before returning, so it never
     * reports null while shown.
     */
    public String NodeGetValue(AMISplaceholder ph, VMIS vmis) throws VMISException {
        String val = super.NodeGetValue(ph, vmis);
        if (isVisible(vmis) && null == val) {
            // ensure that there is an initial value
            internal_SetValue(vmis, HLInternalNo.getDefault());
            val = internal_GetValue();
        }
        return val;
    }

    /**
     * The valid range depends on current system data, so slot 7 is replaced on every render. This
     * has to happen before the base call, which builds the select from config_info.
     */
    public void generateItemInputHTML(PrintWriter pw, VMIS vmis, int type, String[] path, String altDesc,
                                      String iv) throws VMISException {
        // update the range for the select in this case
        String newRange = HLInternalNo.getRefreshedValidData(vmis);
        config_info.set(ConfigureInfo.VALID_DATA, newRange);

        super.generateItemInputHTML(pw, vmis, type, path, altDesc, iv);
    }
}
