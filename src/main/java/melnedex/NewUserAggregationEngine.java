/*
 * Renders and navigates an eight-page wizard that collects settings for new users and then shows a
 * summary. Each pageN method writes one page's HTML to the given PrintWriter, and most input
 * fields come from wi.vmis through VMIS_GenItemInputHTML with a tree path and a node type name.
 * The path tables (p1_formdata, p3_formdata, p6_formdata, p7_1_formdata, p7_2_formdata) and the
 * DNdata_LA and DNdata_PA paths are shared by the input pages and by page8, which lists them again
 * in its summary. When the TemplateOrDNdata choice is the template value, navigation jumps between
 * page 2 and page 8, and page8 leaves out the items of pages 3 to 7, so the two must stay in step.
 */
package melnedex;

import melnedex.html.HTMLGenerator;
import melnedex.html.SummaryTableGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import vmis.exceptions.VMISException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.From__path.S__path.TemplateOrDNdata__node;

public class NewUserAggregationEngine extends melnedex.AggregationEngine {

    private static final String begin_to = "NMIS1|DNdata|Selection|To|S|";
    private static final String begin_from = "NMIS1|DNdata|Selection|From|S|";

    public NewUserAggregationEngine(WizardInstance wi) throws Exception {
        super(wi);

		// The invoke-count update runs while holding the monitor of the shared vmis object, so
		// other code that synchronizes on that object cannot interleave with it; the value read
		// below is taken outside the lock.
		synchronized (wi.vmis) {
			wi.vmis.VMIS_UpdateInvokeCount("NMIS1|DNdata|DataApply|Invoke", 1, "NmisMenuItemNode");
		}
        
    	// cause the current public length value to be loaded into cache.
    	// do this by reading the value now - only one time.
    	wi.vmis.VMIS_GetValue( "NMIS1|GenPage|S|CurrentPublicLength", "GenDataNode" );
    }

	protected void initialBackgroundSetup() {
		loadLinesList();
	}

	/**
	 * The page count is fixed at 8 and also serves as the jump target when a template is used, so
	 * it must match the index of page8, the summary page.
	 */
	public int getNumberOfPages() {
	    return 8;
	}

	/**
	 * Returns true only when the From selection's TemplateOrDNdata value equals
	 * TemplateOrDNdata__node.TEMPLATE, ignoring case; a null value or any exception from the read
	 * gives false, so a failed read falls back to the full page sequence. The value is read again
	 * on every call, not cached.
	 */
	protected boolean skipDefineInWizardPages() {
		try {
			String wasTemplateSelected = wi.vmis.VMIS_GetValue("NMIS1|DNdata|Selection|From|S|TemplateOrDNdata", "NmisDataNode" );

			if(null != wasTemplateSelected && 0 == TemplateOrDNdata__node.TEMPLATE.compareToIgnoreCase(wasTemplateSelected))
			{
				return true;
			}
		}
		catch(Exception e)
		{
		}
		
		return false;
	}

	/**
	 * Apply is allowed as soon as the NewUsers value is non-empty; if the read throws, or returns
	 * null so that length() throws, the catch leaves the result false.
	 */
	public boolean isReadyForApply() {
		boolean readyToCommit = false;

		try {
			String numberOfNewUsers = wi.vmis.VMIS_GetValue( "NMIS1|DNdata|Selection|To|S|NewUsers",
                    "GenDataNode" );

			if(0 != numberOfNewUsers.length()) {
				readyToCommit = true;
			} // else leave readyToCommit as false
		} catch(Exception e) {
		    // leave readyToCommit as false
		}
        return readyToCommit;

	}

    /**
     * Traced: from page 1 the result is always 2, whatever the template choice, so the user always
     * reaches page 2; from page 2 with a template selected it is 8, which skips pages 3 to 7;
     * otherwise the superclass decides.
     */
    protected int getNextPageIndex(int currentPageIndex) throws Exception {
        if (1 == currentPageIndex) {
            return 2;
        }

        if (skipDefineInWizardPages()) { // we're using a template ...
            return getNumberOfPages();
        }
        
	    // else use the default algrorithm of incrementing page index by one unless we've reached the last page
	    return super.getNextPageIndex(currentPageIndex);
    }
    
