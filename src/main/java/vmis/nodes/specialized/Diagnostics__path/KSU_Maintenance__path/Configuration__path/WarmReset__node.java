package vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.VMISbasenode;

/**
 * Read-only menu item. Its apply sends the Warm Reset invoke, then calls blockForTelephonySystem
 * before returning.
 */
public class WarmReset__node extends AbstractMenuItemNode
{
    // Constructor
    public WarmReset__node(VMIS vmis, VMISbasenode parent, String[] parent_path, Integer instance_num)
    throws VMISInvalidIndexException
    {
        super(vmis, parent, parent_path, instance_num);
    }


    // VMISbasenode Overridden methods.

    /** (see TreeNode_exporter for details) */
    public boolean isReadOnly(VMIS vmis)
    { return true; }


    // StandardTreeNode_exporter Overridden methods.

    // StandardTreeNode_exporter PURPOSE #2:  Provide the base portion of the menu path the Node links to.
    public String getNodeName()
    { return "Warm Reset"; }


    // Overridden AbstractMenuItemNode methods.

    // StandardTreeNode_exporter PURPOSE #5:  Data Applying.
    protected void applyInvoke(AMISplaceholder amis, VMIS vmis, VMISrebootlistener rebootlistener)
    throws VMISException
    {
        // 'setData' is overloaded suitable for this Node.
        amis.setData(null, path, "", "GenMenuItemNode");

        // Runs only after the reset is sent, and is given vmis.amis rather than the amis
        // parameter.
        VMISbasenode.blockForTelephonySystem(vmis.amis, vmis.getVMISreporter());
    }

}
