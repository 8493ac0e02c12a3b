/*
 * A template-choice node that reuses TemplateSelect__node and only changes its label and first
 * reference. It is visible only when the sibling settings node, read through VMIS by its full
 * path, holds TemplateOrDNdata__node.TEMPLATE.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.From__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.NMIS1__path.EditTemplate__path.S__path.TemplateSelect__node;

public class TemplateSelection__node extends TemplateSelect__node {
    private static final String NODE_LABEL = "DN Record Template";
    private static final String NODE_REF_1 = "TemplateSelection";

    public TemplateSelection__node(VMIS v, VMISbasenode p, String[] a, Integer i)
            throws VMISInvalidIndexException {
        // The label and reference are set after super so they overwrite the defaults held in the
        // inherited config_info.
        super(v, p, a, i);

        // adjust the defaults
        config_info.set(ConfigureInfo.SCALAR_LABEL, NODE_LABEL);
        config_info.set(ConfigureInfo.REF_1, NODE_REF_1);
    }

    // only shown when the settings come from a template
    public boolean isVisible(VMIS vmis) throws VMISException {
        final String TEMPLATE_PATH = "NMIS1|DNdata|Selection|From|S|TemplateOrDNdata";
        final String UBERNODE_NAME = "NmisDataNode";
        String valueT = vmis.VMIS_GetValue(TEMPLATE_PATH, UBERNODE_NAME);
        // The null check covers an unset value; the comparison is case-sensitive, so any other
        // text, including DNDATA, hides the node.
        if (null != valueT && 0 == valueT.compareTo(TemplateOrDNdata__node.TEMPLATE)) {
            return true;
        }
        return false;
    }
}
