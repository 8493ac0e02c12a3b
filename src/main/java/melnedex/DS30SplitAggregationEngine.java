/*
 * Runs a two-page wizard for a single setting, the DS30 split flag. page1 renders its input and
 * page2 shows it in a summary table. Nothing is loaded in the background, and informUpdate returns
 * false for every path.
 */
package melnedex;

import melnedex.html.HTMLGenerator;
import melnedex.html.SummaryTableGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import vmis.exceptions.VMISException;

/**
 * DS30Split Wizard: DS30 channel splitting. 
 */
public class DS30SplitAggregationEngine extends AggregationEngine
{
	// public interface ----------------------------------------------------
	
	public DS30SplitAggregationEngine(WizardInstance wi) throws Exception
	{
		super(wi);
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
		return "DS30 Split Wizard";
	}

	// page HTML generation methods -----------------------------------------
	
	public void page1(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
	 // One try covers both the header and the item, so a failure anywhere prints a notice and an
	 // exception comment. The closing tags below are still written.
	 try {
		HTMLGenerator.BeginJavaScript(writer);
		HTMLGenerator.EndJavaScript(writer);
		print_FORM_Header(writer,page_num);
		HTMLGenerator.print_TABLE_Header(writer,"DS30 Split");
		wi.vmis.VMIS_GenItemInputHTML("NMIS1|GenPage|S|ApplyDS30Split", "NmisDataNode", writer, 1, null, null, null);
	 } catch (VMISException ve) {
		writer.println("<P>There was a problem loading the page.<P>");
		HTMLGenerator.AddExceptionComment(writer,ve);
	 }
		writer.println("</TABLE></FORM>");
	}

	public void page2(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
		SummaryTableGenerator tg = new SummaryTableGenerator(wi.vmis);
		// Must match page1's path and node type so the summary shows the value entered there.
		tg.addItem("NMIS1|GenPage|S|ApplyDS30Split", "NmisDataNode", null);
		tg.generate(writer);
	}

}