    /**
     * With a template the back path mirrors the forward jump: from 2 back to 1, and from any other
     * page, in practice 8, straight back to 2. Without a template the superclass decides.
     */
    protected int getBackPageIndex(int currentPageIndex) throws Exception {
        if(skipDefineInWizardPages()) { // we're using a template ...
             if(2 == currentPageIndex) {
                  return 1;
             } else {
                  return 2;
             }
        }
	   
        // else use the default algrorithm of decrementing page index by one unless we've reached the zeroth page
        return super.getBackPageIndex(currentPageIndex);
    }

	/**
	 * The first two groups match a fragment anywhere in the path, so
	 * "NMIS1|DNdata|Set|VoiceMail|S|AddVoiceMail" gives true. The third group compares whole paths
	 * ignoring case, so only those two exact PerDNAdmin paths match and a longer path such as one
	 * ending in "AutoAssignX" gives false.
	 */
	protected boolean informUpdate(String path) {
		// check if informUpdate interested in this this part of tree
		if(	   (-1 						!= path.indexOf("LineAccess"))
			|| (-1 						!= path.indexOf("FwdNATo")) 
		    || (-1 						!= path.indexOf("HLType")) 
			|| (-1						!= path.indexOf("AddVoiceMail")) 
			|| (-1						!= path.indexOf("VoiceMailRoute"))
			)
		{
			return true; // update value in gui if it's on current page(s)
		}
			
		else if(   (-1 						!= path.indexOf("RangeOrSingle"))
			||		(-1							!= path.indexOf("SingleDN"))
			||		(-1							!= path.indexOf("MultipleDN_from"))
			||		(-1							!= path.indexOf("TemplateOrDNdata"))
				)
		{
			return true; // update value in gui if it's on current page(s)
		}
		
		else if(	   (0							 == path.compareToIgnoreCase("NMIS1|DNdata|PerDNAdmin|S|AutoAssign"))
				|| (0							 == path.compareToIgnoreCase("NMIS1|DNdata|PerDNAdmin|S|ShowTargetLines"))
		)
		{
			return true; // update value in gui if it's on current page(s)
		}

		else {
			return false; // path is not of interest to smart gui, not displayed on any page.
		}
	}

    protected String getWizardInstanceTitle() { return "Add Users Wizard";}

// *************************************************************************
// page method defintions follow
// *************************************************************************

	private String[][]	p1_formdata={ {"NMIS1|DNdata|Selection|To|S|NewUsers", 	    "GenDataNode",	null, 	     null },
									  {"NMIS1|DNdata|Selection|From|S|TemplateOrDNdata","GenDataNode",	null, 	     null },
									{ "NMIS1|DNdata|Selection|From|S|TemplateSelection", "GenDataNode", null, null, } 
                                      // __formdata array  NAME PATH                                       DATATYPE                    LABEL CHECKFUNCTION
									 };

	final private static String VM_SECTION="NMIS1|DNdata|Set|VoiceMail|S|";

	/**
	 * The loop index i is passed as the item index, so each field gets its own position; a
	 * VMISException on one row writes an exception comment and the loop goes on with the rest.
	 */
	public void page1(HttpServletRequest request, PrintWriter pw, Integer currentPage)
	{
        HTMLGenerator.BeginJavaScript(pw);
        HTMLGenerator.EndJavaScript(pw);

        // The form and table opened here are closed together by the println after the loop, so
        // every path out of this method must reach that line.
        print_FORM_Header(pw, currentPage);
        HTMLGenerator.print_TABLE_Header(pw, "Add Users");

        for(int i = 0; i < p1_formdata.length; ++i) // for each path in p1_formdata
        {
            try
            {
                wi.vmis.VMIS_GenItemInputHTML(p1_formdata[i][0],// path
                                            p1_formdata[i][1],	// nodetype
                                            pw,			    	//printWriter
                                            i,				    //index
                                            null,				//OPTIONSFUNCTION
                                  						p1_formdata[i][2],	//labels param
                                  						 p1_formdata[i][3]	//checkfunctions param;
                                            );
            } catch (VMISException e) {
                HTMLGenerator.AddExceptionComment(pw, e);
            }
        }
        pw.println("</TABLE></FORM>");

	} // end of page1()
	
