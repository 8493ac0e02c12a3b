/*
 * Read-only data node whose displayed name is fixed. It fetches its value through the parent class
 * only once and then serves the cached copy until the valid-data flag is cleared.
 */
package vmis.nodes.specialized.Resources__path.KSU_MBModules__path.HWModule__index____path.S1__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

public class ModType__node extends AbstractDataNode {

	public ModType__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
	}
    
    @Override
	public String NodeGetValue(AMISplaceholder amis, VMIS vmis) throws VMISException {
    	// The parent fetch runs only when the cached value is stale, and marking the data valid
    	// afterwards makes later calls skip it.
    	if (!isValidData(vmis)) {
    		super.NodeGetValue(amis, vmis);
    		setValidData(true);
    	}
    	/*
    	 * Return the cached value without checking the parent's result for null.
    	 */
		return internal_GetValue(); 
	}
    @Override
    public boolean isReadOnly (VMIS vmis) {
    	return true;
    }
    
    @Override
	public String getNodeName () {
		// Overrides the node's displayed name with a fixed label.
		return "Actual Bus Type";
	}
}
