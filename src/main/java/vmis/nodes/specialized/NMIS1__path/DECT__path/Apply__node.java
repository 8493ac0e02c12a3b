/*
 * Menu node whose only specialized child is named Invoke; construction is left entirely to
 * NmisMenuNode with the given reference, parent, path and index.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuNode;

public class Apply__node extends NmisMenuNode
{
	public Apply__node(VMIS vref, VMISbasenode parent_,
									String[] path, Integer index)
		throws VMISInvalidIndexException
	{
		super(vref, parent_, path, index);
	}	
	
	protected String[] getSpecializedChildren(VMIS vref)
		throws VMISException
	{
		return(new String[]{"Invoke"});
	}
}
