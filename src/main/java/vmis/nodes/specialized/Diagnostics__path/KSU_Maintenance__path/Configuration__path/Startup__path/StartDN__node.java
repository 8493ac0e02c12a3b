package vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path.Startup__path;

import unnamed.StatusObject;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.VMISbasenode;

public class StartDN__node extends AbstractMenuDataNode
{
    // Constructor
    public StartDN__node(VMIS vmis, VMISbasenode parent, String[] parent_path, Integer instance_num)
    throws VMISInvalidIndexException
    {
        super(vmis, parent, parent_path, instance_num);

        // Populate the locally used 'ConfigureInfo' object this instance will use.
        config_info = StartDN_configinfo;
    }
    

    // Data members.
    private ConfigureInfo StartDN_configinfo = new ConfigureInfo( "Start DN", "", "rw",
        "", "t", "s", "7", "", "StartDN", "", "", "");

    // Constants
    private static final int NUM_RESERVED_DNS = 434;


    // Validates with the static Start DN rules.
    protected void ensureValidValue(AMISplaceholder amis, VMIS vmis, String str_validating_value)
    throws VMISException
    { ensureValidValue(str_validating_value); }

    
    /**
     * Strips leading zeros before storing the value.
     */
    public void NodeSetValue(AMISplaceholder amis, VMIS vmis, String new_value)
    throws VMISException
    {
        // Clip all the leading zeros so that when a "number" is provided the
        // resulting DN value does NOT begin with a zero.
        if(null != new_value)
        {
            // Example: "00123" becomes "123". An all-zero input such as "000" becomes the empty
            // string, which Integer.parseInt rejects in ensureValidValue.
            while( (0 < new_value.length())
            && ('0' == new_value.charAt(0)) )
                new_value = new_value.substring(1);
        }
        super.NodeSetValue(amis, vmis, new_value);
    }
    
    // Specialized Elite Release Methods
    
    /**
     * Checks that the value is a number of 3 to 7 digits without a leading zero, and that
     * the NUM_RESERVED_DNS numbers starting at it all have the same number of digits.
     */
    public static void ensureValidValue(String str_validating_value)
    throws VMISInvalidSelectionException
    {
        // With 434 reserved numbers, the last reserved DN is startDN + 433 and must keep the same
        // digit count. For 3 digits the largest Start DN is 1000 - 434 = 566 (566..999); 567 would
        // reach 1000.
        try
        {
            // Check if the parsed number itself is OK.
            int startDN = Integer.parseInt(str_validating_value);
            
            // Digit count of the parsed number, used by both the leading-zero check and the length
            // check.
            int str_len = ("" + startDN).length();

            // Catch leading zero DNs:  "01234" parses to 1234, which is shorter than the input.
            if(str_len != str_validating_value.length())
                throw new VMISInvalidSelectionException("The Start DN value must not begin with zero.");
            
            // Check fundamental length requirements on the Start DN.
            if(3 > str_len || 7 < str_len)
                throw new VMISInvalidSelectionException("The Start DN value must have between 3 and 7 digits.");
            
            // Check if the reserved numbers can be associated to the current start DN value.
            if(str_len != ("" + (startDN + NUM_RESERVED_DNS - 1)).length())
                throw new VMISInvalidSelectionException(
                    "" + ((int)Math.pow(10, str_len) - NUM_RESERVED_DNS) +
                    " is the largest possible " + "" + (str_len) + " digit Start DN.");
        }
        catch(NumberFormatException e)
        {
            // Null, empty, non-numeric and out-of-int-range strings all end here.
            throw new VMISInvalidSelectionException("The Start DN value must be a positive integer.");
        }
    }

    
    // Overridden AbstractMenuDataNode methods:

    // StandardMenuDataNode_exporter PURPOSE #5:  Data Applying.
    /** Applies the Start DN value through a custom 'setData' call on the parent Startup menu.
     */
    public void ParentMenuItemNodeApply(AMISplaceholder amis, VMIS vmis, VMISrebootlistener rebootlistener)
    throws VMISException
    {
        // Without valid data the apply throws rather than skipping.
        if( isValidData(vmis) )
        {
            String [] tmpPath = AMISplaceholder.prepareInObjArray(path, 3);
            
            // The startup index number is read before its slot is overwritten with "custom", and
            // it is sent as field 8.
            String startup_index_num = tmpPath[tmpPath.length - 4];
            
            tmpPath[tmpPath.length - 4] = "custom";
            tmpPath[tmpPath.length - 3] = tmpPath[0] + "|" + tmpPath[1] + "|" + tmpPath[3];
            // Template__node writes "1" in this slot; the rest of the path is built the same way.
            tmpPath[tmpPath.length - 2] = "2";
            tmpPath[tmpPath.length - 1] = "1";

            Object[][] inobj_array_value = new Object[1][12];
            
            inobj_array_value[0][0]                    = "Start DN";
            inobj_array_value[0][1]                    = internal_GetValue();
            inobj_array_value[0][2]                    = "m";
            inobj_array_value[0][3]                    = "";
            inobj_array_value[0][4]                    = "t";
            inobj_array_value[0][5]                    = "s";
            inobj_array_value[0][6]                    = "24";
            inobj_array_value[0][7]                    = "";
            inobj_array_value[0][8]                    = startup_index_num;
            inobj_array_value[0][9]                    = "";
            inobj_array_value[0][10]                   = "";
            inobj_array_value[0][11]                   = "";
            
            StatusObject status = amis.setData(tmpPath, inobj_array_value);

            // A null status counts as a failure and is passed to the exception as it is.
            if(null != status && status.isOK())
                return;

            throw new VMISApplyFailedException(status, getPathCopy());
        }
        else
        {
            throw new VMISApplyFailedException(
                "The node has no data to apply.",
                getPathCopy());
        }
    }

    
    // VMISbasenode Overridden methods.

    /** (see TreeNode_exporter for details) */
    public boolean isReadOnly(VMIS vmis)
    { return false; }


    // StandardTreeNode_exporter Overridden methods.

    // StandardTreeNode_exporter PURPOSE #2:  Provide the base portion of the menu path the Node links to.
    public String getNodeName()
    { return "Start DN"; }

}
