/*
 * A page node in the DN-data selection tree that adds no specialized children; its constructor
 * only forwards to the page base class, and getSpecializedChildren hands back an empty array.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class From__node extends NmisPageNode {

    public From__node(VMIS v,
                      VMISbasenode p, String[] a, Integer i)
            throws VMISInvalidIndexException {
        super(v, p, a, i);
    }

    // this page has no specialized children
    protected String[] getSpecializedChildren(VMIS vmis)
            throws VMISException {
        String[] ary = {};
        return ary;
    }

}
