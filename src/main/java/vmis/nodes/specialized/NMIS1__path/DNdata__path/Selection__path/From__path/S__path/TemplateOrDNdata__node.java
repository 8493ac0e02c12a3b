/*
 * A data node offering a choice between two settings sources, with both option texts kept public
 * so other nodes can compare against them. Its configuration lists the two texts, joined by a bar,
 * as the selectable values, and the constructor installs that configuration in place of the
 * inherited one. The specialized getter returns the DNDATA text and the specialized apply does
 * nothing.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.From__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

public class TemplateOrDNdata__node extends NmisDataNode {
    // selectable values
    public static String TEMPLATE = "from a DN record template";
    public static String DNDATA = "defined in this wizard";

    /**
     * The two option texts double as stored values: TemplateSelection__node shows itself only when
     * the value read back equals TEMPLATE exactly.
     */
    private ConfigureInfo TemplateOrDNdata_configinfo = new ConfigureInfo(
            "Use settings",  // label
            "",  // info
            "rw",  // editable
            "",  // regex
            "b",  // field type
            "s",  // input size
            "40",  // input limit
            TEMPLATE + "|" + DNDATA,
            "TemplateOrDNdata",
            "",
            "",
            ""
    );

    public TemplateOrDNdata__node(VMIS v,
                                  VMISbasenode p, String[] a, Integer i)
            throws VMISInvalidIndexException {
        super(v, p, a, i);

        // Replaces whatever config_info the base constructor left, so this node's label and option
        // list are the ones used.
        config_info = TemplateOrDNdata_configinfo;
    }

    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rl)
            throws VMISException {
    }

    protected String performSpecializedGet(VMIS vmis)
            throws VMISException {
        return DNDATA;
    }
}
