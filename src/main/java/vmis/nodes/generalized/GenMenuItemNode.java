package vmis.nodes.generalized;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.VMISbasenode;

/**
 * Placeholder for an unspecialized NonMIS menuitem node.
 */
public class GenMenuItemNode extends AbstractMenuItemNode {
    /**
	 * New GenMenuItemNode
	 * @throws VMISInvalidIndexException
	 */
	public GenMenuItemNode(VMIS vmissession, VMISbasenode vmisbasenode,
			String[] parent_path, Integer index) throws VMISInvalidIndexException {
		// Adds nothing to AbstractMenuItemNode; any VMISInvalidIndexException is raised by the
		// superclass constructor.
		super(vmissession, vmisbasenode, parent_path, index);
	}
}