	/**
	 * The whole PerDNSettings subtree is rendered as one GenPageNode call instead of field by
	 * field; if it fails, a message and exception comment are written, and the closing form tag
	 * and help text below are still printed.
	 */
	public void page2(HttpServletRequest request, PrintWriter pw, Integer currentPage)
	{
        HTMLGenerator.BeginJavaScript(pw);//this is where the js would be currently. Perhaps there is none needed
        HTMLGenerator.EndJavaScript(pw);

		try 
		{
			print_FORM_Header(pw, currentPage);
            wi.vmis.VMIS_GenItemInputHTML("NMIS1|DNdata|PerDNSettings",	// node path
                                        "GenPageNode",		// nodetype
                                        pw,				// printWriter
                                        0,				// index
                                        null,				// OPTIONSFUNCTION 
                                        null,				// labels param
                                        null);              // checkfunctions param

        } catch(VMISException vme) {
        	pw.println("<P>There was a problem loading the page.<P>" );
            HTMLGenerator.AddExceptionComment(pw, vme);
        }// end try/catch block

		pw.println("</FORM>");
    	pw.println("<P>Names and Target Lines entered on this page will be applied to the 'Name' and 'Line assignment' settings ");
    	pw.println("of the applicable DN.  Any value left blank will result in no change to the existing setting(s).  The existing");
    	pw.println("settings are not reflected on this page.");
    	pw.println("<P>The 'Public length (max)' setting can be found in the Unified Manager under ");
    	pw.println("<I>Services</I>, <I>Telephony Services</I>, <I>General settings</I>, <I>DN lengths</I>, <I>Received # length</I>." );
	} // end of page2()

	/**
	 * Unlike p1_formdata, rows have only three columns, and page3 passes the third as the label,
	 * not a check function. page8 also hands this table to addMultipleItems with a "CallPilot - "
	 * prefix.
	 */
	private String[][]	p3_formdata={
            // __formdata array  NAME PATH                                                      DATATYPE          LABEL
            { "NMIS1|DNdata|Set|VoiceMail|S|AddVoiceMail",       "NmisDataNode",   null },
            { "NMIS1|DNdata|Set|VoiceMail|S|VoiceMailInDir",     "NmisDataNode",   null },
    	    { "NMIS1|DNdata|Set|VoiceMail|S|VoiceMailRoute",     "NmisDataNode",   null },
			{ "NMIS1|DNdata|Set|VoiceMail|S|VoiceMailFacilityLine",	"NmisDataNode",   null },
			{ "NMIS1|DNdata|Set|VoiceMail|S|VoiceMailFacilityPool", "NmisDataNode",   null }
  		};

	/**
	 * The two window functions defined here are the targets of the javascript: links in the help
	 * text below, so their names must match the HREF strings.
	 */
	public void page3(HttpServletRequest request, PrintWriter pw, Integer currentPage)
	{
        HTMLGenerator.BeginJavaScript(pw);
        HTMLGenerator.printOpenWindowFunction(pw, "UnifiedManagerWindow", "/mgmt.html", true );
        HTMLGenerator.printOpenWindowFunction(pw, "CallPilotWindow", "/Voicemail-cgi-bin/F983Wui.exe", false );
        HTMLGenerator.EndJavaScript(pw);


        print_FORM_Header(pw, currentPage);
        
        HTMLGenerator.print_TABLE_Header( pw, "CallPilot Voice Messaging");

		for( int i=0; i<p3_formdata.length; ++i) // for each path in p3_formdata
			{
			try {
				wi.vmis.VMIS_GenItemInputHTML( p3_formdata[i][0],	// path
                                               p3_formdata[i][1],	// nodetype
                                               pw, 					// printWriter
                                               i,	 				// index
                                               null, 				// OPTIONSFUNCTION 
                                               p3_formdata[i][2],	// label
                                               null);           	// checkfunctions
			} catch (VMISException ve) {
    	        	pw.println("<P>There was a problem loading the page.<P>" );
            		HTMLGenerator.AddExceptionComment(pw, ve);
			} // end try/catch
		} // end for( int i=0; i<p3_formdata.length; ++i)
        pw.println("</TABLE></FORM>");
    	// The help text is written after the form and table are closed, so it sits below the
    	// inputs.
    	pw.println("If you choose to add a CallPilot subscriber mailbox "
		   +"for each of the new users you <B>must</B> ensure that:"
		   +"<UL><LI>"
		   +"the CallPilot voicemail system is initialized (via <A HREF=\"javascript:CallPilotWindow();\">CallPilot Manager</A>); and" 
		   +"<LI>a keycode for a sufficient number of subscriber mailboxes "
		   +"has been entered (via <A HREF=\"javascript:UnifiedManagerWindow();\">Unified Manager</A>.)"
		   +"<P>"
        );

	}


