package vmis.nodes.specialized.NMIS1__path.CoreSW__path.Upload__path;

import java.io.PrintWriter;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.base.CONST;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuDataNode;
import vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path.Startup__path.Region__node;
import vmis.utility.errorlogger.EL;

/**
 *	Version__node.java
 *
 * Responsible for:
 * 	'Software Version' field.
 *
 * Generic strategy:
 *
 * Provides an interface for CoreSW interaction and keeps the
 * region, mobility and carrier nodes consistent with the selected version.
 *
 * Specialized strategy:
 *
 * upload_required - used to determine if the currently selected
 *	CoreSW version requires an upload.
 *
 * NodeSetValue() - sets upload_required
 *
 * isUploadRequired() - returns whether or not the currently selected
 *	CoreSW version requires an upload.
 */

public class Version__node extends NmisMenuDataNode implements Cloneable
{
	/**
	 * Shared matrix instance; every version, default and support lookup in this node goes through
	 * it or its static methods.
	 */
	private CoreSWMatrix cswm = CoreSWMatrix.getInstance();

	private Mobility__node mobility_dependant = null;
	private Carrier__node   carrier_dependant = null;
	private Region__node     region_dependant = null;

	/**
	 * Set in the constructor and replaced on every NodeSetValue; isUploadRequired reads it without
	 * a null check.
	 */
	private Boolean upload_required = null;

	private ConfigureInfo Version_configinfo =
		new ConfigureInfo("Software Version", "" ,"r", "", "t", "s",
					"25", "", "Version", "", "", "");

    public Version__node(VMIS vref, VMISbasenode parent_,
			String[] path, Integer index)
		throws VMISInvalidIndexException
	{
		super(vref, parent_, path, index);

		config_info = Version_configinfo;

		try
		{
			// An upload-requiring version adds one to the telephony cold-start queued count here.
			// NodeSetValue later adds or removes one only when the flag flips, so each node
			// contributes at most one.
			if(CoreSWMatrix.isUploadRequired(NodeGetValue(vref.amis, vref)))
			{	upload_required = new Boolean(true);
				vref.updateTelephonyColdStartQueuedCount(1);}
			else upload_required = new Boolean(false);

			// handleDependantChange and informDependants use these three nodes without null
			// checks.
			mobility_dependant =
				(Mobility__node)vref.getNode(
						"NMIS1|CoreSW|Upload|Mobility",
							"GenMenuDataNode");

			carrier_dependant  =
				(Carrier__node)vref.getNode(
						"NMIS1|CoreSW|Upload|Carrier",
							"GenMenuDataNode");

			region_dependant   =
				(Region__node)vref.getNode(
"Diagnostics|KSU||Maintenance|Configuration|Startup|Region",
							"GenMenuDataNode");
		}catch(VMISException ve){ EL.getInstance().log(ve); }
	}

	/**
	 * Returns the cached flag rather than rechecking the current value; vref is not used.
	 */
	public boolean isUploadRequired(VMIS vref)
	{	return(upload_required.booleanValue()); }

	public Version__node getClone()
	{	Version__node ret = null;
		// Field-by-field copy, so the clone shares the dependant nodes and the matrix with this
		// node.
		try{ ret = (Version__node)this.clone(); }
		catch(CloneNotSupportedException e)	{}
		return ret;
	}

	protected void performSpecializedApply (VMIS vref, VMISrebootlistener rebootListener)
		throws VMISException
	{	}

	protected String performSpecializedGet (VMIS vref)
		throws VMISException
	{	
		// Reports the matrix's default CoreSW load, not the selected one.
		return(CoreSWMatrix.getDefaultCoreSWLoad());
	}

	/**
	 * getUploadCommandArray
	 * Builds the command array used to upload the currently
	 * selected CoreSW version.
	 * 
	 * @return String, command array.
	 */
	public String[] getUploadCommandArray(VMIS vref)
		throws VMISException
	{
        String[] ret = new String[1];

        String coreSW = NodeGetValue(vref.amis,vref);

	    // Single command whose path is the fixed install directory plus the upload file name. For
	    // a name f it gives CONST.DIRECTORY_VOICESOLUTION followed by f.
	    ret[0] = new StringBuffer
				(CONST.DIRECTORY_VOICESOLUTION).
				 append(
					 CoreSWMatrix.getUploadFile(coreSW)).toString();
	    return ret;
	}

