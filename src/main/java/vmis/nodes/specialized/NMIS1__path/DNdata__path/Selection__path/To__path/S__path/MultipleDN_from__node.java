/*
 * The "from" end of a DN range, built on SingleDN__node so it shares that class's DN list,
 * valid-data refresh and selection lookup by path. Its visibility is the inverse of the parent's,
 * and it refuses getSelectedDNNodeList by throwing. MultipleDN_to__node reads this node's choice
 * through getSelectedDNPath instead.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.To__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;

public class MultipleDN_from__node extends SingleDN__node {
    private ConfigureInfo MultipleDN_from_configinfo = new ConfigureInfo(
            "from",            // label
            "",                // info
            "rw",              // editable
            "",                // regex
            "b",               // field type
            "s",               // input size
            "10",              // input limit
            null,              // valid data
            "MultipleDN_from", // instance
            "",                // reference 1
            "",                // reference 2
            ""                 // reference 3
    );

    public MultipleDN_from__node(VMIS v,
                                 VMISbasenode p, String[] a, Integer i)
            throws VMISInvalidIndexException {
        super(v, p, a, i);

        config_info = MultipleDN_from_configinfo;
    }

    public boolean isVisible(VMIS vmis) throws VMISException {
        // SingleDN__node.isVisible returns false, so this node is shown; MultipleDN_to__node
        // inherits this and is shown too.
        return !super.isVisible(vmis);
    }

    public String[] getSelectedDNNodeList(VMIS vmis) throws VMISException {
        // Every call throws a VMISException, so the single-DN lookup inherited from SingleDN__node
        // is never used on this class.
        throw new VMISException("Method 'getSelectedDNNodeList' called from 'MultipleDN_from__node'.");
    }
}
