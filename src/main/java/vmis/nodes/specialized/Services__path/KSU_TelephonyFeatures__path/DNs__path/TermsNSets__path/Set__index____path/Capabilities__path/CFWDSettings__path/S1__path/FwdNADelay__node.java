/*
 * Writable data node whose configure info template, visibility and default value all come from the
 * FwdNADelay helper. Reads fall back to the helper default when the parent returns nothing for a
 * visible node. Applies refresh the configure info before handing off to the parent.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path.Set__index____path.Capabilities__path.CFWDSettings__path.S1__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.FwdNADelay;

public class FwdNADelay__node extends AbstractDataNode {

	public FwdNADelay__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
		/**
		 * replace the configinfo retrieved during construction
		 * with the helper's template.
		 */
		config_info = FwdNADelay.getConfigureInfo();
	}

	public boolean isVisible (VMIS vmis) throws VMISException {
		// Visibility depends on the helper's decision for this node's path, and the helper
		// receives a copy of that path.
		return FwdNADelay.isVisible(vmis, getPathCopy());
	}

	public void NodeApply(AMISplaceholder amis, VMIS vmis, VMISrebootlistener rebootListener) throws VMISException {
		// The configure info is refreshed first, and the parent apply runs only after that step.
		retrieveFreshConfigureInfo(amis, vmis);
		super.NodeApply(amis, vmis, rebootListener);
	}

	@Override
	public String NodeGetValue(AMISplaceholder amis, VMIS vmis) throws VMISException {
		String query = super.NodeGetValue(amis, vmis);
		// A visible node with no value gets the helper default written into the cache and read
		// back, while a hidden node with no value still returns null.
		if (isVisible(vmis) && null == query) {
			// UPDATE CACHE
			internal_SetValue(vmis, FwdNADelay.getDefault());	
			// RETRIEVE VALUE FROM CACHE
			query = internal_GetValue();
		}
		return query;
	}

    @Override
	public boolean isReadOnly (VMIS vmis) {
		return false;
	}
    @Override
	public String getNodeName () {
		return "Forward no answer delay";
	}
	
}
