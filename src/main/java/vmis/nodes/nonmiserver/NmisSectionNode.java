package vmis.nodes.nonmiserver;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractSectionNode;
import vmis.nodes.VMISbasenode;

/**
 * Generic node for any NonMIS section node.
 */
public abstract class NmisSectionNode extends AbstractSectionNode
{
    /**
	 * New NmisSectionNode
	 * @throws VMISInvalidIndexException
	 */
	public NmisSectionNode(VMIS vmissession, VMISbasenode vmisbasenode,
			String[] parent_path, Integer index) throws VMISInvalidIndexException {
		super(vmissession, vmisbasenode, parent_path, index);
	}

    /**
     * Returns 'NmisSectionNode'.
     */
    public String getNodeType()
    {
        // Exact string NmisPageNode.isSectionChild compares against; changing it stops sections
        // from being recognized.
        return "NmisSectionNode";
    }

}
