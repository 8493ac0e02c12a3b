package vmis.nodes.generalized;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuNode;
import vmis.nodes.VMISbasenode;

/**
 * Placeholder for an unspecialized NonMIS menu node.
 */
public class GenMenuNode extends AbstractMenuNode {
    /**
	 * New GenMenuNode
	 * @throws VMISInvalidIndexException
	 */
	public GenMenuNode(VMIS vmissession, VMISbasenode vmisbasenode,
			String[] parent_path, Integer index) throws VMISInvalidIndexException {
		super(vmissession, vmisbasenode, parent_path, index);
	}

	/**
     * Generic menu nodes are always read-only.
     */
	public boolean isReadOnly(VMIS vmis) {
		// Fixed true whatever the session, so a generic menu never reports itself as writable.
		return true;
	}
}
