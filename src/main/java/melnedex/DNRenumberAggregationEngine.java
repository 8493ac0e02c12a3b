/*
 * Runs a two-page wizard that collects a DN renumber range. page1 renders four inputs (old range
 * from and to, new start and end), and page2 summarizes them from the same table. Beforehand,
 * initialBackgroundSetup reads the destination codes, each line pool's pool code and three
 * access-code values, with one try per read so a failed lookup does not stop the rest.
 * isReadyForApply allows applying only once a non-empty new DN start is stored.
 */
package melnedex;

import melnedex.html.HTMLGenerator;
import melnedex.html.SummaryTableGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import vmis.exceptions.VMISException;
import vmis.nodes.VMISbasenode;

/**
 * DNRenumber Wizard: Sets up a dn renumber.
 */
public class DNRenumberAggregationEngine extends AggregationEngine
{
	private  static final String DN_RENUMBER = "DN Renumber";
	// public interface ----------------------------------------------------
	
	public DNRenumberAggregationEngine(WizardInstance wi) throws Exception
	{
		super(wi);
		
		// !Collect invoke statistics!
		synchronized (wi.vmis) {
			// Unlike the DECT engine, a VMISException here is not caught, so it propagates out of
			// the constructor.
			wi.vmis.VMIS_UpdateInvokeCount("NMIS1|RenumberDNs|RenumberApply|Invoke",1,"NmisMenuItemNode");
		}
	}

	// AggregationEngine overrides ----------------------------------------
	
//	initialBackgroundSetup forces destcodes and access codes into memory
	protected void initialBackgroundSetup() 
	{
		try {wi.vmis.VMIS_GetChildren("Services|KSU||TelephonyFeatures|CallRouting|DestCodes",
							"GenPageNode");}
			catch ( VMISException ve){}
		
		try	{
			// lppath holds one entry per line pool, each an array of path segments. A null result
			// skips the loop.
			String[][] lppath = wi.vmis.VMIS_GetChildren("Services|KSU||TelephonyFeatures|SysProg|AccessCodes|LinePoolCodes",
							"GenPageNode");
			String temppath;
			if (null!=lppath){
				for (int i=0;i<lppath.length;i++){
					// Turns the segment array into a path string and appends the pool-code leaf,
					// e.g. a pool path P becomes "P|S1|PoolCode".
					temppath = VMISbasenode.toPathString(lppath[i])+"|S1|PoolCode";
					wi.vmis.VMIS_GetValue(temppath,"GenDataNode");
				}
			}
		} catch ( VMISException ve){} 
		
		try {wi.vmis.VMIS_GetValue("Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|ParkPrefix",
					   "GenDataNode");
		} catch ( VMISException ve){}
		try {wi.vmis.VMIS_GetValue("Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|ExternalCode",
					   "GenDataNode");
		} catch ( VMISException ve){}
		try {wi.vmis.VMIS_GetValue("Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|DirDialDigit",
					   "GenDataNode");
		} catch ( VMISException ve){}
		return; 
	}

	public int getNumberOfPages( )  
	{ 
		return 2;
	}
	
	protected boolean informUpdate( String vmisPath )  
	{ 
		return true;
	}

	protected String getWizardInstanceTitle() 
	{
		return "DN Renumber Wizard";
	}

	// page HTML generation methods -----------------------------------------
	
	private String [][] p1_formdata = {
	   {"NMIS1|RenumberDNs|S|Renumber_from", "NmisDataNode", null},
		{"NMIS1|RenumberDNs|S|Renumber_to", "NmisDataNode", null},
		{"NMIS1|RenumberDNs|S|NewDN_start", "NmisDataNode", null},
		{"NMIS1|RenumberDNs|S|NewDN_end", "NmisDataNode", null}
	};
	public void page1(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
		HTMLGenerator.BeginJavaScript(writer);
		HTMLGenerator.EndJavaScript(writer);
		print_FORM_Header(writer,page_num);
		HTMLGenerator.print_TABLE_Header(writer,DN_RENUMBER);
	
		for( int i=0; i<p1_formdata.length; i++ )
		{
 		try {
			// Per-item exceptions are discarded, so a failing row just leaves that input out of
			// the form.
			wi.vmis.VMIS_GenItemInputHTML(p1_formdata[i][0], p1_formdata[i][1], writer, i, null, p1_formdata[i][2], null);
		   }
		   catch (VMISException ve) {}
		}
		writer.println("</TABLE></FORM>");
	}

	public void page2(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
		SummaryTableGenerator tg = new SummaryTableGenerator(wi.vmis);
		tg.addMultipleItems(p1_formdata);
		tg.generate(writer);
	}
	
	/** 
	 *  Ready only if a value for New DN start has been entered.
	 */
	public boolean isReadyForApply()
	{
		String value = null;
		try {
		 // Any exception, not only VMISException, leaves value null and so yields false.
		 value = wi.vmis.VMIS_GetValue("NMIS1|RenumberDNs|S|NewDN_start","NmisDataNode");
		} catch (Exception e) {}
		// Null and empty both mean not ready, e.g. "" has length 0 and returns false.
		if ( null != value && 0 < value.length() )
			return true;
		return false;
	}
}
