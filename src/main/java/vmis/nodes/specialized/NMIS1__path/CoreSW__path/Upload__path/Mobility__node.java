package vmis.nodes.specialized.NMIS1__path.CoreSW__path.Upload__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuDataNode;
import vmis.utility.errorlogger.EL;

public class Mobility__node extends NmisMenuDataNode
{
    private ConfigureInfo Mobility_configinfo
        = new ConfigureInfo("Mobility protocol",
                            "",                                                     // Units
                            "rw",                                                   // Access rights
                            "",                                                     // Default value
                            "b",                                                    // Builder mode
                            "i",                                                    // Installer mode
                            "24",                                                   // Specification code for Installer mode
                            getOptions(),                                           // Possible settings
                            "Mobility",                                             // NMIS Name
                            "",                                                     // Folder Key
                            "",                                                     // Node Name
                            "");                                                    // MOS

    /**
     * These values must match the mobility column of CoreSWMatrix, which is compared
     * case-insensitively.
     */
    public static String getOptions()
    {
        return "Etiquette|DECT|CT2+";
    }
    
    public Mobility__node(VMIS vmis, VMISbasenode parent, String []path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
        
        config_info = Mobility_configinfo;
    }
    public void NodeApply(AMISplaceholder amis, VMIS vmis,VMISrebootlistener reblistener)
    throws VMISException
    {
    }
    protected void performSpecializedApply(VMIS vmis,VMISrebootlistener reblistener) throws VMISException
    {
    }
    protected String performSpecializedGet(VMIS vmis) throws VMISException
    {
		return getVersionSibling(vmis).getInitialMobility(vmis);
    }
    
    /**
     * Sets the value without going through NodeSetValue, so the Version sibling is not informed
     * back of its own change.
     */
    public void informChange(VMIS vmis,String value)
    {
    	internal_SetValue(vmis,value);
    }
    /**
     * This overridden version of NodeSetValue informs the Version
     * sibling node whenever the mobility value changes.
     * 
     * @param amis              AMIS key
     * @param vmis              The VMIS instance
     * @param value             The value that the user wishes to set.
     * @throws VMISException     If it is not possible to set the value.
	 *
	 */
	public void NodeSetValue(AMISplaceholder amis, VMIS vmis, String value)
	throws VMISException
	{
		// Read before the set so the sibling is informed only on a case-insensitive change, or
		// when no value existed before.
		String prev_value = internal_GetValue();
		
		super.NodeSetValue(amis,vmis,value);
		
		if (null == prev_value || 0 != prev_value.compareToIgnoreCase(internal_GetValue()))
		{
			// A failure to inform the sibling is logged and leaves the new value in place.
			try
			{
				getVersionSibling(vmis).informMobilityChange(internal_GetValue(),vmis);
			}
			catch(Exception e)
			{
				EL.getInstance().log(e);
			}
		}
	}

	private Version__node version = null;
	
	/**
	 * The sibling sits at the same path with its last element replaced by "Version". It is cached
	 * once found. A node of another type leaves it null, so the lookup is retried on the next
	 * call.
	 */
	protected Version__node getVersionSibling(VMIS vmis)
	    throws VMISException
	{
	    if (null == version)
	        try
	        {
				String[] sib_path = getPathCopy();
	            sib_path[sib_path.length-1] = "Version";
	            version = (Version__node)vmis.getNode(sib_path,"NmisMenuDataNode");
	        }
	        catch(ClassCastException cce)
	        {
	        	version = null;
	        }
	    return version;
	}
}
