/*
 * Read-only display node that shows the end of a DN renumber range, as the first old DN followed
 * by a count. Its value is kept internally. It starts as the no-selection text and is replaced
 * only through updateState. User input through NodeSetValue is dropped, and the node renders as
 * plain text in a table row rather than as an input field.
 */
package vmis.nodes.specialized.NMIS1__path.RenumberDNs__path.S__path;

import java.io.PrintWriter;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

public class NewDN_end__node extends NmisDataNode
{
    //read-only node that reports the end of the selected range.
    //its value is set through updateState.
 
    /**
     * field settings of this node
     */
    private ConfigureInfo NewDN_start_configinfo = new ConfigureInfo
    (
    "through",
    "",
    "r",
    "",
    "t",
    "s",
    "20",
    "",
    "NewDN_start",
    "",
    "", 
    ""
    );
    
    /** the string contained in the NewDN_end node when no valid ranges could be selected. */
    private static final String NO_SELECTION = "no valid selection";
    
    
    
    
    /************************************************************************/
    public NewDN_end__node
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
	config_info = NewDN_start_configinfo;
	// Starts with the no-selection text so the node has a value to display before any range is
	// chosen.
	internal_SetValue(vmis, NO_SELECTION);
    }
    
    
    /************************************************************************/
    protected void performSpecializedApply
    (
	VMIS vmis,
	VMISrebootlistener listener
    )
	    throws VMISException
    /************************************************************************/
    {
        
    }
    
    /************************************************************************/
    protected String performSpecializedGet(VMIS vmis)
	throws VMISException
    /************************************************************************/
    {
        // Returns null; reads of the displayed value go through NodeGetValue, which is overridden
        // below.
        return null;
    }
    /************************************************************************/
    public boolean isValidData
    /************************************************************************/
    (
	VMIS vmis
    )
    {
        String ret;
        try
        {
            // The data is valid whenever the value lookup through vmis succeeds with a non-null
            // result; any exception counts as invalid.
            ret = vmis.VMIS_GetValue(path,"NmisDataNode");
        }
        catch (Exception e)
        {
            ret = null;
        }
        return(null != ret);
    }
    
    /************************************************************************/
    public void NodeSetValue
    /************************************************************************/
    (
	AMISplaceholder currentAMIS,
	VMIS vmis,
	String inData
    ) throws VMISException
    {
        
    }
    
    
    /************************************************************************/
    public void generateItemInputHTML
    /************************************************************************/
    (
	PrintWriter out,
	VMIS vmis,
	int indentCount,
	String[] pagePrefix,
	String fieldName,
	String overrideHeader
    )
	    throws VMISException
    {
	String label;
	String value;
	
	// A null writer, a null vmis or a negative indent is rejected before anything is written, and
	// a hidden node returns without output.
	if ((null == out) || (null == vmis) || (0 > indentCount))
	    throw new VMISException("Invalid parameter(s).");

	if (!isVisible(vmis))
	    return;

	// An empty or null override falls back to the node's own name as the label.
	if( (null == overrideHeader) || ((0) == overrideHeader.length()) )
	    label = getNodeName();
	else
	    label = overrideHeader;
	

	out.println("   <TR><TD WIDTH=50% ALIGN=RIGHT>" + label + " </TD>");
	
	// The value is written as cell text, not as a form input, which matches the read-only node.
	out.println("       <TD>&nbsp;" + vmis.VMIS_GetValue(path,getNodeType()) + "</TD></TR>");
    }

    /************************************************************************/
    public String NodeGetValue
    (
        AMISplaceholder currentAMIS,
        VMIS vmis
    )
    throws VMISException
    {
        // Returns the stored value directly, for example the no-selection text until updateState
        // runs.
        return internal_GetValue();
    }
    
    /************************************************************************/
    public void updateState
    /************************************************************************/
    (
	VMIS vmis,
	String first_old,
	int num_dns
    )
    {
	// A null first DN resets the value to the no-selection text; otherwise, first_old 200 with 3
	// DNs stores "200 (a total of 3 DNs.)".
	if(null == first_old)
	    internal_SetValue(vmis,NO_SELECTION);
	else
	    internal_SetValue(vmis,first_old + " " + getDNTotalString(num_dns));
    }
    
    /************************************************************************/
    public static String getDNTotalString
    /************************************************************************/
    (
	int num_dns
    )
    {
	String ret = "(a total of " + num_dns + " DN";
	
	// Only counts above one get the plural s, so 1 gives "(a total of 1 DN.)" and 0 also gives the
	// singular DN.
	if(1 < num_dns)
	    ret += "s";
	
	return ret + ".)";
    }
    
    /************************************************************************/
    public boolean isReadOnly(VMIS vmis)
    /************************************************************************/
    {
        // Always read-only, which matches the empty NodeSetValue that ignores input.
        return true;
    }
}
