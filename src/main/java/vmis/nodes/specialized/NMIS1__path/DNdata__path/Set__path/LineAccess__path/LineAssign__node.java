/*
 * Puts a writable list node in the tree whose look and child naming all come from the LineAssign
 * helper. Menu attributes, node name, child list name, child prefix and the two index conversions
 * each forward to a static LineAssign method. Changing how the list or its entries appear
 * therefore means changing that helper, not this node.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.LineAccess__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;
import vmis.utility.sethelpers.LineAssign;

public class LineAssign__node extends NmisPageNode {

	public LineAssign__node(VMIS vmis, VMISbasenode parent,
			String[] path, Integer index) throws VMISInvalidIndexException
	{
		super(vmis, parent, path, index);
	}

	//instances of this class.
	//have assigned TMA string created as specified
	
	@Override
	protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis) {
		TreeMenuAttributes answer;
		answer = new TreeMenuAttributes(LineAssign.getTMAString());
		return answer;
	}

	/**
	 * Returns the helper's child name as a String, not a flag, as this override's signature
	 * requires.
	 */
	@Override
	protected String isModifyableHomogeneousList() {
		return LineAssign.getChildName();
	}
	
	protected String getChildPrefixString() {
		return LineAssign.getChildPrefixString();
	}
	
	@Override
	protected String[] getSpecializedChildren(VMIS vmis)
	throws VMISException {
		// Has no fixed children: a new zero-length array is returned on each call.
		String[] answer = new String[0];
		return answer;
	}

	@Override
	public String getNodeName() {
		return LineAssign.getNodeName();
	}

	@Override
	public boolean isReadOnly(VMIS vmis) {
		return false;
	}

	@Override
	protected boolean isValidIndex(VMIS vmis, int index)
	throws VMISInvalidIndexException
	{
		// Accepts any index, negatives included, so this node adds no range check of its own.
		return true;
	}
	
	protected int Child_convertDisplayToIndex(String i) throws
	VMISInvalidIndexException
	{
		return LineAssign.Child_convertDisplayToIndex(i);
	}
	
	public String Child_convertIndexToDisplay(int i) {
		return LineAssign.Child_convertIndexToDisplay(i);
	}
}
