/*
 * A data node whose configuration, read value and visibility come from the VoiceMailFacilityPool
 * helper. Validation is inherited, and applying does nothing.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.VoiceMail__path.S__path;

import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.VoiceMailFacilityPool;

public class VoiceMailFacilityPool__node extends NmisDataNode {

	
	
	
	public VoiceMailFacilityPool__node(VMIS vmis, VMISbasenode parent,
			String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
		
		config_info = VoiceMailFacilityPool.getConfigureInfo();
		
	}

	
	@Override
	protected String performSpecializedGet(VMIS vmis) throws VMISException {

		return(VoiceMailFacilityPool.getDefault());
	}

	@Override
	protected void performSpecializedApply(VMIS vmis,
			VMISrebootlistener rebootListener) throws VMISException {
		//no ops
		
	}
	
	@Override
	public boolean isVisible(VMIS vmis) throws VMISException {
		// Passes this node's path so the helper can judge visibility for this position in the
		// tree.
		return VoiceMailFacilityPool.isVisible(vmis, this.getPathCopy());
	}

}
