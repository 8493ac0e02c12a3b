/*
 * Shows one entry of the line list as a read-only leaf with no children. Its name, menu
 * attributes, index check and displayed index all come from the AssignedLine helper, keyed by the
 * node's own index.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.LineAccess__path.LineAssign__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;
import vmis.utility.sethelpers.AssignedLine;

public class AssignedLine__index____node extends NmisPageNode {
	public AssignedLine__index____node(VMIS vmis, VMISbasenode parent,
			String[] path, Integer index) throws VMISInvalidIndexException
	{
		super(vmis, parent, path, index);
	}
	
	@Override
	protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis) {
		TreeMenuAttributes answer;
		answer = new TreeMenuAttributes(AssignedLine.getTMAString());
		return answer;
	}

	@Override
	public String getNodeName() {
		// The name and the displayed index both derive from getIndex, so they change together.
		return AssignedLine.getNodeName(getIndex());
	}

	@Override
	protected String[] getSpecializedChildren(VMIS vmis) throws VMISException {
		String[] answer = new String[]{};
		return answer;
	}

	@Override
	protected boolean isValidIndex(VMIS vmis, int index)
	throws VMISInvalidIndexException
	{
		// Leaves validity to AssignedLine and passes the VMIS instance along with the index.
		return AssignedLine.isValidIndex(vmis, (index));
	}

	@Override
	public String getDisplayIndex(VMIS vmis)
	throws VMISInvalidIndexException
	{
		return AssignedLine.convertIndexToDisplay(getIndex());
	}

	@Override
	public boolean isReadOnly(VMIS vmis) {
		// Always read-only, while LineAssign__node reports false.
		return true;
	}
}
