/*
 * Runs an eight-page wizard that edits one DN record template. page1 picks the template; pages 2
 * to 7 edit its name, voicemail, line and pool access, capabilities, call forward and hotline;
 * page8 summarizes everything. Pages 2 to 7 call ensureTemplateSelected, which reads the chosen
 * template path once and caches it in selected_template_path. Each page then builds full item
 * paths by appending fixed suffixes to that path, storing them in fields or rewriting the relative
 * names in its formdata arrays once. page8 reuses those fields and arrays, so it depends on pages
 * 2 to 7 having run first.
 */
package melnedex;

import melnedex.html.HTMLGenerator;
import melnedex.html.SummaryTableGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.nodes.specialized.NMIS1__path.EditTemplate__path.S__path.TemplateSelect__node;

/**
 * EditTemplate Wizard: Edit a DN record template.
 */
public class EditTemplateAggregationEngine extends AggregationEngine
{
	// public interface ----------------------------------------------------
	
	public EditTemplateAggregationEngine(WizardInstance wi) throws Exception
	{
		super(wi);
	}
	
	// AggregationEngine overrides ----------------------------------------
	
	protected void initialBackgroundSetup() 
	{
		loadTnSList();
		loadLinesList();
		return; 
	}

	// Private variables.
	private String selected_template_path = null;

	/**
	 * Path of the template chooser: page1 renders it, ensureTemplateSelected reads the selection
	 * from it, and page8 lists it first.
	 */
	private static final String TEMPLATE_SELECT = "NMIS1|EditTemplate|S|TemplateSelect";

	public int getNumberOfPages( )  
	{ 
		return 8;
	}
	
	/**
	 *  Reports an update only for line access, call forward, hotline
	 *  and voicemail settings.
	 */
	protected boolean informUpdate( String vmisPath )  
	{ 
		// True when the path contains any of the five markers; false only when every indexOf
		// returns -1. For example, a path ending "|Hotline|S|HLType" gives true, while one ending
		// "|Capabilities|S|Paging" gives false.
		return ((-1==vmisPath.indexOf("LineAccess")) &&
		        (-1==vmisPath.indexOf("FwdNATo")) &&
		        (-1==vmisPath.indexOf("HLType")) &&
		        (-1==vmisPath.indexOf("AddVoiceMail")) &&
		        (-1==vmisPath.indexOf("VoiceMailRoute")) ?
		        false : true);
	}

	protected String getWizardInstanceTitle() 
	{
		return "Edit DN Record Template Wizard";
	}


	/**
	 * The path is read only while the cache is null, so later calls return without touching vmis.
	 */
	private void ensureTemplateSelected(VMIS vmis) throws VMISFatalException
	{
	 try {
		if ( null == selected_template_path ) 
		{
			// Any failure here, including a node of the wrong type failing the cast, is rethrown
			// as VMISFatalException by the catch below.
			TemplateSelect__node tns = 
			(TemplateSelect__node)(vmis.getNode( TEMPLATE_SELECT, "NmisDataNode"));
			this.selected_template_path = tns.getSelectedTemplate(vmis);
		}
	 } catch (Exception e) {
	 	throw new VMISFatalException(e);
	 }	
	}
	
	// page HTML generation methods -----------------------------------------
	
	public void page1(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
	 try {
		HTMLGenerator.BeginJavaScript(writer);
		HTMLGenerator.EndJavaScript(writer);
		print_FORM_Header(writer,page_num);
		HTMLGenerator.print_TABLE_Header(writer,"Edit DN Record Template");
		wi.vmis.VMIS_GenItemInputHTML(TEMPLATE_SELECT, "NmisDataNode", writer, 1, null, null, null);
	 } catch (VMISException ve) {
		writer.println("<P>There was a problem loading the page.<P>");
		HTMLGenerator.AddExceptionComment(writer,ve);
	 }
		writer.println("</TABLE></FORM>");
	}

	/**
	 * Set by page2 and read by page8; it stays null until page2 has run.
	 */
	private String TemplateName = null;

