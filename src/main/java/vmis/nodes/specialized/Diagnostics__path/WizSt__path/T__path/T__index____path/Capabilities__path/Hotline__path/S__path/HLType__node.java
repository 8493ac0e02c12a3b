/*
 * Binds a plain data node to the configure info from HLType, with none of the visibility,
 * default-filling or validation overrides the other nodes here add.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.Hotline__path.S__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.HLType;

/**
 * Supplies only HLType's configuration, and all behaviour is inherited.
 */
public class HLType__node extends AbstractDataNode {

    public HLType__node(VMIS vmis, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(vmis, parent, paths, nodeType);
        // config_info is assigned only after super returns, so the base constructor runs before
        // this node has its configuration.
        config_info = HLType.getConfigureInfo();
    }

}
