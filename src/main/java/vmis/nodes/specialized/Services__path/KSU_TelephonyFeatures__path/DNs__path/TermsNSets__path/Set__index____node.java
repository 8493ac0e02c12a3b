/*
 * Indexed set page that is always read-only. Its data loading is passed to the parent page node's
 * getValidData, which runs only while isValidData reports the cached data as stale.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;

public class Set__index____node extends AbstractPageNode {

	public Set__index____node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
	}
	@Override
    protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis) { 
        // The last constructor argument marks the tree menu entry read-only, which matches
        // isReadOnly below.
        return new TreeMenuAttributes(false, false, false, true /*isReadOnly*/);
    }
    @Override
    public boolean isReadOnly (VMIS vmis) {
    	return true;
    } 
    @Override
    protected void getValidData (AMISplaceholder amis, VMIS vmis) throws VMISException {
		if (!isValidData(vmis)) {
		}
		
		// Loading runs only for stale data, so a page that is already valid returns without
		// touching the parent.
		if (!isValidData(vmis)) {
			super.getValidData(amis, vmis);
		}
	}
 	
}
