/*
 * Section node that adds nothing beyond NmisSectionNode; its constructor only forwards its
 * arguments.
 */
package vmis.nodes.specialized.NMIS1__path.GenPage__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;

  public
 class S__node extends vmis.nodes.nonmiserver.NmisSectionNode {

	public S__node(	VMIS inparent_vmis,
					VMISbasenode parent,
					String[] childpath,
 					Integer instance)
	throws VMISInvalidIndexException
	{
		// The declared VMISInvalidIndexException can arise only from this forwarded superclass
		// constructor.
		super(inparent_vmis, parent, childpath, instance);
		return;
	} // end S__node constructor

} // end S__node class
