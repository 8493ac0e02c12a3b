/*
 * The "to" end of a DN range. Unlike its parents, it rebuilds its DN list on every call. The list
 * starts at the DN chosen on the sibling "from" node and runs to the end of the full DN list.
 * getSelectedDNNodeList then walks that list and returns each DN identifier up to and including
 * the one whose name matches this node's value, giving the from-to range.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.To__path.S__path;

import java.util.Enumeration;
import java.util.Vector;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.utility.DNselection;

public class MultipleDN_to__node extends MultipleDN_from__node {
    private ConfigureInfo MultipleDN_to_configinfo = new ConfigureInfo(
            "to",            // label
            "",                // info
            "rw",              // editable
            "",                // regex
            "b",               // field type
            "s",               // input size
            "10",              // input limit
            null,              // valid data
            "MultipleDN_to", // instance
            "",                // reference 1
            "",                // reference 2
            ""                 // reference 3
    );

    public MultipleDN_to__node(VMIS v,
                               VMISbasenode p, String[] a, Integer i)
            throws VMISInvalidIndexException {
        super(v, p, a, i);

        config_info = MultipleDN_to_configinfo;
    }

    protected void EnsureValidDnPathList(VMIS vmis) throws VMISException {
        // Reset on every call, unlike the cached parent version, so a changed "from" choice takes
        // effect; clearing VALID_DATA also makes generateItemInputHTML refresh the options and
        // recheck the selection.
        DN_NodeList = null;
        config_info.set(ConfigureInfo.VALID_DATA, null);

        // Each entry is a path whose last element is the DN's node identifier; a null or empty
        // result throws "No DNs".
        final String DN_Paths[][] = DNselection.getDNPathList(vmis);
        if (null != DN_Paths && 0 != DN_Paths.length) {
            // find "from" selected DN
            SingleDN__node fromDN;
            try {
                String[] path = getPathCopy();
                // set the node location
                path[path.length - 1] = "MultipleDN_from";
                fromDN = (MultipleDN_from__node) vmis.getNode(path, "NmisDataNode");
            } catch (ClassCastException e) {
                fromDN = null;
            }
            if (null != fromDN) {
                String selectedDnName = null;
                try {
                    // The last element of the selected path is the DN identifier, the same form
                    // stored in DN_NodeList.
                    String[] dnpath = fromDN.getSelectedDNPath(vmis);
                    selectedDnName = dnpath[dnpath.length - 1];
                } catch (VMISException vmise) {
                    // make it assume the first one
                    selectedDnName = DN_Paths[0][DN_Paths[0].length - 1];
                }
                // create a vector with valid DN paths
                DN_NodeList = new Vector();
                // search for the selected one
                boolean found = false;
                // Entries before the "from" DN are skipped; the match and everything after it are
                // kept. Example: list A,B,C,D with "from" B gives B,C,D; if no entry matches, the
                // list stays empty.
                for (int i = 0; i < DN_Paths.length; i++) {
                    String v = DN_Paths[i][DN_Paths[i].length - 1];
                    if (false == found) {
                        if (0 == selectedDnName.compareTo(v)) {
                            found = true;
                            DN_NodeList.add(v);
                        }
                    } else {
                        DN_NodeList.add(v);
                    }
                }
            }
        } else {
            throw new VMISException("No DNs");
        }
    }

    /**
     * Identifiers are collected from the start of the restricted list up to and including the one
     * whose stored name matches this node's value, ignoring case. Example: restricted list B,C,D
     * with the value naming C gives B,C; if nothing matches, every entry is returned.
     */
    public String[] getSelectedDNNodeList(VMIS vmis) throws VMISException {
        Vector validData = new Vector();
        boolean found = false;
        // search for the user set value
        EnsureValidDnPathList(vmis);
        String dnSelected = NodeGetValue(vmis.amis, vmis);
        Enumeration enumDn = DN_NodeList.elements();
        while (enumDn.hasMoreElements() && false == found) {
            String dn_id = (String) enumDn.nextElement();
            // The display name is read from the DN's entry under TnS_Path, the same form as the
            // node's value.
            String dn_name = vmis.VMIS_GetName(TnS_Path + "|" + dn_id, "GenDataNode");
            validData.addElement(dn_id);
            if (0 == dnSelected.compareToIgnoreCase(dn_name)) {
                found = true;
            }
        }
        String list[] = new String[validData.size()];
        validData.copyInto(list);
        // The result is empty only when the restricted list is empty, for example when the "from"
        // DN was not found in the DN list.
        if (0 == validData.size()) {
            throw new VMISException("No DN found.");
        }

        return list;
    }
}
