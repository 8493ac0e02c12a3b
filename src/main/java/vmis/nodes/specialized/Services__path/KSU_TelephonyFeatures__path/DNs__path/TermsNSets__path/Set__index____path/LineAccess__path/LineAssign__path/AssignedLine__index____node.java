/*
 * Read-only page for one assigned line, picked out by this node's index. Its name, display label,
 * index check and menu attributes all come from the static AssignedLine helper, called with
 * getIndex().
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path.Set__index____path.LineAccess__path.LineAssign__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.AssignedLine;

public class AssignedLine__index____node extends AbstractPageNode {

	public AssignedLine__index____node(VMIS argVmis, VMISbasenode parent, String[] pathArray,
			Integer index) throws VMISInvalidIndexException {
		super(argVmis, parent, pathArray, index);
	}

	protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amisPlaceHolder) {
		return new TreeMenuAttributes(AssignedLine.getTMAString());
	}

	
	public String getNodeName() {
		return AssignedLine.getNodeName(getIndex());
	}

	
	
	/**
	 * Unlike the parent list, this passes the VMIS instance to the helper, so whether an index is
	 * valid can depend on the running system.
	 */
	protected boolean isValidIndex(VMIS vmis, int argIndex)
		throws VMISInvalidIndexException {
		return AssignedLine.isValidIndex(vmis, argIndex);
	}

	/**
	 * Gets the display form from this node's own index; the vmis argument is not used.
	 */
	public String getDisplayIndex(VMIS vmis)
			throws VMISInvalidIndexException {
		return AssignedLine.convertIndexToDisplay(getIndex());
	}
	
	public boolean isReadOnly(VMIS vmis) {
		return true;
	}	

}
