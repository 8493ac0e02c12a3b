/*
 * Holds a forward-no-answer delay whose configuration, visibility and default all come from the
 * FwdNADelay helper.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.CFWDSettings__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.FwdNADelay;

public class FwdNADelay__node extends AbstractDataNode {

    public FwdNADelay__node(VMIS vmis, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(vmis, parent, paths, nodeType);
        config_info = FwdNADelay.getConfigureInfo();
    }

    public boolean isVisible(VMIS vmis) throws VMISException {
	return FwdNADelay.isVisible(vmis, this.getPathCopy());
    }

    public String NodeGetValue(AMISplaceholder amis, VMIS vmis) throws VMISException {
	String value = super.NodeGetValue(amis, vmis);
	// The default is stored only when the node is visible and has no value, so a hidden node can
	// still return null.
	if (this.isVisible(vmis) && null == value) {
	    internal_SetValue(vmis, FwdNADelay.getDefault());
	    value = internal_GetValue();
	}
	return value;
    }

}
