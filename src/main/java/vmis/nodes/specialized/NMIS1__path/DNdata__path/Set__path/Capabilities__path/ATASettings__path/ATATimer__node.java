/*
 * Data node whose ConfigureInfo offers four pipe-separated timer choices. The specialized get
 * returns a constant string, and apply does nothing.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path.ATASettings__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

// INTERFACE
public class ATATimer__node extends NmisDataNode
{
	private ConfigureInfo ATATimer_configinfo = new ConfigureInfo("ATA answer timer", "", "rw", "", "b", "i", "24",
	"3|5|7|10", "ATATimer", "", "", "");

	public ATATimer__node(VMIS vmis, VMISbasenode parent, String[] parentpath, Integer index)
			throws VMISInvalidIndexException
	{
		super(vmis, parent, parentpath, index);
		// Field initializers run only after super returns, so this is the earliest point at which
		// config_info can take this node's descriptor. Any use of config_info inside the
		// superclass constructor would not see it.
		config_info = ATATimer_configinfo;
	}

	@Override
	protected String performSpecializedGet(VMIS vmis) throws VMISException
	{
		return "N";
	}

	@Override
	protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener) throws VMISException
	{}
}
