package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.Hotline__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.HLExternalNo;

public class HLExternalNo__node extends AbstractDataNode {

    public HLExternalNo__node(VMIS volos, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(volos, parent, paths, nodeType);
        config_info = HLExternalNo.getConfigureInfo();
    }

    public boolean isVisible(VMIS volos) throws VMISException {
	return HLExternalNo.isVisible(volos, this.getPathCopy());
    }

    /**
     * A visible node with no stored value gets the default, so callers see null only while the
     * node is hidden.
     */
    public String NodeGetValue(AMISplaceholder amis, VMIS volos) throws VMISException {
	String value = super.NodeGetValue(amis, volos);
	if (this.isVisible(volos) && null == value) {
	    internal_SetValue(volos, HLExternalNo.getDefault());
	    value = internal_GetValue();
	}
	return value;
    }

    /**
     * All validation is delegated, with no inherited checks run first.
     */
    protected void ensureValidValue(AMISplaceholder amis, VMIS volos, String value) throws VMISException {
	HLExternalNo.ensureValidValue(volos, config_info, value);
    }

}
