/*
 * Renumbers a batch of DNs by driving the system ChangeDNs menu item once for each old/new DN
 * pair. The NewDN_start node supplies the old and new lists through getRenumberDetails.
 * applySpecializedInvoke checks that the lists pair up, then writes each pair's digits into
 * ChangeDNs and applies it. Failures are collected rather than stopping the loop, and one
 * summarizing VMISApplyFailedException is thrown at the end. getRemainingApplyTime reads the same
 * lists and scales its estimate by the DN count.
 */
package vmis.nodes.specialized.NMIS1__path.RenumberDNs__path.RenumberApply__path;

import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuItemNode;
import vmis.nodes.specialized.NMIS1__path.RenumberDNs__path.S__path.NewDN_start__node;

/** menu item that renumbers the selected DNs through the system ChangeDNs menu.*/
public class Invoke__node extends NmisMenuItemNode
{
    /** the path to the system ChangeDNs menu node.*/
    private static final String CH_DNS_PATH =
    "Services|KSU||TelephonyFeatures|SysProg|Configuration|ChangeDNs";
    
     /************************************************************************/
    public Invoke__node
    (
	VMIS vmis,
	VMISbasenode parent,
	String[] path,
	Integer shared
    )
    	    throws VMISInvalidIndexException
    /************************************************************************/
    {
	super(vmis,parent,path,shared);
    }
    
    /************************************************************************/
    protected void getRenumberDetails
    /************************************************************************/
    (
        VMIS vmis,
        String[][] out_old_dns,
        String[][] out_new_dns
    ) throws VMISException
    {
        //the NewDN_start node computes the old and new DN lists.
        NewDN_start__node start_node;
        
        // A ClassCastException means the node at that path is not a NewDN_start__node; it is
        // turned into a VMISException so callers see one exception type.
        try
        {
            start_node = (NewDN_start__node) vmis.getNode("NMIS1|RenumberDNs|S|NewDN_start","NmisDataNode");
            
        }
        catch(ClassCastException e)
        {
            throw new VMISException("Couldn't get a handle to the 'NewDN_start' node.");
        }
        // The caller passes one-element arrays, and the start node fills slot 0 of each with the
        // old and new DN lists, so two results come back from one void call.
        start_node.getRenumberDetails(vmis,out_old_dns,out_new_dns);
    }
    
    /************************************************************************/
    protected void applySpecializedInvoke
    /************************************************************************/
    (
	VMIS vmis,
	VMISrebootlistener listener
    )
	    throws VMISException
    {
        
        VMISreporter rptr = vmis.getVMISreporter();
        String[][] old_dns = new String[1][];
        String[][] new_dns = new String[1][];
        getRenumberDetails(vmis,old_dns,new_dns);
        
        // Old and new lists are paired by index, so both must be non-empty and of equal length;
        // for example, three old DNs with two new DNs is rejected before anything is changed.
        if(null == old_dns[0] || 0 == old_dns[0].length || null == new_dns[0] || 0 == new_dns[0].length ||
           old_dns[0].length != new_dns[0].length)
        {
            //no selections to make.
            throw new VMISApplyFailedException( "No valid selections were made for the DNs to renumber to.",
                                                getPathCopy() );
        }
        rptr.printProgress(old_dns[0].length + " DN(s) to renumber.");
        
        
        // get the ChangeDNs menuitem node.
        AbstractMenuItemNode change_dns_node;
        try
        {
            // Any failure here, including a failed cast, is reported as one generic message before
            // any DN is touched.
            change_dns_node = (AbstractMenuItemNode) vmis.getNode(CH_DNS_PATH, "GenMenuItemNode");
        }
        catch(Exception e)
        {
            //don't worry about what's wrong.
            throw new VMISException("Couldn't get a handle to the 'ChangeDNs' node.");
        }
        
        Vector failures = new Vector();
	for(int i = 0; i < old_dns[0].length; i++)
	{
	    // Each pair has its own try block, so a failing DN is recorded and the loop goes on to the
	    // rest.
	    try
	    {
		//tell the user what's going on.
		rptr.printProgress("Renumber DN " + old_dns[0][i] + " to DN " + new_dns[0][i] + ".");
                //set the old and new DN digits of the ChangeDNs menu.
                vmis.VMIS_SetValue
                (
                    CH_DNS_PATH + "|OldDNDigits",
                    old_dns[0][i],
                    "GenMenuDataNode"
                );
                // Both digit fields are written before the item is applied, so each apply runs
                // with the current pair's values.
                vmis.VMIS_SetValue
                (
                    CH_DNS_PATH + "|NewDNDigits",
                    new_dns[0][i],
                    "GenMenuDataNode"
                );
                // For each pair, the invoke count is raised by one, the menu data is cleared and
                // the item is applied, all after the two SetValue calls.
                change_dns_node.NodeUpdateInvokeCount( vmis, 1);
                change_dns_node.ClearMenuData();
                change_dns_node.NodeApply( vmis.amis, vmis, listener);
            }
            catch(Exception sx)
            {
                // The exception is reported as progress, and the old DN is stored as a string for
                // the summary message.
                rptr.printProgress(sx);
                failures.add(old_dns[0][i] + "");
            }
        }//end for
        
        // Exactly one failure always gives the single-DN message, even when one DN was requested.
        // For example, 3 of 3 failing gives the all-failed message, 1 of 1 or 1 of 3 gives the
        // single message, and 2 of 3 lists both DNs separated by HTML line breaks.
        if( 0 != failures.size() && (old_dns[0].length == failures.size()) && 1 != failures.size())
            throw new VMISApplyFailedException("All of the DN renumberings failed.", getPathCopy() );
        else if(1 == failures.size())
             throw new VMISApplyFailedException
                    ("The renumbering of DN " + failures.elementAt(0) + " failed.", getPathCopy() );
        else if(0 != failures.size())
        {
            String failmsg = "The renumbering of the following DNs failed:";
            for(int i = 0; i < failures.size(); i++)
                failmsg += "<BR> - " + failures.elementAt(i);
            throw new VMISApplyFailedException(failmsg, getPathCopy() );
        }
    } //end applySpecializedInvoke
    
    /************************************************************************/
    public long getRemainingApplyTime(VMIS vmis)
    /************************************************************************/
    {
        String[][] old_dns = new String[1][];
        String[][] new_dns = new String[1][];
        // Lookup errors are only reported, not thrown, so an estimate is always returned, and it
        // is zero if the lists could not be read.
        try
        {
            getRenumberDetails(vmis,old_dns,new_dns);
        }
        catch(Exception e)
        {
            vmis.getVMISreporter().printProgress(e);
        }
        int old_dns_length = 0;
        // Example: three old DNs give 4850 * 3 = 14550; the new DN list is not consulted.
        if(null != old_dns && null != old_dns[0])
            old_dns_length = old_dns[0].length;
        //estimated apply time per renumbered DN
        return( 4850 * old_dns_length);
    }
    
    
    /************************************************************************/
    protected void viewCurrentChildren
    (
	Vector out_viewmsgs,
	AMISplaceholder currentAMIS,
	VMIS vmis
    )
	throws VMISException
    /************************************************************************/
    {
        
    }
}
