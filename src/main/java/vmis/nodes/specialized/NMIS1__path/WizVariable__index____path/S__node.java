/*
 * Indexed section node that adds no behaviour of its own and passes its constructor arguments
 * straight to NmisSectionNode.
 */
package vmis.nodes.specialized.NMIS1__path.WizVariable__index____path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

//Node of type:  NmisSection
public class S__node extends NmisSectionNode {

	public S__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
	}

}
