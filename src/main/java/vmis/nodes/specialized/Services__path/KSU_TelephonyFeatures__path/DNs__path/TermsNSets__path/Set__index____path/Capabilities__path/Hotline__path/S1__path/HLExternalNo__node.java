/*
 * Data node whose configure info template and visibility come from the HLExternalNo helper. Each
 * visibility check refreshes the configure info before it asks the helper.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path.Set__index____path.Capabilities__path.Hotline__path.S1__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.HLExternalNo;

public class HLExternalNo__node extends AbstractDataNode {
	
	public HLExternalNo__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
		/**
		 * replace the configinfo retrieved during construction
		 * with the helper's template.
		 */
		config_info = HLExternalNo.getConfigureInfo();
	}
	public boolean isVisible (VMIS vmis) throws VMISException {
		// The configure info is refreshed on every visibility query, before the helper decides
		// from a copy of this node's path.
		retrieveFreshConfigureInfo(vmis.amis, vmis);
		return HLExternalNo.isVisible(vmis, getPathCopy());
	}
}
