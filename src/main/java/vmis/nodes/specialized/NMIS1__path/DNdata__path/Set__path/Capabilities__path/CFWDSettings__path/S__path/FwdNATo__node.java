package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.CFWDSettings__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.errorlogger.EL;
import vmis.utility.sethelpers.FwdNATo;

public class FwdNATo__node extends NmisDataNode
{
	/**
	 * Set in the constructor; stays null if that lookup fails, and changeNotify then validates
	 * against an empty allowRedir.
	 */
	AbstractDataNode nodeAllowRedir = null;

	// INTERFACE
	public FwdNATo__node(VMIS vmis, VMISbasenode parent, String[] parentpath, Integer index)
			throws VMISInvalidIndexException
	{
		super(vmis, parent, parentpath, index);
		// Prepare the "viewinfo"
		config_info = FwdNATo.getConfigureInfo();

		// Look up the associated S/AllowRedir node and listen for its changes
		try
		{
			String[] redirPath;
			int i;
			// Drops the last three path entries and appends S/AllowRedir, e.g. a,b,c,d,e,f gives
			// a,b,c,S,AllowRedir. A parentpath shorter than 3 throws and is only logged.
			redirPath = new String[parentpath.length - 1];
			for (i = 0; i < parentpath.length - 3; i++) redirPath[i] = parentpath[i];
			redirPath[i++] = "S";
			redirPath[i++] = "AllowRedir";
			nodeAllowRedir = (AbstractDataNode) vmis.getNode(redirPath, "GenDataNode");
			// Registered before the size update, so AllowRedir changes still reach changeNotify if
			// that update throws.
			nodeAllowRedir.addChangeListener(this);
			FwdNATo.updateDataSize(vmis, nodeAllowRedir.NodeGetValue(vmis.amis, vmis), config_info);
		} catch (Exception e)
		{
			EL.getInstance().log(e);
		}
	}

	@Override
	public boolean changeNotify(VMIS vmis, String[] instigatorPath, String data)
	{
		boolean didchange = false;
		String allowRedir = "";

		// First, get value of associated AllowRedir node
		try
		{
			// Read fresh from the node; the data argument is not used. If the read fails,
			// allowRedir stays empty.
			allowRedir = nodeAllowRedir.NodeGetValue(vmis.amis, vmis);
		} catch (Exception e1)
		{
			EL.getInstance().log(e1);
		}
		// Verify current value of node to see if it still passes the Validator check
		try
		{
			// Failure is signalled only by throwing, so any exception here resets the node to the
			// default.
			FwdNATo.isDialStringAcceptable(vmis, NodeGetValue(vmis.amis, vmis), allowRedir, "");
		} catch (Exception e2)
		// It failed (above throws an exception), so we restore default
		{
			try
			{
				NodeSetValue(vmis.amis, vmis, FwdNATo.getDefault());
			} catch (Exception e3)
			{
				EL.getInstance().log(e3);
			}
			// Reports a change even when restoring the default itself failed.
			didchange = true;
		}
		// Update the length of the ConfigureInfo based on allowredir
		FwdNATo.updateDataSize(vmis, allowRedir, config_info);
		return didchange;
	}

	@Override
	protected String performSpecializedGet(VMIS vmis) throws VMISException
	{
		return FwdNATo.getDefault();
	}

	@Override
	protected void ensureValidValue(AMISplaceholder amis, VMIS vmis, String newValue) throws VMISException
	{
		String allowRedir = nodeAllowRedir.NodeGetValue(amis, vmis);
		FwdNATo.isDialStringAcceptable(vmis, newValue, allowRedir, config_info.getLabel());
	}

	@Override
	protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener) throws VMISException
	{}
}