	public void page2(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
	 try {
		ensureTemplateSelected(wi.vmis);
		// For example, a selected path T gives "T|Description|S|Templatename".
		TemplateName = (new StringBuffer()).append(selected_template_path).append("|Description|S|Templatename").toString();

		HTMLGenerator.BeginJavaScript(writer);
		HTMLGenerator.EndJavaScript(writer);
		print_FORM_Header(writer,page_num);
		HTMLGenerator.print_TABLE_Header(writer,"Template Name");
		wi.vmis.VMIS_GenItemInputHTML(TemplateName, "GenDataNode", writer, 1, null, null, null);
	 } catch (Exception e) {
		writer.println("<P>There was a problem loading the page.<P>");
		HTMLGenerator.AddExceptionComment(writer,e);
	 }
		writer.println("</TABLE></FORM>");
	}

	private String [][] p3_formdata = {
	   {"AddVoiceMail", "GenDataNode", null},
		{"VoiceMailInDir", "GenDataNode", null},
		{"VoiceMailRoute", "GenDataNode", null},	
		{"VoiceMailFacilityLine", "GenDataNode", null},	
		{"VoiceMailFacilityPool", "GenDataNode", null}
	};
	/**
	 * Guards the one-time prefixing of p3_formdata, so repeat visits to page3 do not prepend the
	 * voicemail prefix again.
	 */
	private boolean adjusted_vm_paths = false;
	private String VoiceMail = null;

	public void page3(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
	 try {
		ensureTemplateSelected(wi.vmis);

		// Prefix for the voicemail items, e.g. T becomes "T|VoiceMail|S|".
		VoiceMail = (new StringBuffer()).append(selected_template_path).append("|VoiceMail|S|").toString();

		if ( ! adjusted_vm_paths ) {
			adjusted_vm_paths = true;
			// Rewrites each relative name in place, e.g. "AddVoiceMail" becomes
			// "T|VoiceMail|S|AddVoiceMail".
			for ( int i=0; i<p3_formdata.length; i++ )
				p3_formdata[i][0] = (new StringBuffer(VoiceMail)).append(p3_formdata[i][0]).toString();
		}
		HTMLGenerator.BeginJavaScript(writer);
		// Defines the two window-opening functions that the CallPilot Manager and Unified Manager
		// links in the note below call.
		HTMLGenerator.printOpenWindowFunction(writer, "UnifiedManagerWindow", "/mgmt.html", true);
		HTMLGenerator.printOpenWindowFunction(writer, "CallPilotWindow", "/Voicemail-cgi-bin/F983Wui.exe", false);
		HTMLGenerator.EndJavaScript(writer);
	
		print_FORM_Header(writer,page_num);
		HTMLGenerator.print_TABLE_Header(writer,"CallPilot Voice Messaging");

		for( int i=0; i<p3_formdata.length; i++ )
		{
		  try {
			// Here the third table column goes to the last argument, while page6 passes it as the
			// sixth; every entry in both tables is null.
			wi.vmis.VMIS_GenItemInputHTML(p3_formdata[i][0], p3_formdata[i][1], writer, i, null, null, p3_formdata[i][2]);
		  } catch (VMISException ve) {
			writer.println("<P>There was a problem loading the page.<P>");
			HTMLGenerator.AddExceptionComment(writer,ve);
		  }
		}
		writer.println("</TABLE></FORM>");
		// Printed after the form closes, so the note appears below the table.
		writer.println("If you choose to add a CallPilot subscriber mailbox for each of the new users you <B>must</B> ensure that:"+
			       "<UL>"+
			       "<LI>the CallPilot voicemail system is initialized (via <A HREF=\"javascript:CallPilotWindow();\">CallPilot Manager</A>); and"+
			       "<LI>a keycode for a sufficient number of subscriber mailboxes has been entered "+
			       "(via <A HREF=\"javascript:UnifiedManagerWindow();\">Unified Manager</A>.)"+
			       "<P>");
	 } catch (Exception e) {
		writer.println("<P>There was a problem loading the page.<P>");
		HTMLGenerator.AddExceptionComment(writer,e);
	 }
	}

	/**
	 * Set by page4 and listed by page8; it stays null until page4 has run.
	 */
	private String LineAssign = null;

	private static final String LA_PATH_SUFFIX = "|LineAccess|LineAssign";

