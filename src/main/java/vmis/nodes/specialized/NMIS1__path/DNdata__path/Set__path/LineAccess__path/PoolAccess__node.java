/*
 * Puts a writable list node in the tree whose look and child naming all come from the PoolAccess
 * helper. Menu attributes, node name, child list name, child prefix and the two index conversions
 * each forward to a static PoolAccess method. Changing how the pool list or its entries appear
 * therefore means changing that helper, not this node.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.LineAccess__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;
import vmis.utility.sethelpers.PoolAccess;

public class PoolAccess__node extends NmisPageNode {

	public PoolAccess__node(VMIS vmis, VMISbasenode parent,
			String[] path, Integer index) throws VMISInvalidIndexException
	{
		super(vmis, parent, path, index);
	}

	//instances of this class.
	//have assigned TMA string created as specified
	
	@Override
	protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis) {
		TreeMenuAttributes answer;
		answer = new TreeMenuAttributes(PoolAccess.getTMAString());
		return answer;
	}

	@Override
	protected String isModifyableHomogeneousList() {
		return PoolAccess.getChildName();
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
		return PoolAccess.getNodeName();
	}

	@Override
	protected String getChildPrefixString() {
		return PoolAccess.getChildPrefixString();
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
	
	/**
	 * Both directions of child index conversion go through PoolAccess, so display strings and
	 * indices stay paired only as long as that helper keeps them matched.
	 */
	protected int Child_convertDisplayToIndex(String i) throws
	VMISInvalidIndexException
	{
		return PoolAccess.Child_convertDisplayToIndex(i);
	}
	
	public String Child_convertIndexToDisplay(int i) {
		return PoolAccess.Child_convertIndexToDisplay(i);
	}
}
