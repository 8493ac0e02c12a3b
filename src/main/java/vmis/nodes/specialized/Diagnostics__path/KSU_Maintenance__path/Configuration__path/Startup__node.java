package vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path;

import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.AbstractNonLeafNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path.Startup__path.Region__node;

/**
 * Menu item whose apply may run twice: first a region apply and a reboot, then the Template and
 * Start DN apply and another reboot.
 */
public class Startup__node extends AbstractMenuItemNode
{
    // Constructor
    public Startup__node(VMIS vmis, VMISbasenode parent, String[] parent_path, Integer instance_num)
    throws VMISInvalidIndexException
    {
        super(vmis, parent, parent_path, instance_num);
    }


    // Overridden AbstractMenuItemNode methods.
    
    /** Updates the invoke count and, by the same increment, the telephony system's
     *  queued cold start count.
     */
    public void NodeUpdateInvokeCount(VMIS vmis, int increment)
    throws VMISException
    {
        // The cold start queued count moves with the invoke count, so every extra invoke counted
        // below also adds a queued cold start.
        super.NodeUpdateInvokeCount(vmis, increment);
        
        vmis.updateTelephonyColdStartQueuedCount(increment);
    }

    
    // VMISbasenode Overridden methods.

    /** (see TreeNode_exporter for details) */
    public boolean isReadOnly(VMIS vmis)
    { return true; }


    // StandardTreeNode_exporter Overridden methods.

    // StandardTreeNode_exporter PURPOSE #2:  Provide the base portion of the menu path the Node links to.
    public String getNodeName()
    { return "Startup"; }


    // Overridden AbstractMenuItemNode methods.

    // StandardTreeNode_exporter PURPOSE #5:  Data Applying.
    protected void applyInvoke(AMISplaceholder amis, VMIS vmis, VMISrebootlistener rebootlistener)
    throws VMISException
    {
        // 'setData' is overloaded suitable for this Node.
        amis.setData(null, path, "", "GenMenuItemNode");
    }
    
    /**
     * Read by applyChildrenFirst to decide whether to apply the Region child. NodeApply sets it
     * before each call.
     */
    private boolean region_apply = false;
    
    /**
     * When the current and desired regions differ, first applies Start DN, Template and Region,
     * queues this node again and reboots.  Then applies Start DN and Template and reboots.
     */
    public final void NodeApply(AMISplaceholder amis, VMIS vmis, VMISrebootlistener rebootlistener)
    throws VMISException
    {
        VMISreporter reporter = vmis.getVMISreporter();
        
        ensureInvokeExpected(vmis);
        
        // Vector.remove(0) throws on an empty queue. A null entry is rejected just below.
        menudata_children = (Vector)queued_menudata_children.remove(0);
        
        if(null == menudata_children)
            throw new VMISException("An 'AbstractMenuItemNode' had an empty 'queued_menudata_children'.");
        
        // Check if we should do a region apply before the normal apply.
        if(isRegionApplyRequired(vmis))
        {
            reporter.printProgress("    Current and desired region settings do not match."
                                        + "  Performing the region apply.");
            region_apply = true;
            
            applyChildrenFirst(menudata_children, amis, vmis, rebootlistener);
            applyInvoke(amis, vmis, rebootlistener);
            
            // The same children go back to the front so that the re-queued run of this node
            // removes them again.
            queued_menudata_children.add(0, menudata_children);
            
            // Queue this node again and count the extra invoke.
            vmis.addToFront_ApplyNode(this);
            
            // Counts the re-queued run. Through the override, this also raises the cold start
            // queued count by one.
            NodeUpdateInvokeCount(vmis, 1);
            
            // The queue cannot be empty here because of the add just above.
            menudata_children = (Vector)queued_menudata_children.lastElement();
            
            AbstractMenuItemNode logoff = (AbstractMenuItemNode)vmis.getNode(
                "System|Logoff|Reboot", "GenMenuItemNode");
            
            // The Reboot node is counted and then applied directly from here.
            logoff.NodeUpdateInvokeCount(vmis, 1);
            logoff.NodeApply(vmis.amis, vmis, rebootlistener);            
        }
        else
            reporter.printProgress("    Current and desired region settings match.  Skipping region apply.");

        // Keep the queue non-empty for the 'lastElement' call below.
        if(queued_menudata_children.isEmpty())
            queued_menudata_children.add(new Vector());
        
        // The region branch does not return. After its reboot, execution continues here with the
        // queue's last element as the children.
        reporter.printProgress("    Performing the Template & Start DN apply.");
        // Cleared so that applyChildrenFirst skips the Region child on this pass.
        region_apply = false;
        
        applyChildrenFirst(menudata_children, amis, vmis, rebootlistener);
        applyInvoke(amis, vmis, rebootlistener);
        
        menudata_children = (Vector)queued_menudata_children.lastElement();
        
        AbstractMenuItemNode logoff = (AbstractMenuItemNode)vmis.getNode(
            "System|Logoff|Reboot", "GenMenuItemNode");
        
        logoff.NodeUpdateInvokeCount(vmis, 1);
        logoff.NodeApply(vmis.amis, vmis, rebootlistener);
    }
    /**
     * 70 * 7 = 490 s. getRemainingApplyTime returns 490000 ms, or 980000 ms for a non-default
     * region.
     */
    private static long APPLY_TIME_SECONDS = 70 * 7; // 490 seconds
    
