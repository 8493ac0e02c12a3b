/*
 * A read-only text display of the DNs picked on the sibling NewUsers node. Its value is computed
 * on demand: NodeGetValue reads the sibling's stored value, splits it into path elements and joins
 * them with HTML line breaks. Apply does nothing and the specialized getter returns null, so this
 * node holds no value of its own.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.To__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

public class NewUsersDisplay__node extends NmisDataNode {
    private ConfigureInfo NewUsersDisplay_configinfo = new ConfigureInfo(
            "New user DNs",
            "",                    // info
            "r",                   // editable
            "",                    // regex,
            "t",                   // input is a text area - readonly
            "s",                   // input size
            "7",                   // htmlInputLimit
            "",                    // valid data - empty
            "NewUsersDisplay",
            "",
            "",
            ""
    );

    public NewUsersDisplay__node(VMIS v,
                                 VMISbasenode p, String[] a, Integer i)
            throws VMISInvalidIndexException {
        super(v, p, a, i);

        config_info = NewUsersDisplay_configinfo;
    }

    /**
     * Left empty, so applying settings has no effect on this node.
     */
    public void NodeApply(AMISplaceholder amis, VMIS vmis, VMISrebootlistener rl)
            throws VMISException {
    }

    public String NodeGetValue(AMISplaceholder amis, VMIS vmis)
            throws VMISException {
        final String DN_NODE = "NewUsers";
        String[] path = getPathCopy();
        // set the node location
        path[path.length - 1] = DN_NODE;
        // get user's selection
        String[] valuePath = VMISbasenode.toPathArray(vmis.VMIS_GetValue(path, "GenDataNode"));
        final String NO_SELECTION = "no valid selection";
        String name = "";
        // An empty array yields the fixed "no valid selection" text instead of an empty display.
        if (0 != valuePath.length) {
            final String newLine = "<BR>";
            for (int i = 0; i < valuePath.length; i++) {
                // Elements are joined with <BR> and no break follows the last one. Example:
                // elements A, B, C become A<BR>B<BR>C.
                name += valuePath[i];
                if (i != (valuePath.length - 1)) {
                    name += newLine;
                }
            }
        } else {
            name = NO_SELECTION;
        }
        return name;
    }

    protected String performSpecializedGet(VMIS vmis)
            throws VMISException {
        return null;
    }

    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rl)
            throws VMISException {
    }
}
