/*
 * Holds a forward-no-answer target dial string whose allowed form depends on the sibling
 * AllowRedir node. The constructor links to that sibling and listens to it, and changeNotify
 * revalidates this node on each change. Validation and field sizing are delegated to the FwdNATo
 * helper, while DN and Set forms are converted through DNselection.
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
import vmis.utility.sethelpers.FwdNATo;

public class FwdNATo__node extends AbstractDataNode {

    AbstractDataNode nodeAllowRedir = null;

    public FwdNATo__node(VMIS vmis, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(vmis, parent, paths, nodeType);
        config_info = FwdNATo.getConfigureInfo();
	try {
	    // The sibling path drops the last three elements and appends "S" and "AllowRedir". For
	    // example, a path of length 6 becomes one of length 5.
	    String[] my_path = new String[paths.length-1];
	    int i;
	    for (i=0; i < paths.length-3; i++) {
		my_path[i] = paths[i];
	    }
	    my_path[i++] = "S";
	    my_path[i++] = "AllowRedir";
	    nodeAllowRedir = (AbstractDataNode)vmis.getNode(my_path, "GenDataNode");
	    nodeAllowRedir.addChangeListener(this);
	    FwdNATo.updateDataSize(vmis, nodeAllowRedir.NodeGetValue(vmis.amis, vmis), config_info);
	} catch (Exception e) {
	    EL.getInstance().log(e);
	}
    }

    public boolean changeNotify(VMIS vmis, String[] itemPath, String value) {
	boolean changed = false;
	String allow_redir = "";
	// If reading AllowRedir fails, the check below runs against an empty string.
	try {
	    allow_redir = nodeAllowRedir.NodeGetValue(vmis.amis, vmis);
	} catch (Exception e) {
	    EL.getInstance().log(e);
	}

	// A value rejected under the new AllowRedir setting is replaced by the default, and changed is
	// returned as true.
	try {
	    FwdNATo.isDialStringAcceptable(vmis, this.NodeGetValue(vmis.amis, vmis), allow_redir, "");
	} catch (Exception e) {
	    try {
		NodeSetValue(vmis.amis, vmis, FwdNATo.getDefault());
	    } catch (Exception x) {
		EL.getInstance().log(x);
	    }
	    changed = true;
	}
	FwdNATo.updateDataSize(vmis, allow_redir, config_info);
	return changed;
    }

    protected void ensureValidValue(AMISplaceholder amis, VMIS vmis, String value) throws VMISException {
	FwdNATo.isDialStringAcceptable(vmis, value, nodeAllowRedir.NodeGetValue(amis, vmis), config_info.getLabel());
    }

    protected String filterToServer(VMIS vmis, String value) {
	if ( ! DNselection.isSetDN(vmis, value) ) {
	    return value;
	}
	value = DNselection.convertDNToSet(vmis, value);
	return value;
    }

    /**
     * Any server value containing "Set" is turned back into DN form, and other values pass through
     * as they are.
     */
    protected String filterFromServer(VMIS vmis, String value) {
	if (-1 == value.indexOf("Set")) {
	    return value;
	}
	value = DNselection.convertSetToDN(vmis, value);
	return value;
    }

}
