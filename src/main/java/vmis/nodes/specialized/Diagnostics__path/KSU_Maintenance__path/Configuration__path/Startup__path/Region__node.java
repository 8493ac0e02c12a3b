package vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path.Startup__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.NMIS1__path.CoreSW__path.Upload__path.Version__node;

public class Region__node extends AbstractMenuDataNode
{
    // Constructor
    public Region__node(VMIS vmis, VMISbasenode parent, String[] parent_path, Integer instance_num)
    throws VMISInvalidIndexException
    {
        // Field initializers such as Region_configinfo run after this super call returns, so the
        // assignment below sees the built object.
        super(vmis, parent, parent_path, instance_num);

        // Populate the locally used 'ConfigureInfo' object this instance will use.
        config_info = Region_configinfo;
    }

    
    // VMISbasenode Overridden methods.

    /** (see TreeNode_exporter for details) */
    public boolean isReadOnly(VMIS vmis)
    { return false; }


    // StandardTreeNode_exporter Overridden methods.

    // StandardTreeNode_exporter PURPOSE #2:  Provide the base portion of the menu path the Node links to.
    public String getNodeName()
    { return "Region"; }

    
    /** @return the '|' separated list of selectable regions.
     */
    public static String getOptions()
    { return "North America|UK|Australia|CALA|Carib|Denmark|Europe|France|Germany|Global|Holland|Hong Kong|Italy|Norway|PRC|Spain|Sweden|Switzerland|Taiwan"; }

    
    // Specialized Elite Release Methods:

    /** @return true if the node's value is "North America", "UK", "Global" or "CALA".
     */
    public boolean isDefaultRegion(VMIS vmis)
    throws VMISException
    {
        // The comparison ignores case. These four are the regions for which Startup__node
        // estimates only the single apply time.
        String tmp = NodeGetValue(vmis.amis, vmis);
        
        if((0 == tmp.compareToIgnoreCase("North America"))
            || (0 == tmp.compareToIgnoreCase("UK"))
            || (0 == tmp.compareToIgnoreCase("Global"))
            || (0 == tmp.compareToIgnoreCase("CALA")))
            return true;
        else
            return false;
    }
    
    
    // Specialized Methods.

    // Data members.

    private ConfigureInfo Region_configinfo = new ConfigureInfo("Region", "", "rw", "", "b", "i", "24",
        getOptions(),
        "Region", "", "", "");

    /** Sets the stored value directly.
     */
    public void informChange(VMIS vmis, String str_objto_Region)
    {
        // Unlike NodeSetValue, this does not call informRegionChange on the Version node.
        internal_SetValue(vmis, str_objto_Region);
    }
    
    /** Lazily looks up the 'Version' node; null if that node is not a 'Version__node'.
     */
    private Version__node version = null;
    protected Version__node getVersionNode(VMIS vmis)
    throws VMISException
    {
        // A failed cast leaves version null, so the lookup is tried again on the next call.
        if(null == version)
        {
            try
            {
                version = (Version__node)vmis.getNode("NMIS1|CoreSW|Upload|Version", "NmisMenuDataNode");
            }
            catch(ClassCastException e)
            {
                version = null; /* Included for code readability. */
            }
        }
        
        return version;
    }
    public String NodeGetValue(AMISplaceholder amis, VMIS vmis)
    throws VMISException
    {
        // A hidden node reports null, which Startup__node treats as a region mismatch.
        if(!isVisible(vmis))
            return null;

        // No value set yet:  take the initial region from the 'Version' node.
        if(!isValidData(vmis))
            internal_SetValue(vmis, getVersionNode(vmis).getInitialRegion(vmis));
        
        return internal_GetValue();
    }

    /** Sets the value and informs the 'Version' node when the region changed.
     */
    public void NodeSetValue(AMISplaceholder amis, VMIS vmis, String new_value)
    throws VMISException
    {
        // Read before the base set, so the test below compares against the prior value.
        String old_value = internal_GetValue();
        
        super.NodeSetValue(amis, vmis, new_value);

        // A null old value always informs the Version node. The comparison ignores case, so a
        // change in letter case alone does not.
        if( (null == old_value)
        || (0 != old_value.compareToIgnoreCase(internal_GetValue())) )
        {
            try
            {
                getVersionNode(vmis).informRegionChange(internal_GetValue(), vmis);
            }
            catch(Exception e)
            {
                // Failures here are printed and swallowed, and the new value stays set.
                e.printStackTrace();
            }
        }
    }
}