	/**
	 * Four NAME=value entries; PATH carries the literal text %PATH%.
	 */
	public static String[] getUploadEnvironmentArray()
	{	String [] ret = new String[4];

		ret[0] = "PATH=%PATH%;"+CONST.DIRECTORY_SHARED+";C:\\winnt\\system32;C:\\winnt;"+CONST.DIRECTORY_UM;
		ret[1] = "SYSTEMDRIVE=C:";
		ret[2] = "SYSTEMROOT=C:\\winnt";
		ret[3] = "OS=Windows_NT";

		return(ret);
	}

	/**
	 * generateDataInputHTML
	 * Overide generateDataInputHTML, this appends the upload
	 * information string to the returned NodeValue.
	 *
	 * @param PrintWriter pw
	 * @param VMIS vref
	 * @param String node_name
	 * @param int item_number
	 * @throws VMISException
	 * @return the value returned by the superclass
	 *
	 */
	public int generateDataInputHTML(
			PrintWriter pw,
			VMIS vref,
			String node_name,
			int item_number)
		throws VMISException
	{	int ret = super.generateDataInputHTML
					(pw, vref, node_name, item_number);

		// Printed after the superclass output, so the status follows the field.
		if(isUploadRequired(vref))
			pw.println("&nbsp;(upload required)");
		else	pw.println("&nbsp;(no upload required)");

		return(ret);
	}

	/**
	 * generateItemInputHTML (Override)
	 * 
	 */
	public void generateItemInputHTML(
			PrintWriter pw,
			VMIS vref,
			int item_number,
			String[] path,
			String node_name,
			String dispname)
		throws VMISException
	{	if(null == pw || null == vref || 0 > item_number)
			throw new VMISException("Invalid parameter(s).");

		if(!isVisible(vref)) return;

		// A null or empty display name falls back to the node name.
		if(null == dispname || 0 == dispname.length())
			dispname= getNodeName();

		String retval = NodeGetValue(vref.amis, vref);

		String append_str = "";

		if(isUploadRequired(vref))
			append_str = 
				new StringBuffer(
					append_str).append("(upload required)").toString();
		else	append_str =
				new StringBuffer(
					append_str).append("(no upload required)").toString();

			// Row layout: label cell, then the value followed by the upload status in one cell.
			pw.println(
				new StringBuffer(
	    			"   <TR><TD WIDTH=50% ALIGN=RIGHT>").append(dispname).append(
					" </TD>").toString());

		pw.println(
			new StringBuffer(
				"       <TD>").append(
					retval).append(
						" &nbsp; ").append(
							append_str).append(
								"</TD></TR>").toString());
	}

	/**
	 * Only the changed setting is passed; null marks the other two as unchanged.
	 */
	public void informCarrierChange(String carrier, VMIS vref)
		throws VMISException
	{	handleDependantChange(vref,null,null,carrier);
	}

	public void informRegionChange(String region, VMIS vref)
		throws VMISException
	{	handleDependantChange(vref,region,null,null);
	}

	public void informMobilityChange(String mobility, VMIS vref)
		throws VMISException
	{	handleDependantChange(vref,null,mobility,null);
	}

