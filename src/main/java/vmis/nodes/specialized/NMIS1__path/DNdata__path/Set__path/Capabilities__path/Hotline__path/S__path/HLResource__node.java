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
import vmis.utility.sethelpers.HLResource;

/**
 * Hotline resource node. Its choices are drawn from the line access settings rather than a fixed
 * list.
 */
public class HLResource__node extends NmisDataNode {

    public HLResource__node(VMIS vmis, VMISbasenode parent, String [] path, Integer self_index) throws VMISInvalidIndexException {
        super(vmis, parent, path, self_index);
        config_info = HLResource.getConfigureInfo();
    }

    protected String performSpecializedGet(VMIS vmis) throws VMISException {
        return HLResource.getDefault();
    }

    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rbl) throws VMISException {}

    public boolean isVisible(VMIS vmis) throws VMISException {
        return HLResource.isVisible(vmis, getPathCopy());
    }

    /**
     * Valid resources are recomputed from the LineAccess path on each render and stored in slot 7
     * before the base class builds the select. Without this, the select would show whatever range
     * slot 7 held before.
     */
    public void generateItemInputHTML(PrintWriter pw, VMIS vmis, int type, String[] path, String altDesc,
                                      String iv) throws VMISException {
        // refresh the range for the select using the line access data
        String newRange = HLResource.getRefreshedValidData(vmis, "NMIS1|DNdata|Set|LineAccess");
        config_info.set(ConfigureInfo.VALID_DATA, newRange);


        super.generateItemInputHTML(pw, vmis, type, path, altDesc, iv);
    }

    /**
     * A visible node with nothing stored is seeded with the default and then read back.
     */
    public String NodeGetValue(AMISplaceholder ph, VMIS vmis) throws VMISException {
        String val = super.NodeGetValue(ph, vmis);
        if (isVisible(vmis) && null == val) {
            // ensure that there is an initial value
            internal_SetValue(vmis, HLResource.getDefault());
            val = internal_GetValue();
        }
        return val;
    }
}
