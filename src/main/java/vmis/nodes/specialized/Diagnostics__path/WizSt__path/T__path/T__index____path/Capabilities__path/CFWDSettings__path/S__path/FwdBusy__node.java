/*
 * Holds a call-forward-on-busy dial string whose allowed form depends on a sibling AllowRedir
 * node. The constructor finds that sibling, registers this node as its change listener and sizes
 * the field from its value. Each AllowRedir change then rechecks this node's value through
 * changeNotify. Values are converted between the DN form the user sees and the Set form the server
 * stores.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.CFWDSettings__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.DNselection;
import vmis.utility.errorlogger.EL;
import vmis.utility.sethelpers.FwdBusy;

public class FwdBusy__node extends AbstractDataNode {

    AbstractDataNode nodeAllowRedir = null;

    public FwdBusy__node(VMIS vmis, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(vmis, parent, paths, nodeType);
        config_info = FwdBusy.getConfigureInfo();
	try {
	    // The sibling path keeps all but the last three elements, then appends "S" and
	    // "AllowRedir", so it is one element shorter. For example, a path of length 6 keeps
	    // elements 0 to 2 and gives length 5.
	    String[] my_path = new String[paths.length-1];
	    int i;
	    for (i=0; i < paths.length-3; i++) {
		my_path[i] = paths[i];
	    }
	    my_path[i++] = "S";
	    my_path[i++] = "AllowRedir";
	    nodeAllowRedir = (AbstractDataNode)vmis.getNode(my_path, "GenDataNode");
	    nodeAllowRedir.addChangeListener(this);
	    FwdBusy.updateDataSize(vmis, nodeAllowRedir.NodeGetValue(vmis.amis, vmis), config_info);
	} catch (Exception e) {
	    EL.getInstance().log(e);
	}
    }

    public boolean changeNotify(VMIS vmis, String[] itemPath, String value) {
	boolean changed = false;
	String allow_redir = "";
	try {
	    allow_redir = nodeAllowRedir.NodeGetValue(vmis.amis, vmis);
	} catch (Exception e) {
	    EL.getInstance().log(e);
	}

	// If the current value no longer passes under the new AllowRedir value, it is reset to the
	// default and the method reports a change. The empty label means no user-facing message is
	// built.
	try {
	    FwdBusy.isDialStringAcceptable(vmis, this.NodeGetValue(vmis.amis, vmis), allow_redir, "");
	} catch (Exception e) {
	    try {
		NodeSetValue(vmis.amis, vmis, FwdBusy.getDefault());
	    } catch (Exception x) {
		EL.getInstance().log(x);
	    }
	    changed = true;
	}
	FwdBusy.updateDataSize(vmis, allow_redir, config_info);
	return changed;
    }

    protected void ensureValidValue(AMISplaceholder amis, VMIS vmis, String value) throws VMISException {
	FwdBusy.isDialStringAcceptable(vmis, value, nodeAllowRedir.NodeGetValue(amis, vmis), config_info.getLabel());
    }

    protected String filterToServer(VMIS vmis, String value) {
	// Only values DNselection recognizes as set DNs are converted, and anything else goes to the
	// server unchanged.
	if ( ! DNselection.isSetDN(vmis, value) ) {
	    return value;
	}
	value = DNselection.convertDNToSet(vmis, value);
	return value;
    }

    protected String filterFromServer(VMIS vmis, String value) {
	if (-1 == value.indexOf("Set")) {
	    return value;
	}
	value = DNselection.convertSetToDN(vmis, value);
	return value;
    }

    /**
     * These static wrappers let other nodes, such as the hotline internal-number node, reuse the
     * same conversion.
     */
    public static String convertDNToSet(VMIS vmis, String value) {
	return  DNselection.convertDNToSet(vmis, value);
    }

    public static String convertSetToDN(VMIS vmis, String value) {
	return DNselection.convertSetToDN(vmis, value);
    }

}