    /** Check if we should do a region apply before the normal apply.
     */
    public boolean isRegionApplyRequired(VMIS vmis)
    {
        VMISreporter reporter = vmis.getVMISreporter();
        
        String str_cur_region = null;
        Region__node node_region = null;
        
        try
        {
            // Get configure info from the telephony system about the current Region setting.
            node_region = (Region__node)vmis.getNode(
                "Diagnostics|KSU||Maintenance|Configuration|Startup|Region",
                "GenMenuDataNode");
            
            // Element 1 of the freshly retrieved configure info is taken as the current region.
            str_cur_region = (node_region.retrieveFreshConfigureInfo(vmis.amis, vmis)).get(1);
            reporter.printProgress("    Telephony system current region setting: " + str_cur_region);
        }
        catch(Exception e)
        {
            reporter.printProgress("    Unable to determine current telephony system region setting.");
            reporter.printProgress(e);
        }
        
        String str_des_region = null;
        
        // If the Region node lookup failed, node_region is null here. The exception is caught and
        // the desired region stays null, which forces a region apply.
        try
        {
            // Get the VMIS desired Region setting from the VMIS Startup Menu.
            str_des_region = node_region.NodeGetValue(vmis.amis, vmis);
            reporter.printProgress("    Desired region setting: " + str_des_region);
        }
        catch(Exception e)
        {
            reporter.printProgress("    Unable to determine desired region setting.");
            reporter.printProgress(e);
        }
        
        // The region apply is needed when:
        //    1. the current telephony setting is NULL.
        //    2. the desired telephony setting is NULL.
        //    3. the two settings do not match.
        if( (null == str_cur_region)
        || (null == str_des_region)
        || (0 != str_cur_region.compareToIgnoreCase(str_des_region)) )
            return true;
        else
            return false;
    }
    
    /** This method provides a quick estimate of the remaining time needed for the apply() call.
     *  The time is doubled if the region is not "North America", "UK", "Global" or "CALA".
     *
     *  @return The remaining time needed for a successful apply, in milliseconds.
     */
    public long getRemainingApplyTime(VMIS vmis)
    {
        boolean nonStandardRegion = false;
        
        try
        {
            // Get the VMIS value of the 'Region' child node.
            Region__node node_region = (Region__node)vmis.getNode(
                "Diagnostics|KSU||Maintenance|Configuration|Startup|Region",
                "GenMenuDataNode");

            if(!node_region.isDefaultRegion(vmis))
                nonStandardRegion = true;
        }
        catch(Exception e)
        {
            vmis.getVMISreporter().printProgress(e);
        }
        
        // A failure to read the region, including a null value from a hidden Region node, is
        // caught above and gives the standard time.
        long remaining_seconds = APPLY_TIME_SECONDS;
        
        if(nonStandardRegion)
            remaining_seconds = 2 * APPLY_TIME_SECONDS;
        
        return remaining_seconds * 1000;
    }

    /**
     * Applies the Start DN and Template children, and the Region child during a region apply.
     * Only a failure of the Region child stops the apply.
     */
    protected void applyChildrenFirst(Vector menudata_children, AMISplaceholder amis,
        VMIS vmis, VMISrebootlistener reboot_checker)
    throws VMISException
    {
        // Children are applied in the order Start DN, Template, Region. A missing child is
        // skipped.
        VMISreporter reporter = vmis.getVMISreporter();
        
        // Start DN is applied first.
        try
        {    
            // Run the Start DN apply if it is not NULL.
            AbstractMenuDataNode child = (AbstractMenuDataNode)AbstractNonLeafNode.getChild(menudata_children, "StartDN");
            
            if(null != child)
                child.ParentMenuItemNodeApply(amis, vmis, reboot_checker);
        }
        catch(Exception e)
        {
            reporter.printProgress("The was a problem applying the 'StartDN' child node.");
            reporter.printProgress(e);
        }
        
        // Template is applied second.
        try
        {
            // Run the Template apply if it is not NULL.
            AbstractMenuDataNode child = (AbstractMenuDataNode)AbstractNonLeafNode.getChild(menudata_children, "Template");
            
            if(null != child)
                child.ParentMenuItemNodeApply(amis, vmis, reboot_checker);
        }
        catch(Exception e)
        {
            reporter.printProgress("The was a problem applying the 'Template' child node.");
            reporter.printProgress(e);
        }
        
        // Region is applied last.
        if(region_apply)
        {
            try
            {
                // Run the Region apply if it is not NULL.
                AbstractMenuDataNode child = (AbstractMenuDataNode)AbstractNonLeafNode.getChild(menudata_children, "Region");

                if(null != child)
                    child.ParentMenuItemNodeApply(amis, vmis, reboot_checker);
            }
            catch(Exception e)
            {
                reporter.printProgress("The was a problem applying the 'Region' child node.");
                reporter.printProgress(e);
                // This exception leaves NodeApply before the node is queued again or the reboot is
                // applied.
                throw new VMISApplyFailedException( e.getMessage(), getPathCopy() );
            }
        }
    }
}
