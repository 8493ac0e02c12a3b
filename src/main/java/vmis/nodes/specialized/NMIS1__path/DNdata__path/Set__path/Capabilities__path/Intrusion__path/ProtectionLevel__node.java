package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.Intrusion__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

/**
 * Intrusion protection level. Its config is built locally, not taken from a helper.
 */
public class ProtectionLevel__node extends NmisDataNode {
    /**
     * This is created per instance, so each node holds its own ConfigureInfo object.
     */
    private ConfigureInfo ProtectionLevel_configinfo = new ConfigureInfo("Protect lvl", "", "rw", "",
            "b", "i", "5",
            "None|Low|Mid|High", "ProtectionLevel", "", "", "");

    public ProtectionLevel__node(VMIS vmis, VMISbasenode parent, String [] path, Integer self_index) throws VMISInvalidIndexException {
        super(vmis, parent, path, self_index);
        config_info = ProtectionLevel_configinfo;
    }

    /**
     * Fixed default of "N". Apply does nothing, so this class never pushes the value anywhere.
     */
    protected String performSpecializedGet(VMIS vmis) throws VMISException {
        return "N";
    }

    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rbl) throws VMISException {}
}
