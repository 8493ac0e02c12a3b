/*
 * Holds the Startup menu's Template choice, whose ConfigureInfo lists the options "PBX|DID", and
 * sends it to the telephony system. The parent Startup menu item calls ParentMenuItemNodeApply
 * while applying its children, after Start DN. The method turns a copy of this node's path into a
 * custom setData target and sends a single 12-field row describing the value. A null or non-OK
 * status from setData, or having no valid data, ends in VMISApplyFailedException.
 */
package vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path.Startup__path;

import unnamed.StatusObject;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.VMISbasenode;

public class Template__node extends AbstractMenuDataNode
{
    // Constructor
    public Template__node(VMIS vmis, VMISbasenode parent, String[] parent_path, Integer instance_num)
    throws VMISInvalidIndexException
    {
        super(vmis, parent, parent_path, instance_num);

        // Populate the locally used 'ConfigureInfo' object this instance will use.
        config_info = Template_configinfo;
    }

    /**
     * Field 7 of the row sent in ParentMenuItemNodeApply repeats these "PBX|DID" options.
     */
    private ConfigureInfo Template_configinfo = new ConfigureInfo("Template", "", "rw",
          "", "b", "i", "24",  "PBX|DID",
          "Template", "", "", "");


    // Overridden AbstractMenuDataNode methods:

    // StandardMenuDataNode_exporter PURPOSE #5:  Data Applying.
    /** Applies the Template value through a custom 'setData' call on the parent Startup menu.
     */    
    public void ParentMenuItemNodeApply(AMISplaceholder amis, VMIS vmis, VMISrebootlistener rebootlistener)
    throws VMISException
    {
        // Without valid data nothing is sent, and the apply fails rather than being skipped
        // silently.
        if( isValidData(vmis) )
        {
            String [] tmpPath = AMISplaceholder.prepareInObjArray(path, 3);
            
            // Saved before the slot is overwritten below, and sent as field 8 of the row.
            String startup_index_num = tmpPath[tmpPath.length - 4];
            
            tmpPath[tmpPath.length - 4] = "custom";
            // Elements 0, 1 and 3 of the prepared array are joined with '|' to name the menu being
            // targeted.
            tmpPath[tmpPath.length - 3] = tmpPath[0] + "|" + tmpPath[1] + "|" + tmpPath[3];
            // Start DN writes "2" in this slot, so the two children send different values here.
            tmpPath[tmpPath.length - 2] = "1";
            tmpPath[tmpPath.length - 1] = "1";

            Object[][] inobj_array_value = new Object[1][12];
            
            inobj_array_value[0][0]                    = "Template";
            inobj_array_value[0][1]                    = internal_GetValue();
            inobj_array_value[0][2]                    = "m";
            inobj_array_value[0][3]                    = "";
            inobj_array_value[0][4]                    = "b";
            inobj_array_value[0][5]                    = "i";
            inobj_array_value[0][6]                    = "24";
            inobj_array_value[0][7]                    = "PBX|DID";
            inobj_array_value[0][8]                    = startup_index_num;
            inobj_array_value[0][9]                    = "";
            inobj_array_value[0][10]                   = "";
            inobj_array_value[0][11]                   = "";
            
            StatusObject status = amis.setData(tmpPath, inobj_array_value);

            // A null status is treated like a failed one, so both end in the exception below.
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
    { return "Template"; }

}
