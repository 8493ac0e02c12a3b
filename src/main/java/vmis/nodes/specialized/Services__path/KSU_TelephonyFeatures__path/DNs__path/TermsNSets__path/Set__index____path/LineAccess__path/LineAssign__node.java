/*
 * Editable page node for a set's line assignments. Its menu attributes, node name, child name and
 * child prefix all come from the static LineAssign helper, as do conversions between child display
 * strings and indexes. The node itself accepts every index.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path.Set__index____path.LineAccess__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.LineAssign;

public class LineAssign__node extends AbstractPageNode {

	public LineAssign__node(VMIS argVmis, VMISbasenode parent, String[] pathArray,
			Integer index) throws VMISInvalidIndexException {
		super(argVmis, parent, pathArray, index);
	}

	/**
	 * Builds the menu attributes from the encoded string that LineAssign supplies.
	 */
	protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amisPlaceHolder) {
		return new TreeMenuAttributes(LineAssign.getTMAString());
	}

	/**
	 * Returns the child name from LineAssign rather than a yes/no flag, so callers get the name of
	 * the repeated child entries.
	 */
	protected String isModifyableHomogeneousList() {
    	return LineAssign.getChildName();
    }
    
    
    protected String getChildPrefixString() {
    	return LineAssign.getChildPrefixString();
    }

	public String getNodeName() {
		return LineAssign.getNodeName();
	}
    
    public boolean isReadOnly(VMIS vmis) {
		return false;
	}
        
    /**
     * Does not check anything, so every int, including negatives, is treated as a valid index for
     * this node.
     */
    protected boolean isValidIndex(VMIS vmis, int argIndex)
    	throws VMISInvalidIndexException {
    	return true;
    }
    
    /**
     * Maps a displayed child label to its internal index through LineAssign; any
     * VMISInvalidIndexException from the helper passes straight through.
     */
    protected int Child_convertDisplayToIndex(String argDisplayIndex)
		throws VMISInvalidIndexException {
    	return LineAssign.Child_convertDisplayToIndex(argDisplayIndex);
	}

    public String Child_convertIndexToDisplay(int argIndex) {
    	return LineAssign.Child_convertIndexToDisplay(argIndex);
	}
}
