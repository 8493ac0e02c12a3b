/*
 * Indexed hardware module page that is always read-only, both in its tree menu attributes and in
 * isReadOnly. It also limits which module indexes are accepted.
 */
package vmis.nodes.specialized.Resources__path.KSU_MBModules__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;

public class HWModule__index____node extends AbstractPageNode {
	
	public HWModule__index____node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
	}

    @Override
    protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis) { 
        return new TreeMenuAttributes(false, false, false, true /*isReadOnly*/);
    }
    @Override
    public boolean isReadOnly (VMIS vmis) {
    	return true;
    }
    
	@Override
	protected boolean isValidIndex(VMIS vmis, int index)
			throws VMISInvalidIndexException {
		// Only indexes 1 through 8 inclusive are valid, so index 0 or 9 is rejected and index 8 is
		// accepted.
		return 1<=index && 8>=index;
	}
    
}
