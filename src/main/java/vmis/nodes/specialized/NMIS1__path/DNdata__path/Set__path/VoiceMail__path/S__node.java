/*
 * A section node that only forwards its constructor arguments to NmisSectionNode and overrides
 * nothing.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.VoiceMail__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

public class S__node extends NmisSectionNode {

	public S__node(VMIS vmis, VMISbasenode parent,
			String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
	}

}
