/*
 * Data node that takes its configure info template from the HLInternalNo helper. At construction
 * it fills that template's valid-data entry with values the helper recomputes, and each visibility
 * check refreshes the configure info before it asks the helper.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path.Set__index____path.Capabilities__path.Hotline__path.S1__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.HLInternalNo;

public class HLInternalNo__node extends AbstractDataNode {
	
	public HLInternalNo__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
		/**
		 * replace the configinfo retrieved during construction with the
		 * helper's template, then refresh its valid values entry.
		 */
		config_info = HLInternalNo.getConfigureInfo();
		// The valid-data entry is replaced once, when the node is built, with the helper's
		// refreshed list.
		String currentstring = HLInternalNo.getRefreshedValidData(vmis);
		config_info.set(ConfigureInfo.VALID_DATA, currentstring);
    }
	public boolean isVisible (VMIS vmis) throws VMISException {
		// Refreshes the configure info, then lets the helper decide visibility from a copy of this
		// node's path.
		retrieveFreshConfigureInfo(vmis.amis, vmis);
		return HLInternalNo.isVisible(vmis, getPathCopy());
	}
}
