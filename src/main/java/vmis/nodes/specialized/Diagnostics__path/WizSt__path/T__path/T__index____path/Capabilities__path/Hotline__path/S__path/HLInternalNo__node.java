/*
 * Holds a hotline internal number chosen from a list, and the list is refreshed from HLInternalNo
 * each time the input is rendered. Entries containing "Direct dial set" pass to and from the
 * server unchanged. Other entries are translated between a "DN:"-prefixed form and the Set form,
 * reusing the conversion on the call-forward-busy node.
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
import vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.CFWDSettings__path.S__path.FwdBusy__node;
import vmis.utility.DNselection;
import vmis.utility.sethelpers.HLInternalNo;

public class HLInternalNo__node extends AbstractDataNode {

    public HLInternalNo__node(VMIS vmis, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(vmis, parent, paths, nodeType);
        config_info = HLInternalNo.getConfigureInfo();
    }

    public boolean isVisible(VMIS vmis) throws VMISException {
	return HLInternalNo.isVisible(vmis, this.getPathCopy());
    }

    public String NodeGetValue(AMISplaceholder amis, VMIS vmis) throws VMISException {
	String value = super.NodeGetValue(amis, vmis);
	if (this.isVisible(vmis) && null == value) {
	    internal_SetValue(vmis, HLInternalNo.getDefault());
	    value = internal_GetValue();
	}
	return value;
    }

    public void generateItemInputHTML(PrintWriter out, VMIS vmis, int node_type, String[] path, String cgiIdx, String trace) throws VMISException {
	// Refreshing the valid data before the inherited rendering makes the list reflect the current
	// state rather than the one seen at construction.
	String valid_data = HLInternalNo.getRefreshedValidData(vmis);
	this.config_info.set(ConfigureInfo.VALID_DATA, valid_data);
	super.generateItemInputHTML(out, vmis, node_type, path, cgiIdx, trace);
    }

    protected String filterToServer(VMIS vmis, String value) {
	if (-1 == value.indexOf("Direct dial set")) {
	    // The colon is replaced with a space before the integer is extracted, so "DN:1234" is
	    // parsed as "DN 1234".
	    String dn = value.replace(':', ' ');
	    value = FwdBusy__node.convertDNToSet(vmis, ""+DNselection.getDNasInteger(dn));
	}
	return value;
    }

    protected String filterFromServer(VMIS vmis, String value) {
	if (-1 == value.indexOf("Direct dial set")) {
	    // The "DN:" prefix restores the form that filterToServer expects, so values round-trip
	    // between the two filters.
	    String dn = FwdBusy__node.convertSetToDN(vmis, value);
	    value = "DN:" + dn;
	}
	return value;
    }

}