	public void page4(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
	 try {
		ensureTemplateSelected(wi.vmis);
		// For example, T gives "T|LineAccess|LineAssign", which is rendered as a page node rather
		// than field by field.
		LineAssign = (new StringBuffer()).append(selected_template_path).append(LA_PATH_SUFFIX).toString();
		HTMLGenerator.BeginJavaScript(writer);
		HTMLGenerator.EndJavaScript(writer);
		writer.println("<BR><BR>\n");
		// This page opens its own table instead of a form header, so only the table is closed
		// afterwards.
		writer.println("<TABLE BORDER=1 ALIGN=center CELLPADDING=3 CELLSPACING=0 WIDTH=90% BGCOLOR=#FFFFFF>");
		wi.vmis.VMIS_GenItemInputHTML(LineAssign, "GenPageNode", writer, 1, null, null, null);
		writer.println("</TABLE>\n");
	 } catch (Exception e) {
		writer.println("<P>There was a problem loading the page.<P>");
		HTMLGenerator.AddExceptionComment(writer,e);
	 }
	}

	private String PoolAccess = null;

	private static final String PA_PATH_SUFFIX = "|LineAccess|PoolAccess";

	public void page5(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
	 try {
		ensureTemplateSelected(wi.vmis);
		// For example, T gives "T|LineAccess|PoolAccess", rendered the same way as page4.
		PoolAccess = (new StringBuffer()).append(selected_template_path).append(PA_PATH_SUFFIX).toString();
		HTMLGenerator.BeginJavaScript(writer);
		HTMLGenerator.EndJavaScript(writer);
		writer.println("<BR><BR>\n");
		writer.println("<TABLE BORDER=1 ALIGN=center CELLPADDING=3 CELLSPACING=0 WIDTH=90% BGCOLOR=#FFFFFF>");
		wi.vmis.VMIS_GenItemInputHTML(PoolAccess, "GenPageNode", writer, 1, null, null, null);
		writer.println("</TABLE>\n");
	 } catch (Exception e) {
		writer.println("<P>There was a problem loading the page.<P>");
		HTMLGenerator.AddExceptionComment(writer,e);
	 }
	}


	private String [][] p6_formdata = {
		{"DNDBusy", "GenDataNode", null},
		{"Handsfree", "GenDataNode", null},
		{"HFAnsBack", "GenDataNode", null},
		{"PickupGroup", "GenDataNode", null},
		{"PageZone", "GenDataNode", null},
		{"Paging", "GenDataNode", null},
		{"DirDial", "GenDataNode", null},
		{"PriorityCall", "GenDataNode", null},
		{"AuxRinger", "GenDataNode", null},
		{"AllowRedir", "GenDataNode", null},
		{"RedirRing", "GenDataNode", null}
	};
	/**
	 * Same one-time guard as adjusted_vm_paths, but for p6_formdata.
	 */
	private boolean adjusted_cap_paths = false;
	private static final String CAP_SUFFIX = "|Capabilities|S|";
	private String Capabilities = null;

	public void page6(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
	 try {
		ensureTemplateSelected(wi.vmis);

		Capabilities =  (new StringBuffer()).append(selected_template_path).append(CAP_SUFFIX).toString();

		if ( ! adjusted_cap_paths ) {
			adjusted_cap_paths = true;
			// For example, "Paging" becomes "T|Capabilities|S|Paging".
			for ( int i=0; i<p6_formdata.length; i++ )
				p6_formdata[i][0] = (new StringBuffer(Capabilities)).append(p6_formdata[i][0]).toString();
		}

		HTMLGenerator.BeginJavaScript(writer);
		HTMLGenerator.EndJavaScript(writer);
	
		print_FORM_Header(writer,page_num);
		HTMLGenerator.print_TABLE_Header(writer,"Capabilities");

		for( int i=0; i<p6_formdata.length; i++ )
		{
		  try {
			wi.vmis.VMIS_GenItemInputHTML(p6_formdata[i][0], p6_formdata[i][1], writer, i, null, p6_formdata[i][2], null);
		  } catch (VMISException ve) {
			writer.println("<P>There was a problem loading the page.<P>");
			HTMLGenerator.AddExceptionComment(writer,ve);
		  }
		}
		writer.println("</TABLE></FORM>");
	 } catch (Exception e) {
		writer.println("<P>There was a problem loading the page.<P>");
		HTMLGenerator.AddExceptionComment(writer,e);
	 }
	}

