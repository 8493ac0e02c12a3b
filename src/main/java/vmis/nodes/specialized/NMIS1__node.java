/*
 * Page node in the NMIS1 branch whose only children are those named in getSpecializedChildren.
 */
package vmis.nodes.specialized;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class NMIS1__node extends NmisPageNode
{

    // Constructor
    public NMIS1__node(VMIS vmis, VMISbasenode parent, String[] parent_path, Integer instance_num)
    throws VMISInvalidIndexException
    {
        super(vmis, parent, parent_path, instance_num);
    }


    // Overridden AbstractNonLeafNode methods:

    // StandardTreeNode_exporter PURPOSE #3:  Return an array of the children node names.
    protected String[] getSpecializedChildren(VMIS vmis)
    throws VMISException
    {
        // Region__node looks up "NMIS1|CoreSW|Upload|Version", so that lookup relies on "CoreSW"
        // staying in this list.
        return new String[] {
            "CoreSW",
            "WizVariable",
            "DNdata"
        };
    }

}
