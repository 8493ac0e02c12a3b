/*
 * Shows one entry of the pool list as a read-only leaf with no children. Its name, menu
 * attributes, validity check and the conversions between display strings and indices come from the
 * AssignedPool helper, keyed by the node's own index.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.LineAccess__path.PoolAccess__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;
import vmis.utility.sethelpers.AssignedPool;

public class AssignedPool__index____node extends NmisPageNode {
	public AssignedPool__index____node(VMIS vmis, VMISbasenode parent,
			String[] path, Integer index) throws VMISInvalidIndexException
	{
		super(vmis, parent, path, index);
	}
	
	@Override
	protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis) {
		TreeMenuAttributes answer;
		answer = new TreeMenuAttributes(AssignedPool.getTMAString());
		return answer;
	}

	@Override
	public boolean isReadOnly(VMIS vmis) {
		return true;
	}

	@Override
	protected String[] getSpecializedChildren(VMIS vmis) throws VMISException {
		String[] answer = new String[]{};
		return answer;
	}

	@Override
	public String getNodeName() {
		return AssignedPool.getNodeName(getIndex());
	}

	@Override
	public String getDisplayIndex(VMIS vmis)
	throws VMISInvalidIndexException
	{
		// Goes through this class's static converter, which forwards to AssignedPool, instead of
		// calling the helper directly.
		return convertIndexToDisplay(getIndex());
	}

	/**
	 * Static, so callers can convert without an instance; it declares VMISInvalidIndexException
	 * for strings the helper rejects.
	 */
	public static int convertDisplayToIndex(String index) throws
	VMISInvalidIndexException
	{
		return AssignedPool.convertDisplayToIndex(index);
	}
	
	public static String convertIndexToDisplay(int index) throws
		VMISInvalidIndexException
	{
		return AssignedPool.convertIndexToDisplay(index);		
	}
	
	protected boolean isValidIndex(VMIS vmis, int index)
	throws VMISInvalidIndexException
	{
		// Passes only the index, unlike the line counterpart, which also passes the VMIS instance.
		return AssignedPool.isValidIndex(index);
	}
}
