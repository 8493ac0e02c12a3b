/*
 * Holds a hotline external number whose configuration, visibility, default and validation rules
 * come from the HLExternalNo helper. A visible node with no stored value is given the helper's
 * default when it is read.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.Hotline__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.HLExternalNo;

public class HLExternalNo__node extends AbstractDataNode {

    public HLExternalNo__node(VMIS vmis, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(vmis, parent, paths, nodeType);
        config_info = HLExternalNo.getConfigureInfo();
    }

    public boolean isVisible(VMIS vmis) throws VMISException {
	return HLExternalNo.isVisible(vmis, this.getPathCopy());
    }

    public String NodeGetValue(AMISplaceholder amis, VMIS vmis) throws VMISException {
	String value = super.NodeGetValue(amis, vmis);
	// The default is filled in only when the node is visible, so a hidden unset node still returns
	// null.
	if (this.isVisible(vmis) && null == value) {
	    internal_SetValue(vmis, HLExternalNo.getDefault());
	    value = internal_GetValue();
	}
	return value;
    }

    /**
     * The inherited checks are replaced entirely, and the helper alone decides which values are
     * valid.
     */
    protected void ensureValidValue(AMISplaceholder amis, VMIS vmis, String value) throws VMISException {
	HLExternalNo.ensureValidValue(vmis, config_info, value);
    }

}
