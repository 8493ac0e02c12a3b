package vmis.nodes.generalized;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

/**
 * Placeholder for an unspecialized NonMIS data node.
 */
public class GenDataNode extends AbstractDataNode {

    /**
	 * New GenDataNode
	 * @throws VMISInvalidIndexException
	 */
	public GenDataNode(VMIS vmissession, VMISbasenode vmisbasenode, String[] parent_path,
			Integer index) throws VMISInvalidIndexException {
		// Adds no state or behaviour; any VMISInvalidIndexException comes from the
		// AbstractDataNode constructor.
		super(vmissession, vmisbasenode, parent_path, index);
	}
	
}
