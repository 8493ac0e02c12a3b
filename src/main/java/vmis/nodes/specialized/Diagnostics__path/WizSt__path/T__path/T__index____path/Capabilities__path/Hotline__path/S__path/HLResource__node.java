/*
 * Holds a hotline resource chosen from a list built from the LineAccess entry under the same first
 * four path elements. On each render the list is refreshed, and a current value that is missing or
 * absent from it is replaced by the helper's default.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.Hotline__path.S__path;

import java.io.PrintWriter;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;
import vmis.utility.sethelpers.HLResource;

public class HLResource__node extends AbstractDataNode {

    private static int FIRST_TARGET_LINE_INDEX = 240;

    public HLResource__node(VMIS vmis, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(vmis, parent, paths, nodeType);
        config_info = HLResource.getConfigureInfo();
    }

    public boolean isVisible(VMIS vmis) throws VMISException {
	return HLResource.isVisible(vmis, this.getPathCopy());
    }

    public void generateItemInputHTML(PrintWriter out, VMIS vmis, int node_type, String[] path, String cgiIdx, String trace) throws VMISException {
	String current_value = null;
	try {
	    current_value = NodeGetValue(vmis.amis, vmis);
	} catch (VMISException x) {
	    EL.getInstance().log(x);
	}
	// For a path starting a|b|c|d, the lookup key is "a|b|c|d|LineAccess".
	String valid_data = HLResource.getRefreshedValidData(vmis, this.path[0] + "|" + this.path[1] +"|" + this.path[2] + "|" + this.path[3] + "|" + "LineAccess");
	this.config_info.set(ConfigureInfo.VALID_DATA, valid_data);
	// The check is a substring search, so a value that appears anywhere in the valid-data string
	// counts as present.
	if (null == current_value || -1 == valid_data.indexOf(current_value)) {
	    this.internal_SetValue(vmis, HLResource.getDefault());
	}

	super.generateItemInputHTML(out, vmis, node_type, path, cgiIdx, trace);
    }

    public String NodeGetValue(AMISplaceholder amis, VMIS vmis) throws VMISException {
	String value = super.NodeGetValue(amis, vmis);
	if (this.isVisible(vmis) && null == value) {
	    internal_SetValue(vmis, HLResource.getDefault());
	    value = internal_GetValue();
	}
	return value;
    }

}
