/*
 * A data node whose configuration, read value, validation and visibility all come from the
 * VoiceMailFacilityLine helper. Applying does nothing.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.VoiceMail__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.VoiceMailFacilityLine;

public class VoiceMailFacilityLine__node extends NmisDataNode {

	
	
	
	public VoiceMailFacilityLine__node(VMIS vmis, VMISbasenode parent,
			String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
		
		config_info = VoiceMailFacilityLine.getConfigureInfo();
		
	}

	@Override
	protected void ensureValidValue(AMISplaceholder amis, VMIS vmis, String candidate)
			throws VMISException
		{
			// Replaces the inherited validation entirely: super is not called, so only
			// VoiceMailFacilityLine decides which candidates pass.
			VoiceMailFacilityLine.ensureValidValue(vmis, candidate);
			
		}
	
	@Override
	protected String performSpecializedGet(VMIS vmis) throws VMISException {

		return(VoiceMailFacilityLine.getDefault());
	}

	@Override
	protected void performSpecializedApply(VMIS vmis,
			VMISrebootlistener rebootListener) throws VMISException {
		//no ops
		
	}
	
	@Override
	public boolean isVisible(VMIS vmis) throws VMISException {
		// Passes this node's path so visibility can depend on where the node sits in the tree.
		return VoiceMailFacilityLine.isVisible(vmis, this.getPathCopy());
	}
}
