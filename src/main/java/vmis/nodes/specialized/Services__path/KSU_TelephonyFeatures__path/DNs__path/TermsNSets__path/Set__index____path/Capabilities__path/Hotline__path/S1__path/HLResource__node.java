/*
 * Data node that keeps the configure info retrieved during construction, unlike its sibling nodes.
 * Only its visibility is taken from the HLResource helper.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path.Set__index____path.Capabilities__path.Hotline__path.S1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.HLResource;

public class HLResource__node extends AbstractDataNode {
	
	public HLResource__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
	}
	
	public boolean isVisible (VMIS vmis) throws VMISException {
		// The configure info is refreshed before the helper decides visibility from a copy of the
		// node path.
		retrieveFreshConfigureInfo(vmis.amis, vmis);
		return HLResource.isVisible(vmis, getPathCopy());
	}
}
