/*
 * Editable page node listing a set's pool access entries. It has the same structure as the
 * line-assignment list, but every name, prefix, menu attribute and child index conversion comes
 * from the static PoolAccess helper. Every index is accepted at this level.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path.Set__index____path.LineAccess__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.PoolAccess;

public class PoolAccess__node extends AbstractPageNode {

	public PoolAccess__node(VMIS argVmis, VMISbasenode parent, String[] pathArray,
			Integer index) throws VMISInvalidIndexException {
		super(argVmis, parent, pathArray, index);
	}

	protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amisPlaceHolder) {
		return new TreeMenuAttributes(PoolAccess.getTMAString());
	}

	/**
	 * Returns the name of the child entries that PoolAccess gives, not a boolean.
	 */
	protected String isModifyableHomogeneousList() {
    	return PoolAccess.getChildName();
    }
    
    

	public String getNodeName() {
		return PoolAccess.getNodeName();
	}
	
    protected String getChildPrefixString() {
    	return PoolAccess.getChildPrefixString();
    }
	
    public boolean isReadOnly(VMIS vmis) {
		return false;
	}
        
    /**
     * Always returns true, so range checking of individual entries is left to the child nodes.
     */
    protected boolean isValidIndex(VMIS vmis, int argIndex)
    	throws VMISInvalidIndexException {
    	return true;
    }
    
    /**
     * Turns a displayed child label into an index through PoolAccess; an invalid label comes back
     * as a VMISInvalidIndexException from the helper.
     */
    protected int Child_convertDisplayToIndex(String argDisplayIndex)
		throws VMISInvalidIndexException {
    	return PoolAccess.Child_convertDisplayToIndex(argDisplayIndex);
	}

    public String Child_convertIndexToDisplay(int argIndex) {
    	return PoolAccess.Child_convertIndexToDisplay(argIndex);
	}
}