	/**
	 * A single flag guards both rewrites in page7, so the call-forward and hotline arrays are
	 * prefixed once, together.
	 */
	private boolean adjusted_cap2_paths = false;
	private static final String CFWD_SUFFIX = "|Capabilities|CFWDSettings|S|";
	private String Capabilities_CFWD = null;
	private String [][] p7_1_formdata = {
	   {"FwdNATo", "GenDataNode", null},
		{"FwdNADelay", "GenDataNode", null},
		{"FwdBusy", "GenDataNode", null},
		{"NMIS1|GenPage|S|VoicemailDN", "GenDataNode", null}
	};
	private static final String HL_SUFFIX = "|Capabilities|Hotline|S|";
	private String Capabilities_HL = null; 
	private String [][] p7_2_formdata = {
	   {"HLType", "GenDataNode", null},
		{"HLInternalNo", "GenDataNode", null},
		{"HLResource", "GenDataNode", null},	
		{"HLExternalNo", "GenDataNode", null}	
	};

	public void page7(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
	 try {	
		ensureTemplateSelected(wi.vmis);

		// For example, T gives "T|Capabilities|CFWDSettings|S|" here and
		// "T|Capabilities|Hotline|S|" on the next line.
		Capabilities_CFWD = (new StringBuffer()).append(selected_template_path).append(CFWD_SUFFIX).toString();
		Capabilities_HL = (new StringBuffer()).append(selected_template_path).append(HL_SUFFIX).toString(); 
	
		if ( ! adjusted_cap2_paths ) {
			adjusted_cap2_paths = true;
			// the last entry already holds a full path
			for ( int i=0; i<p7_1_formdata.length-1; i++ )
				p7_1_formdata[i][0] = (new StringBuffer(Capabilities_CFWD)).append(p7_1_formdata[i][0]).toString();
			// Every hotline entry is relative, so all four are prefixed, e.g. "HLType" becomes
			// "T|Capabilities|Hotline|S|HLType".
			for ( int i=0; i<p7_2_formdata.length; i++ )
				p7_2_formdata[i][0] = (new StringBuffer(Capabilities_HL)).append(p7_2_formdata[i][0]).toString();
		}
	
		HTMLGenerator.BeginJavaScript(writer);
		HTMLGenerator.EndJavaScript(writer);
	
		print_FORM_Header(writer,page_num);
		HTMLGenerator.print_TABLE_Header(writer,"Call Forward");
	
		// Declared outside the loop so its final value, the call-forward row count of 4, can
		// offset the hotline rows.
		int i = 0;
		for ( ; i<p7_1_formdata.length; i++ ) {
		  try {
			wi.vmis.VMIS_GenItemInputHTML(p7_1_formdata[i][0], p7_1_formdata[i][1], writer, i, null, null, p7_1_formdata[i][2]);
		  } catch (VMISException ve) {
			writer.println("<P>There was a problem loading the page.<P>");
			HTMLGenerator.AddExceptionComment(writer,ve);
		  }
		}
		writer.println("</TABLE>");
		writer.println("<P>");
		HTMLGenerator.print_TABLE_Header(writer,"Hotline");
	
		for( int j=0; j<p7_2_formdata.length; j++ )
		{
		  try {
			// Row indices continue after the call-forward rows: with 4 of those, the hotline rows
			// get 4 to 7.
			wi.vmis.VMIS_GenItemInputHTML(p7_2_formdata[j][0], p7_2_formdata[j][1], writer, j+i, null, null, p7_2_formdata[j][2]);
		  } catch (VMISException ve) {
			writer.println("<P>There was a problem loading the page.<P>");
			HTMLGenerator.AddExceptionComment(writer,ve);
		  }
		}
		writer.println("</TABLE></FORM>");
	 } catch (Exception e) {
		writer.println("<P>There was a problem loading the page.<P>");
		HTMLGenerator.AddExceptionComment(writer,e);
	 }
	}

	public void page8(HttpServletRequest req, PrintWriter writer, Integer page_num)
	{
		// Reads fields and arrays filled by pages 2 to 7. A page not yet shown leaves its path
		// null or its array still holding relative names.
		SummaryTableGenerator tg = new SummaryTableGenerator(wi.vmis);
		
		tg.addItem(TEMPLATE_SELECT, "NmisDataNode", null);
		tg.addItem(TemplateName, "GenDataNode", null);
		tg.addMultipleItems( p3_formdata, "CallPilot - " );
		tg.addItem(LineAssign, "GenPageNode", null);
		tg.addItem(PoolAccess, "GenPageNode", null);
		tg.addMultipleItems( p6_formdata, "Capabilities - " );
		tg.addMultipleItems( p7_1_formdata, "Call Forward - ");
		tg.addMultipleItems( p7_2_formdata, "Hotline - ");
		
		tg.generate(writer);
	}
}
