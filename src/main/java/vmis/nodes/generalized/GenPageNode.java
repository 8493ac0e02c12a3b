package vmis.nodes.generalized;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;

/**
 * Placeholder for an unspecialized NonMIS page node.
 */
public class GenPageNode extends AbstractPageNode {
    /**
	 * New GenPageNode
	 * @throws VMISInvalidIndexException
	 */
	public GenPageNode(VMIS vmissession, VMISbasenode vmisbasenode,
			String[] parent_path, Integer index) throws VMISInvalidIndexException {
		super(vmissession, vmisbasenode, parent_path, index);
	}

	/**
     * Generic page nodes are never read-only.
     */
	public boolean isReadOnly(VMIS vmis) {
		// Fixed false whatever the session, the opposite of NmisPageNode, whose pages default to
		// read-only.
		return false;
	}
}
