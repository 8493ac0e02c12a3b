/*
 * Data node whose descriptor, default value and visibility all come from the FwdNADelay helper.
 * Reads go through the superclass, and when a visible node has no stored value, the helper's
 * default is written in and returned. Apply does nothing, and the node always reports itself
 * writable.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.CFWDSettings__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.sethelpers.FwdNADelay;

public class FwdNADelay__node extends NmisDataNode
{
	// INTERFACE
	public FwdNADelay__node(VMIS vmis, VMISbasenode parent, String[] parentpath, Integer index)
			throws VMISInvalidIndexException
	{
		super(vmis, parent, parentpath, index);
		// Prepare the "viewinfo"
		config_info = FwdNADelay.getConfigureInfo();
	}

	@Override
	public boolean isVisible(VMIS vmis) throws VMISException
	{
		// Visibility is decided by the helper from a copy of this node's path, so the helper
		// cannot alter the node's own path array.
		return FwdNADelay.isVisible(vmis, getPathCopy());
	}

	@Override
	protected String performSpecializedGet(VMIS vmis) throws VMISException
	{
		return FwdNADelay.getDefault();
	}

	@Override
	protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener) throws VMISException
	{}

	@Override
	// A visible node without a value gets the default filled in
	public String NodeGetValue(AMISplaceholder amis, VMIS vmis) throws VMISException
	{
		String data = super.NodeGetValue(amis, vmis);

		if (isVisible(vmis))
		{
			// Only a null value is filled in. An empty string is returned as read, and a hidden
			// node can still return null.
			if (null == data)
			{
				internal_SetValue(vmis, FwdNADelay.getDefault());
				// The value is read back from internal storage rather than returning the default
				// directly, so the caller receives whatever internal_SetValue actually stored.
				data = internal_GetValue();
			}
		}
		return data;
	}

	@Override
	public boolean isReadOnly(VMIS vmis)
	{
		return false;
	}
}
