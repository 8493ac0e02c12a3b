/*
 * A data node configured and read through VoiceMailInDir. Its visibility is decided by
 * AddVoiceMail, so it appears only when that helper reports true for the node's path.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.VoiceMail__path.S__path;

import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.AddVoiceMail;
import vmis.utility.sethelpers.VoiceMailInDir;

public class VoiceMailInDir__node extends NmisDataNode {
	public VoiceMailInDir__node(VMIS vmis, VMISbasenode parent,
			String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
		
		config_info = VoiceMailInDir.getConfigureInfo();
		
	}
	@Override
	protected String performSpecializedGet(VMIS vmis) throws VMISException {

		return(VoiceMailInDir.getDefault());
	}

	@Override
	protected void performSpecializedApply(VMIS vmis,
			VMISrebootlistener rebootListener) throws VMISException {
		//no ops
		
	}
	
	@Override
	public boolean isVisible(VMIS vmis) throws VMISException {
		// Visibility comes from AddVoiceMail, not VoiceMailInDir, tying this node to that setting.
		return AddVoiceMail.isVoiceMailEnabled(vmis, this.getPathCopy());
	}
}
