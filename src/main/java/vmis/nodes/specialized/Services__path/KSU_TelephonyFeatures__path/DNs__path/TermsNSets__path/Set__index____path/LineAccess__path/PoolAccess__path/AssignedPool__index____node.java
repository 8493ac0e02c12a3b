/*
 * Editable page for one assigned pool, picked out by index. Its naming and its conversions between
 * display labels and indexes come from the static AssignedPool helper, and it exposes them as
 * static methods. Page data is read through the superclass only when the node's data is not
 * already valid.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path.Set__index____path.LineAccess__path.PoolAccess__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.AssignedPool;

public class AssignedPool__index____node extends AbstractPageNode {

	public AssignedPool__index____node(VMIS argVmis, VMISbasenode parent, String[] pathArray,
			Integer index) throws VMISInvalidIndexException {
		super(argVmis, parent, pathArray, index);
	}

	protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amisPlaceHolder) {
		return new TreeMenuAttributes(AssignedPool.getTMAString());
	}

	public boolean isReadOnly(VMIS vmis) {
		return false;
	}

	/**
	 * Reads page data only when isValidData reports the current data as stale, so data that is
	 * still valid is kept.
	 */
	protected void getValidData(AMISplaceholder amisPlaceHolder, VMIS vmis)
			throws VMISException {
		if(isValidData(vmis)) {
		} else {
		}
		
		if(!isValidData(vmis)) {
			super.getValidData(amisPlaceHolder, vmis);
		}
	}
	
	
	public String getNodeName() {
		return AssignedPool.getNodeName(getIndex()); 
	}

	/**
	 * Sends this node's index through the static converter below, so the display label matches
	 * what convertDisplayToIndex takes back.
	 */
	@Override
	public String getDisplayIndex(VMIS vmis) throws VMISInvalidIndexException {
		return convertIndexToDisplay(getIndex());
	}

	/**
	 * Static, so callers can turn a displayed pool label into an index without building a node.
	 */
	public static int convertDisplayToIndex(String displayIndex)
			throws VMISInvalidIndexException {
		return AssignedPool.convertDisplayToIndex(displayIndex);
	}

	public static String convertIndexToDisplay(int index)
			throws VMISInvalidIndexException {
		return AssignedPool.convertIndexToDisplay(index);
	}

	/**
	 * Checks only the index number; the vmis argument is not passed on to AssignedPool.
	 */
	protected boolean isValidIndex(VMIS vmis, int argIndex)
		throws VMISInvalidIndexException {
		return AssignedPool.isValidIndex(argIndex);
	}
}
