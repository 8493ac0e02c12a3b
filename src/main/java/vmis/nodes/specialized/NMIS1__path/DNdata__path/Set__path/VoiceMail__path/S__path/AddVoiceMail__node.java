/*
 * A data node whose configuration and reported value both come from the AddVoiceMail helper.
 * Applying a value does nothing here.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.VoiceMail__path.S__path;

import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.AddVoiceMail;

public class AddVoiceMail__node extends NmisDataNode {

	
	
	
	public AddVoiceMail__node(VMIS vmis, VMISbasenode parent,
			String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
		
		// Set after the super constructor returns, so the base constructor runs before this
		// configuration is in place.
		config_info = AddVoiceMail.getConfigureInfo();
		
	}

	
	@Override
	protected String performSpecializedGet(VMIS vmis) throws VMISException {

		return(AddVoiceMail.getDefault());
	}

	@Override
	protected void performSpecializedApply(VMIS vmis,
			VMISrebootlistener rebootListener) throws VMISException {
		//no ops
		
	}
}
