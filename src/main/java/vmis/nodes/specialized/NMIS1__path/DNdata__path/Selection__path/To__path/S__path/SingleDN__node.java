/*
 * A single-DN chooser backed by the DN entries under TnS_Path, and the base for the from/to range
 * nodes. DN_NodeList caches the DN node identifiers, the last path element of each entry, and
 * EnsureValidDnPathList fills it lazily. refreshValidData turns that list into a list of display
 * names, each followed by a bar, for the config's valid data. Rendering fills the valid data when
 * it is unset and resets an outdated selection to the first DN. getSelectedDNNodeList and
 * getSelectedDNPath map the stored name back to an identifier or to a full path.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.To__path.S__path;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.DNselection;

public class SingleDN__node extends NmisDataNode {
    /**
     * Base path of the DN entries; appending "|" and an identifier addresses one DN, whose display
     * name is read from its GenPageNode or GenDataNode.
     */
    public static final String TnS_Path = "Services|KSU||TelephonyFeatures|DNs|TermsNSets";

    private ConfigureInfo SingleDN_configinfo = new ConfigureInfo(
            "DN",  // label
            "",  // info
            "rw",  // editable
            "",  // regex
            "b",  // field type
            "s",  // input size
            "7",  // input limit
            null,  // valid data
            "SingleDN",
            "",
            "",
            ""
    );
    /**
     * Null until first filled; a subclass may reset it to null to force a rebuild.
     */
    protected Vector DN_NodeList = null;

    public SingleDN__node(VMIS v,
                          VMISbasenode p, String[] a, Integer i)
            throws VMISInvalidIndexException {
        super(v, p, a, i);

        config_info = SingleDN_configinfo;
    }

    public boolean isVisible(VMIS vmis) throws VMISException {
        // not shown
        return false;
    }

    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rl)
            throws VMISException {
    }

    // defaults to the name of the first DN
    protected String performSpecializedGet(VMIS vmis)
            throws VMISException {
        String name = null;
        // The list and valid data are filled first, then the first DN's name becomes the default;
        // null is returned when a subclass leaves the list null.
        EnsureValidDnPathList(vmis);
        refreshValidData(vmis);
        if (null != DN_NodeList) {
            name = vmis.VMIS_GetName(TnS_Path + "|" +
                    (String) DN_NodeList.elementAt(0), "GenPageNode");
        }
        return name;
    }

    protected void EnsureValidDnPathList(VMIS vmis)
            throws VMISException {
        // Built only once. A null or empty DN list throws "No DNs" and leaves DN_NodeList null, so
        // the next call tries again.
        if (null == DN_NodeList) {
            final String DN_Paths[][] = DNselection.getDNPathList(vmis);
            if (null != DN_Paths && 0 != DN_Paths.length) {
                // create a vector with valid DN paths
                DN_NodeList = new Vector();
                for (int i = 0; i < DN_Paths.length; i++) {
                    // Only the last path element, the DN's identifier, is kept.
                    DN_NodeList.add(DN_Paths[i][DN_Paths[i].length - 1]);
                }
            } else {
                throw new VMISException("No DNs");
            }
        }
    }

    /**
     * Returns a one-element array holding the identifier whose display name matches the stored
     * value, ignoring case. The loop stops at the first match, and no match throws "No DN found.".
     */
    public String[] getSelectedDNNodeList(VMIS vmis) throws VMISException {
        String list[] = new String[1];
        list[0] = null;
        EnsureValidDnPathList(vmis);
        // search for the user set value
        String dnSelected = NodeGetValue(vmis.amis, vmis);
        Enumeration enumDn = DN_NodeList.elements();
        while (enumDn.hasMoreElements() && null == list[0]) {
            String dn_id = (String) enumDn.nextElement();
            String dn_name = vmis.VMIS_GetName(TnS_Path + "|" + dn_id, "GenDataNode");
            if (0 == dnSelected.compareToIgnoreCase(dn_name)) {
                // found the user's selection
                list[0] = dn_id;
            }
        }
        if (null == list[0]) {
            throw new VMISException("No DN found.");
        }

        return list;
    }

    /**
     * A bar follows each name, e.g. names A and B give "A|B|". Null or empty names are skipped,
     * and a null list stores an empty string.
     */
    protected void refreshValidData(VMIS vmis)
            throws VMISException {
        String data = new String();
        if (null != DN_NodeList) {
            for (int i = 0; i < DN_NodeList.size(); i++) {
                String name = vmis.VMIS_GetName(TnS_Path + "|" +
                        (String) DN_NodeList.elementAt(i), "GenPageNode");
                if (null != name && name.length() > 0) {
                    data += name + "|";
                }
            }
        }
        config_info.set(ConfigureInfo.VALID_DATA, data);
    }

    public void generateItemInputHTML(PrintWriter writer, VMIS vmis,
                                      int arg, String[] path, String hrefStr, String detail)
            throws VMISException {
        EnsureValidDnPathList(vmis);
        // Valid data is filled only when unset, so the options and the selection check run on
        // first render or after a subclass clears them.
        if (null == config_info.get(ConfigureInfo.VALID_DATA)) {
            refreshValidData(vmis);
            verifyCurrentSelection(vmis);
        }
        super.generateItemInputHTML(writer, vmis, arg, path, hrefStr, detail);
    }

    protected String getDNnamebylastnode(VMIS vmis, String lastNode)
            throws VMISException {
        // last node being passed is a node name (like '31XX') and not a path
        return vmis.VMIS_GetName(TnS_Path + "|" + lastNode, "GenDataNode");
    }

    /**
     * The comparison ignores case and skips null names. When nothing matches, the first DN's name
     * is written as the new value. Nothing happens unless isValidData reports true.
     */
    protected void verifyCurrentSelection(VMIS vmis)
            throws VMISException {
        // will check current user selection and set to 1st valid one if necessary
        if (isValidData(vmis)) {
            boolean found = false;
            String value = NodeGetValue(vmis.amis, vmis);
            for (int i = 0; null != DN_NodeList && i < DN_NodeList.size() && false == found; i++) {
                String DN_Item = getDNnamebylastnode(vmis, (String) DN_NodeList.elementAt(i));
                if (null != DN_Item && null != value && 0 == DN_Item.compareToIgnoreCase(value)) {
                    found = true;
                }
            }
            if (false == found) {
                // else the old selection is no longer valid so set to the first one
                String DN_Item = getDNnamebylastnode(vmis, (String) DN_NodeList.elementAt(0));
                NodeSetValue(vmis.amis, vmis, DN_Item);
            }
        }
        // else no valid data
    }

    /**
     * Unlike getSelectedDNNodeList, this reads the children of TnS_Path directly, compares names
     * case-sensitively and returns the matching child's full path. Example: children X and Y, with
     * the value equal to Y's name, give Y's path. An empty value throws "No DN selected.", no
     * match throws "No DN found." and no children throws "No DNs.".
     */
    public String[] getSelectedDNPath(VMIS vmis) throws VMISException {
        final String TNS[][] = vmis.VMIS_GetChildren(TnS_Path, "GenPageNode");
        if (null != TNS && 0 != TNS.length) {
            // get user set value
            String value = NodeGetValue(vmis.amis, vmis);
            boolean found = false;
            int i = 0;
            if (null != value && 0 != value.length()) {
                while (false == found && i < TNS.length) {
                    String name = vmis.VMIS_GetName(TNS[i], "GenPageNode");
                    if (null != name && 0 == value.compareTo(name)) {
                        found = true;
                    } else {
                        i++;
                    }
                }
                if (false == found) {
                    throw new VMISException("No DN found.");
                }
            } else {
                throw new VMISException("No DN selected.");
            }
            // i points at the match here, since the loop stops early only when found is set and a
            // miss has already thrown.
            return TNS[i];
        } else {
            throw new VMISException("No DNs.");
        }
    }
}
