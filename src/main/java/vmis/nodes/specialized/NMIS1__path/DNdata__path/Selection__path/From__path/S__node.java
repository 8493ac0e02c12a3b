/*
 * A section node whose constructor passes the VMIS instance, parent, path array and index straight
 * to the section base class, adding no behaviour of its own.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.From__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

public class S__node extends NmisSectionNode {

    public S__node(VMIS v,
                   VMISbasenode p, String[] a, Integer i)
            throws VMISInvalidIndexException {
        super(v, p, a, i);
    }

}