	/**
	 * Merges the changed setting with the current values of the other two. Keeps the version if
	 * that combination supports it, otherwise switches to the first supporting version. Failing
	 * that, it retries with one unchanged setting passed as null, then two, and never nulls the
	 * changed setting. Throws if nothing fits.
	 */
	private void handleDependantChange(
				VMIS vref,
				String regionIn, String mobilityIn, String carrierIn)
		throws VMISException
	{
		String regionCurr 	= region_dependant.NodeGetValue(vref.amis,   vref);
		String carrierCurr 	= carrier_dependant.NodeGetValue(vref.amis,  vref);
		String mobilityCurr = mobility_dependant.NodeGetValue(vref.amis, vref);

		if(null != regionIn) 	 regionCurr = regionIn;
		if(null != mobilityIn) mobilityCurr = mobilityIn;
		if(null != carrierIn) 	 carrierCurr = carrierIn;

		String currval = NodeGetValue(vref.amis, vref);
 	    String[] supportedCSWs = cswm.getSupportingCoreSW(
		                                regionCurr, mobilityCurr, carrierCurr);

		int sz = supportedCSWs.length;

		// Case-insensitive match; an already supported version is left as is and no dependant is
		// told.
		for(int x = 0; x < sz; x++)
			if(0 == currval.compareToIgnoreCase(supportedCSWs[x]))
				return;

		// The dependants already hold this combination, so only the version changes.
		if(0 != sz)
		{	NodeSetValue(vref.amis, vref, supportedCSWs[0]);
			return;}

		if((null == mobilityIn) &&
		     isSupporting(vref, regionCurr, mobilityIn, carrierCurr))return;
		if((null == carrierIn)  &&
		     isSupporting(vref, regionCurr, mobilityCurr, carrierIn)) return;

		if((null == regionIn)   &&
		     isSupporting(vref, regionIn, mobilityCurr, carrierCurr)) return;

		if((null == mobilityIn) && (null == carrierIn)     &&
		     isSupporting(vref, regionCurr, mobilityIn, carrierIn))return;

		if((null == regionIn) && (null == carrierIn)       &&
			isSupporting(vref, regionIn, mobilityCurr, carrierIn)) return;

		if((null == regionIn) && (null == mobilityIn)      &&
			isSupporting(vref, regionIn, mobilityIn, carrierCurr)) return;

		// Two of the three reported values are always null, since only one setting is passed in.
		throw new VMISException(
				new StringBuffer("Failed to support Region: ").append(
					regionIn).append(" Carrier: ").append(
						carrierIn).append(" Mobility: ").append(
							mobilityIn).append(".").toString());
	}

	/**
	 * routes to correct csw matrix and calls getSupportedConfiguration().
	 * if successful - information for region, mobility and carrier
	 * is set and the method returns true, otherwise it returns false.
	 */
	private boolean isSupporting(VMIS vref,
							String regionIn, String mobilityIn, String carrierIn)
		throws	VMISException
	{	
        String[] supportedCSWs = cswm.getSupportingCoreSW(
	    	                             regionIn, mobilityIn, carrierIn);

    	if(0 == supportedCSWs.length) return false;

    	// Set before resolving so NodeSetValue updates the upload flag and cold-start count.
    	NodeSetValue(vref.amis, vref, supportedCSWs[0]);

	    // Order is region, mobility, carrier. getSupportedConfiguration gets this array, and
	    // whatever it leaves there is what the dependants receive.
	    String[] config = new String[3];

	    config[0] = regionIn;      config[1] = mobilityIn;
	    config[2] = carrierIn;

    	cswm.getSupportedConfiguration(supportedCSWs[0], config);

    	informDependants(vref, config[0], config[1], config[2]);
    	return true;
	}

	/**
	 * informs all dependant objects their parents changed.
	 */
	private void informDependants(
		            VMIS vref, String regionIn, String mobilityIn, String carrierIn)
	{	
		region_dependant. informChange(vref, regionIn);
    	mobility_dependant.informChange(vref, mobilityIn);
    	carrier_dependant.informChange(vref, carrierIn);
	}

	/**
	 * getInitialX methods
	 * return the default carrier, mobility or region for the
	 * currently selected CoreSW version.
	 */
	public String getInitialCarrier(VMIS vref)
		throws VMISException
	{
		return(cswm.getDefaultCarrier(NodeGetValue(vref.amis, vref)));
	}

	public String getInitialMobility(VMIS vref)
		throws VMISException
	{
		return(cswm.getDefaultMobility(NodeGetValue(vref.amis, vref)));
	}

	public String getInitialRegion(VMIS vref)
		throws VMISException
	{
		return(cswm.getDefaultRegion(NodeGetValue(vref.amis, vref)));
	}

	public void NodeSetValue(AMISplaceholder aph,
									VMIS vref, String value)
		throws VMISException
	{
		super.NodeSetValue(aph, vref, value);

		// The count moves only on a change: +1 when the flag becomes true, -1 when it becomes
		// false.
		Boolean prev_upload_required = upload_required;

		upload_required = null;
		upload_required = new Boolean(CoreSWMatrix.isUploadRequired(value));

		if(upload_required.equals(prev_upload_required))
			return;

		if(upload_required.booleanValue() == true)
			vref.updateTelephonyColdStartQueuedCount(1);
		else
			vref.updateTelephonyColdStartQueuedCount(-1);
	}
}
