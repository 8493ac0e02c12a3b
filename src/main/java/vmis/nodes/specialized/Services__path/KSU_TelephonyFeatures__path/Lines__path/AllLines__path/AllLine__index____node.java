/*
 * Read-only page for one line in the list of all lines. Its data is fetched only when the data it
 * holds is not valid, and its index must fall in a fixed range.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.Lines__path.AllLines__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;

public class AllLine__index____node extends AbstractPageNode {

	public AllLine__index____node(VMIS argVmis, VMISbasenode parent, String[] pathArray,
			Integer index) throws VMISInvalidIndexException {
		super(argVmis, parent, pathArray, index);
	}

	protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amisPlaceHolder) {
		return new TreeMenuAttributes(false, false, false, true);
	}

	public boolean isReadOnly(VMIS vmis) {
		return true;
	}

	/**
	 * Calls the superclass to load data only when isValidData is false, so valid data is not read
	 * again.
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
	
	
	/**
	 * Accepts 0 through 411 inclusive, which is 412 indexes: 0 and 411 pass, while -1 and 412
	 * fail.
	 */
	protected boolean isValidIndex(VMIS vmis, int index)
			throws VMISInvalidIndexException {
		return (0 <= index && 411 >= index);
	}
}