	/**
	 * Shared between page4, which renders it, and page8, which lists it as one summary item.
	 */
	private String DNdata_LA="NMIS1|DNdata|Set|LineAccess|LineAssign";

	/**
	 * Unlike pages 1, 3, 6 and 7, no form header is printed; the subtree goes into a bordered
	 * table with index 1. Any Exception, not only VMISException, is caught and reported in the
	 * page.
	 */
	public void page4(HttpServletRequest request, PrintWriter pw, Integer currentPage) {

        HTMLGenerator.BeginJavaScript(pw);

		try {
            HTMLGenerator.EndJavaScript(pw);

			pw.println( "<BR><BR>\n" );
        	pw.println( "<TABLE BORDER=1 ALIGN=center CELLPADDING=3 CELLSPACING=0 WIDTH=90% BGCOLOR=#FFFFFF>" );
            wi.vmis.VMIS_GenItemInputHTML(DNdata_LA,   	// node path
                                          "GenPageNode", // nodetype
                                          pw,			   // printWriter
    	        					      1,		    	// index
                                          null,         // OPTIONSFUNCTION
                                          null,         // labels param
                                          null );       // checkfunctions param
        	pw.println( "</TABLE>\n" );


        } catch (Exception e) {
            pw.println("<P>There was a problem loading the page.<P>" );
            HTMLGenerator.AddExceptionComment(pw, e);
        }
    } // end of page4()

    /**
     * Pool-access counterpart of DNdata_LA, rendered by page5 and listed by page8.
     */
    private String DNdata_PA = "NMIS1|DNdata|Set|LineAccess|PoolAccess";

	final private static String CAP_SECTION="NMIS1|DNdata|Set|Capabilities|S|";

    /**
     * Same layout as page4, but for the pool-access subtree.
     */
    public void page5(HttpServletRequest request, PrintWriter pw, Integer currentPage) {
        HTMLGenerator.BeginJavaScript(pw);

        try {
            HTMLGenerator.EndJavaScript(pw);

            pw.println( "<BR><BR>\n" );
            pw.println( "<TABLE BORDER=1 ALIGN=center CELLPADDING=3 CELLSPACING=0 WIDTH=90% BGCOLOR=#FFFFFF>" );
            wi.vmis.VMIS_GenItemInputHTML(DNdata_PA,   	// node path
                                          "GenPageNode", // node type
                                          pw,			// printWriter
    	        					      1,			// index
                                          null,   		// OPTIONSFUNCTION
                                          null,       	// labels param
                                          null );       // checkfunctions param
            pw.println( "</TABLE>\n" );


        } catch (Exception e) {
            pw.println("<P>There was a problem loading the page.<P>" );
            HTMLGenerator.AddExceptionComment(pw, e);
        }
    } // end of page5()

