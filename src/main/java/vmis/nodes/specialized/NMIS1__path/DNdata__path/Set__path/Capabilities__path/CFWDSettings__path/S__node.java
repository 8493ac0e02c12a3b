/*
 * Section node named S under CFWDSettings that adds no behavior to NmisSectionNode. Its
 * constructor passes every argument through unchanged.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.CFWDSettings__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

// INTERFACE
public class S__node extends NmisSectionNode
{
	public S__node(VMIS vmis, VMISbasenode parent, String[] parentpath, Integer index)
			throws VMISInvalidIndexException
	{
		super(vmis, parent, parentpath, index);
	}
}
