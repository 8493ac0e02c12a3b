package vmis.nodes.generalized;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.VMISbasenode;

/**
 * Placeholder for an unspecialized NonMIS menudata node.
 */
public class GenMenuDataNode extends AbstractMenuDataNode {

    /**
	 * New GenMenuDataNode
	 * @throws VMISInvalidIndexException
	 */
	public GenMenuDataNode(VMIS vmissession, VMISbasenode vmisbasenode,
			String[] parent_path, Integer index) throws VMISInvalidIndexException {
		// Adds nothing to AbstractMenuDataNode; any VMISInvalidIndexException is raised by the
		// superclass constructor.
		super(vmissession, vmisbasenode, parent_path, index);
	}
}
