/*
 * Runs a two-page wizard for DECT mobile recording. The constructor refuses to start when DECT is
 * not allowed on the system, and otherwise records an invoke count. page1 renders inputs for a
 * password and the mobile-recording setting, and page2 summarizes the same two entries. Both pages
 * read the shared p1_formdata table, so adding a row there adds it to both the form and the
 * summary.
 */
package melnedex;

import melnedex.html.HTMLGenerator;
import melnedex.html.SummaryTableGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import vmis.exceptions.VMISException;
import vmis.utility.dect.DECTInterface;
import vmis.utility.errorlogger.EL;

/**
 * MobRec Wizard: sets up DECT Mobile Recording (handset subscription). 
 */
public class DECTMobRecAggregationEngine extends AggregationEngine
{
	// public interface ----------------------------------------------------
	
	public DECTMobRecAggregationEngine(WizardInstance wi) throws Exception
	{
		super(wi);
		// This check runs before the statistics call, so a refused launch is never counted.
		if (!DECTInterface.isDECTAllowed(wi.vmis))
			throw new LaunchFailedException("DECT cannot be used on this system.");

		// !Collect invoke statistics!		
		try {
			wi.vmis.VMIS_UpdateInvokeCount("NMIS1|DECT|Apply|InvokeMobileRecording",1,"GenMenuItemNode");
		} catch ( VMISException e ) {
			// A failed count is only logged, and construction still completes.
			EL.getInstance().log(e);
		}
	}
	
	// AggregationEngine overrides ----------------------------------------
	
	protected void initialBackgroundSetup()  { /* nothing needs to be done */ }

	public int getNumberOfPages( )  
	{ 
		return 2;
	}
	
	protected boolean informUpdate( String vmisPath )  
	{ 
		return false;
	}

	protected String getWizardInstanceTitle() 
	{
		return "DECT Mobile Recording (Handset Subscription) Wizard";
	}

	// page HTML generation methods -----------------------------------------
	
	private String [][] p1_formdata = {
	   {"NMIS1|DECT|S|Password", "GenDataNode", null},
	   {"NMIS1|DECT|S|MobileRecording", "GenDataNode", null}
	};
	public void page1(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
		HTMLGenerator.BeginJavaScript(writer);
		HTMLGenerator.EndJavaScript(writer);
		print_FORM_Header(writer,page_num);
		HTMLGenerator.print_TABLE_Header(writer,"Mobile Recording (Handset Subscription)");
	
		// Each row is generated in its own try, so a failing item writes an exception comment and
		// the remaining rows still render. The loop index is passed as the row index.
		for( int i=0; i<p1_formdata.length; i++ )
		{
		   try {
			wi.vmis.VMIS_GenItemInputHTML(p1_formdata[i][0], p1_formdata[i][1], writer, i, null, p1_formdata[i][2], null);
		   }
		   catch (VMISException ve) 
		   {
		   	HTMLGenerator.AddExceptionComment(writer,ve);
		   }
		}
		writer.println("</TABLE></FORM>");
	}

	public void page2(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
		SummaryTableGenerator tg = new SummaryTableGenerator(wi.vmis);
		// page2 reads the same table as page1, so the summary lists exactly the items the form
		// offered.
		tg.addMultipleItems(p1_formdata);
		tg.generate(writer);
	}
}
