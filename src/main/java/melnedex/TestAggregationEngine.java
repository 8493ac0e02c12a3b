/*
 * Renders a single-page test wizard whose page is a CallPilot initialization form. The constructor
 * reads one VMIS value right after the base setup, and page1 writes the form header and table
 * title, then one input control for each formData row. A row whose VMIS call fails is skipped
 * without output.
 */
package melnedex;

import melnedex.html.HTMLGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import vmis.exceptions.VMISException;

public class TestAggregationEngine extends AggregationEngine {

	public TestAggregationEngine(WizardInstance instance) throws Exception {
		super(instance);
		// The value read here is discarded, and any exception it throws stops construction.
		instance.vmis.VMIS_GetValue("NMIS1|CallPilotInit|S|Initialize", "GenDataNode");
	}

	protected void initialBackgroundSetup() {
	};
 
	public int getNumberOfPages() {
		return 1;
	}

	/**
	 * Returns true for every path without looking at it.
	 */
	protected boolean informUpdate(String path) {

		return true;
	}

	protected String getWizardInstanceTitle() {
		return "Test Wizard";
	}

	/**
	 * Each row holds a VMIS path, its node type and a third value passed to the input generator,
	 * null in every row.
	 */
	private String[][] formData = { { "NMIS1|CallPilotInit|S|Initialize", "GenDataNode", null },
			{ "NMIS1|CallPilotInit|S|NewPassword1", "GenDataNode", null },
			{ "NMIS1|CallPilotInit|S|NewPassword2", "GenDataNode", null },
			{ "NMIS1|CallPilotInit|S|AttendantDN", "GenDataNode", null },
			{ "NMIS1|CallPilotInit|S|UIStyle", "GenDataNode", null },
			{ "NMIS1|CallPilotInit|S|Language", "GenDataNode", null },
			{ "NMIS1|CallPilotInit|S|AA_Initialize", "GenDataNode", null },
			{ "NMIS1|CallPilotInit|S|AA_FromLine", "GenDataNode", null },
			{ "NMIS1|CallPilotInit|S|AA_ToLine", "GenDataNode", null },
			{ "NMIS1|CallPilotInit|S|AA_NumRings", "GenDataNode", null }, };

	/**
	 * Print out the test page
	 * 
	 * @param request	HTTP request
	 * @param out		print writer for HTML destination stream
	 * @param sn		session number
	 */
	public void page1(HttpServletRequest request, PrintWriter out, Integer sn) {
		HTMLGenerator.BeginJavaScript(out);
		HTMLGenerator.EndJavaScript(out);
		print_FORM_Header(out, sn);
		
		HTMLGenerator.print_TABLE_Header(out, "CallPilot Initialization");
		
		for(int i=0; i < formData.length; i++) {
			try {
				// The row index i is passed along, so the ten controls are numbered 0 to 9 in row
				// order.
				wi.vmis.VMIS_GenItemInputHTML(formData[i][0], formData[i][1], out, i, null, formData[i][2], null);
			}
			catch(VMISException e) {			
			}		
		}
		// Closes the table and form left open by the two header calls.
		out.println("</TABLE></FORM>");
	}
}
