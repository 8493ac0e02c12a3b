package vmis.nodes.generalized;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractSectionNode;
import vmis.nodes.VMISbasenode;

/**
 * Placeholder for an unspecialized NonMIS section node.
 */
public class GenSectionNode extends AbstractSectionNode {
    /**
	 * New GenSectionNode
	 * @throws VMISInvalidIndexException
	 */
	public GenSectionNode(VMIS vmissession, VMISbasenode vmisbasenode,
			String[] parent_path, Integer index) throws VMISInvalidIndexException {
		// Adds nothing to AbstractSectionNode; any VMISInvalidIndexException is raised by the
		// superclass constructor.
		super(vmissession, vmisbasenode, parent_path, index);
	}

}
