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

    public FwdBusy__node(VMIS volos, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(volos, parent, paths, nodeType);
        config_info = FwdBusy.getConfigureInfo();
	// Any failure while finding the sibling or sizing is only logged, and construction still
	// succeeds.
	try {
	    // The sibling AllowRedir path keeps all but the last three elements and appends "S" and
	    // "AllowRedir". For example, a path of 6 elements keeps 3 and gives 5.
	    String[] my_path = new String[paths.length-1];
	    int i;
	    for (i=0; i < paths.length-3; i++) {
		my_path[i] = paths[i];
	    }
	    my_path[i++] = "S";
	    my_path[i++] = "AllowRedir";
	    nodeAllowRedir = (AbstractDataNode)volos.getNode(my_path, "GenDataNode");
	    nodeAllowRedir.addChangeListener(this);
	    FwdBusy.updateDataSize(volos, nodeAllowRedir.NodeGetValue(volos.amis, volos), config_info);
	} catch (Exception e) {
	    EL.getInstance().log(e);
	}
    }

    /**
     * Runs when AllowRedir changes. If the current value is no longer acceptable under the new
     * AllowRedir value, it is reset to the default and true is returned. The data size is
     * refreshed either way.
     */
    public boolean changeNotify(VMIS volos, String[] itemPath, String value) {
	boolean changed = false;
	// If AllowRedir cannot be read, the checks below run with an empty string.
	String allow_redir = "";
	try {
	    allow_redir = nodeAllowRedir.NodeGetValue(volos.amis, volos);
	} catch (Exception e) {
	    EL.getInstance().log(e);
	}

	try {
	    FwdBusy.isDialStringAcceptable(volos, this.NodeGetValue(volos.amis, volos), allow_redir, "");
	} catch (Exception e) {
	    try {
		NodeSetValue(volos.amis, volos, FwdBusy.getDefault());
	    } catch (Exception x) {
		EL.getInstance().log(x);
	    }
	    changed = true;
	}
	FwdBusy.updateDataSize(volos, allow_redir, config_info);
	return changed;
    }

    protected void ensureValidValue(AMISplaceholder amis, VMIS volos, String value) throws VMISException {
	FwdBusy.isDialStringAcceptable(volos, value, nodeAllowRedir.NodeGetValue(amis, volos), config_info.getLabel());
    }

    protected String filterToServer(VMIS volos, String value) {
	// Only values that DNselection recognises as a set DN are converted. All others go to the
	// server unchanged.
	if ( ! DNselection.isSetDN(volos, value) ) {
	    return value;
	}
	value = DNselection.convertDNToSet(volos, value);
	return value;
    }

    protected String filterFromServer(VMIS volos, String value) {
	// Only server values containing "Set" are mapped back to a DN.
	if (-1 == value.indexOf("Set")) {
	    return value;
	}
	value = DNselection.convertSetToDN(volos, value);
	return value;
    }

    public static String convertDNToSet(VMIS volos, String value) {
	return  DNselection.convertDNToSet(volos, value);
    }

    public static String convertSetToDN(VMIS volos, String value) {
	return DNselection.convertSetToDN(volos, value);
    }

}
