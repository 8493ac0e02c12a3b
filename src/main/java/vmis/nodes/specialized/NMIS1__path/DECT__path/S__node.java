/*
 * Section node with no behaviour of its own: the constructor only passes the VMIS reference,
 * parent, path and index to NmisSectionNode.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

public class S__node extends NmisSectionNode
{
	public S__node(VMIS vref, VMISbasenode parent_,
			String[] path, Integer index)
			throws VMISInvalidIndexException
	{
		super(vref, parent_, path, index);
	}
}
