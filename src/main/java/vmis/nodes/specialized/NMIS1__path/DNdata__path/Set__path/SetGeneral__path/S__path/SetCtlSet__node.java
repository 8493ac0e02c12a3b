/*
 * Defines a writable data node whose configuration is a fixed ConfigureInfo built here and whose
 * read value is a constant string. Applying a value does nothing.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.SetGeneral__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

public class SetCtlSet__node extends NmisDataNode {

	/**
	 * Built once per instance from literal values before the constructor body runs, then handed to
	 * the inherited config_info.
	 */
	private ConfigureInfo SetCtlSet_configinfo = new ConfigureInfo(
			"Control Set", "",
			"rw", "", "b", "s", "24",
			"DN:|None", "SetCtlSet", "", "", ""
	);
	public SetCtlSet__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);

		config_info = SetCtlSet_configinfo;
	}

	@Override
	protected void ensureValidValue(AMISplaceholder amis, VMIS vmis, String candidate)
	throws VMISException
	{
		// Adds no check beyond the inherited validation.
		super.ensureValidValue(amis, vmis, candidate);
	}
	@Override
	protected String performSpecializedGet(VMIS vmis) throws VMISException {
		// Returns the same literal on every read, whatever state vmis holds.
		return ("Name");
	}

	@Override
	protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener) throws VMISException {
		//no ops here, just set a new value

	}
}