	/**
	 * Here the third column is passed as the check function, not as a label as in p3_formdata. It
	 * holds eleven capability paths, and all of them are also summarized by page8.
	 */
	private String[][]	p6_formdata={
		    // __formdata array  NAME PATH 										DATATYPE    	  CHECKFUNCTION
			{ "NMIS1|DNdata|Set|Capabilities|S|DNDBusy", 			"NmisDataNode",    null },
			{ "NMIS1|DNdata|Set|Capabilities|S|Handsfree",			"NmisDataNode",    null },
			{ "NMIS1|DNdata|Set|Capabilities|S|HFAnsBack", 		"NmisDataNode",    null },
			{ "NMIS1|DNdata|Set|Capabilities|S|PickupGroup",		"NmisDataNode",    null },
			{ "NMIS1|DNdata|Set|Capabilities|S|PageZone",			"NmisDataNode",    null },
			{ "NMIS1|DNdata|Set|Capabilities|S|Paging",				"NmisDataNode",    null },
			{ "NMIS1|DNdata|Set|Capabilities|S|DirDial", 			"NmisDataNode",    null },
			{ "NMIS1|DNdata|Set|Capabilities|S|PriorityCall", 		"NmisDataNode",    null },
			{ "NMIS1|DNdata|Set|Capabilities|S|AuxRinger", 			"NmisDataNode" ,   null },
			{ "NMIS1|DNdata|Set|Capabilities|S|AllowRedir",			"NmisDataNode",    null },
            { "NMIS1|DNdata|Set|Capabilities|S|RedirRing", 			"NmisDataNode",    null }
	};

    final private static String CFWD_SECTION="NMIS1|DNdata|Set|Capabilities|CFWDSettings|S|";

	public void page6(HttpServletRequest request, PrintWriter pw, Integer currentPage)
	{
        HTMLGenerator.BeginJavaScript(pw);
        HTMLGenerator.EndJavaScript(pw);

        print_FORM_Header(pw, currentPage);
        HTMLGenerator.print_TABLE_Header(pw, "Capabilities");

        for(int i = 0; i < p6_formdata.length; ++i ) { // for each path in p6_formdata
        	try {
                wi.vmis.VMIS_GenItemInputHTML(p6_formdata[i][0], 	// path
											p6_formdata[i][1], 		// nodetype
											pw,		// printWriter
											i,			    		// index
											null, 					// OPTIONSFUNCTION -- for templates
											null,					// labels param
											p6_formdata[i][2] );		//checkfunctions param
			} catch (VMISException vee) {
                	pw.println("<P>There was a problem loading the page.<P>" );
	            HTMLGenerator.AddExceptionComment(pw, vee);
	        }// end try/catch block
        }

        pw.println("</TABLE></FORM>");

	}

	/**
	 * Row 3 points into the GenPage part of the tree instead of CFWDSettings, yet it is rendered
	 * and summarized with the call forward items.
	 */
	private String[][] p7_1_formdata ={
    	/* index 0 */ { "NMIS1|DNdata|Set|Capabilities|CFWDSettings|S|FwdNATo", "GenDataNode", 	null},
	    /* index 1 */ { "NMIS1|DNdata|Set|Capabilities|CFWDSettings|S|FwdNADelay", "GenDataNode", 	null},
		/* index 2 */ { "NMIS1|DNdata|Set|Capabilities|CFWDSettings|S|FwdBusy", "GenDataNode", 		null},
		/* index 3 */ { "NMIS1|GenPage|S|VoicemailDN", "GenDataNode", 								null},
	};

	private static final String HL_SECTION = "NMIS1|DNdata|Set|Capabilities|Hotline|S|";
	private String[][] p7_2_formdata ={
		{ "NMIS1|DNdata|Set|Capabilities|Hotline|S|HLType", "NmisDataNode", null},
		{ "NMIS1|DNdata|Set|Capabilities|Hotline|S|HLInternalNo", "NmisDataNode", null},
		{ "NMIS1|DNdata|Set|Capabilities|Hotline|S|HLResource", "NmisDataNode", null},
		{ "NMIS1|DNdata|Set|Capabilities|Hotline|S|HLExternalNo", "NmisDataNode", null}
	};

	/**
	 * Both tables sit inside one form opened here and closed by the final println, so the Call
	 * Forward and Hotline inputs are submitted together.
	 */
	public void page7(HttpServletRequest request, PrintWriter pw, Integer currentPage)
	{
        HTMLGenerator.BeginJavaScript(pw);
        HTMLGenerator.EndJavaScript(pw);

        print_FORM_Header(pw, currentPage);
        HTMLGenerator.print_TABLE_Header(pw, "Call Forward");

		// i is declared outside the loops because its final value is used as the start index for
		// the Hotline items.
		int i, j;
        for(i = 0; i < p7_1_formdata.length; ++i)
		{
        	try
			{
		  		wi.vmis.VMIS_GenItemInputHTML(p7_1_formdata[i][0], 	// path
											  p7_1_formdata[i][1], 	// nodetype
      			    						   pw,					// printWriter
      				    			   i,			    		// index
		        			                  null,					// OPTIONSFUNCTION
        			        			 null,					// labels param
                						  p7_1_formdata[i][2] );	//checkfunctions param
			} 
			catch (VMISException vee)
			{
                	pw.println("<P>There was a problem loading the page.<P>" );
	            HTMLGenerator.AddExceptionComment(pw, vee);
	        }// end try/catch block
		}
        pw.println("</TABLE>");
		pw.println("<P>");
        HTMLGenerator.print_TABLE_Header(pw, "Hotline");
		// After the first loop i equals p7_1_formdata.length, which is 4, so the Hotline rows get
		// indices 4, 5, 6 and 7 and never repeat a Call Forward index.
		for(j = 0; j < p7_2_formdata.length; ++j)
		{
			try
			{
                // indices continue after the call forward items
                wi.vmis.VMIS_GenItemInputHTML(p7_2_formdata[j][0], 	// path
											p7_2_formdata[j][1], 		// nodetype
											pw,	// printWriter
											j + i,			    		// index
											null, 					// OPTIONSFUNCTION 
											null,					//labels param
											p7_2_formdata[j][2]);		//checkfunctions param
			}
			catch (VMISException ve)
			{
				pw.println("<P>There was a problem loading the page.<P>" );
      		    HTMLGenerator.AddExceptionComment(pw, ve);
	        }
		}

        pw.println("</TABLE></FORM>");
	}

	/**
	 * Builds the summary in three steps: the page 1 choices, then the DNInfo item of each per-DN
	 * child that has a value, then, only without a template, the items from pages 3 to 7.
	 */
	public void page8(HttpServletRequest request, PrintWriter pw, Integer currentPage)
	{
		SummaryTableGenerator stg = new SummaryTableGenerator(wi.vmis);

        // The display variant of NewUsers is summarized, while page1 edits NewUsers itself.
        stg.addItem( "NMIS1|DNdata|Selection|To|S|NewUsersDisplay",
                "GenDataNode", null );
		stg.addItem( p1_formdata[1][0],
                p1_formdata[1][1], null );
		stg.addItem( p1_formdata[2][0],
                p1_formdata[2][1], null );

		// use full paths for first-level objects of DN data tree
		try
		{
			// Each child comes back as a String[] that toPathString turns into a path, to which
			// "|S|DNInfo" is appended. An exception in any read ends the rest of this loop but not
			// the summary.
			String [][] path_array = wi.vmis.VMIS_GetChildren( "NMIS1|DNdata|PerDNSettings", "GenPageNode" );
			for(int num=0; num < path_array.length; ++num)
			{
                // only add the DNInfo item to the summary list if it has a value
				String path = VMISbasenode.toPathString(path_array[num]) + "|S|DNInfo";
                String dnInfoChildVMS = wi.vmis.VMIS_GetValue(path, "GenDataNode");

                // Both null and empty values are skipped, so DNs with no info entered get no
                // summary row.
                if (null != dnInfoChildVMS && 0 != dnInfoChildVMS.length()) {
                    stg.addItem( path, "GenDataNode", null );
                }
			}//end for		
		} catch (Exception ex){
			HTMLGenerator.AddExceptionComment(pw, ex);
		}

		// These pages were skipped by navigation when a template was chosen, so their items are
		// left out of the summary as well.
		if(!skipDefineInWizardPages())// if we're not using a template ...
		{
			stg.addMultipleItems(p3_formdata,"CallPilot - ");
			stg.addItem(DNdata_LA, "GenPageNode", null);
			stg.addItem( DNdata_PA, "GenPageNode", null );
			stg.addMultipleItems(p6_formdata,"Capabilities - ");
			stg.addMultipleItems(p7_1_formdata,"Call Forward - ");
			stg.addMultipleItems(p7_2_formdata,"Hotline - ");
		}

		// Output is written only here, after all items are added, so items added after this call
		// would not appear.
		stg.generate(pw);
	} // end of page8()
}
