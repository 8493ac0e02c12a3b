package melnedex;

import melnedex.html.HTMLGenerator;
import melnedex.html.SummaryTableGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import vmis.exceptions.VMISException;
import vmis.utility.dect.DECTInterface;

/**
 * Aggregation Engine for DECT Config Wizard
 */
public class DECTConfigAggregationEngine extends AggregationEngine
{
     /**
      * Constructor
      * @param wi      WizardInstance object to serve
      * @throws  Exception if it can't create a VMIS instance or DECT cannot be used.
      */
    public DECTConfigAggregationEngine ( WizardInstance wi ) throws Exception
    {
        // By the time this returns, the VMIS session exists, page1 through page3 have been found,
        // and the background thread has started.
        super ( wi );
        
        // Check if we can use this wizard
        if ( !DECTInterface.isDECTAllowed(wi.vmis) )
        {
            // Construction aborts if the system disallows DECT.
            throw new LaunchFailedException("DECT cannot be used on this system.");
        }
        
        // Update the invoke count
        try
        {
            // This is only a usage counter, so a failure here does not stop the wizard.
            wi.vmis.VMIS_UpdateInvokeCount( "NMIS1|DECT|Apply|InvokeConfiguration", 1, "GenMenuItemNode");
        }
        catch ( VMISException e )
        {
            // doesn't matter, it's just for stats
        }
    }

    /**
     * @see melnedex.AggregationEngine#initialBackgroundSetup()
     */
    protected void initialBackgroundSetup()
    {
        // No background stuff for this
    }

    /**
     * @see melnedex.AggregationEngine#getNumberOfPages()
     */
    public int getNumberOfPages()
    {
        // Must match the page methods: page1, page2 and page3 exist.
        return 3;
    }

    /**
     * @see melnedex.AggregationEngine#informUpdate(java.lang.String)
     */
    protected boolean informUpdate( String path )
    {
        // Never need to reload the page
        return ( false );
    }
    
    /**
     * @see melnedex.AggregationEngine#getWizardInstanceTitle()
     */
    protected String getWizardInstanceTitle()
    {
        // Returns a literal because the superclass constructor calls this before this class's
        // fields are set.
        return "DECT Configuration Wizard";
    }


    /** data holder for the first page */
    private String p1_formdata[][] = {  {"NMIS1|DECT|S|DECTReset",        "GenDataNode", null},
            							{"NMIS1|DECT|S|PARI",              "GenDataNode", null},
                                        {"NMIS1|DECT|S|InstallName",       "GenDataNode", null},
                                        {"NMIS1|DECT|S|MobileRecording",   "GenDataNode", null},
                                        {"NMIS1|DECT|S|EnableCallWaiting",   "GenDataNode", null}
    	                              };   
    /**
     * Displays the first page.
     * @param request     HttpServletRequest object for the servlet call that lead to this page
     * @param out         PrintWriter output for response
     * @param pageIndex   Integer for which page this is.
     */
    public void page1( HttpServletRequest request, PrintWriter out, Integer pageIndex )
    {

        // An empty script block.
        HTMLGenerator.BeginJavaScript(out);

        HTMLGenerator.EndJavaScript(out);

        // Print the top of all wizard pages
        this.print_FORM_Header( out, pageIndex );
   
        HTMLGenerator.print_TABLE_Header(out, "General");
        
        // Setup all the fields for the page
        for ( int i = 0; i < p1_formdata.length; i++)
        {
	        // Setup all the fields for the page
	    	try
	    	{
				// The loop index is passed as the item's position on the form.
				wi.vmis.VMIS_GenItemInputHTML( p1_formdata[i][0], 
				                              p1_formdata[i][1],
				                              out,
				                              i,
				                              null,
				                              p1_formdata[i][2],
				                              null);
			}
			catch ( VMISException e )
			{
				HTMLGenerator.AddExceptionComment( out, e );
			}
	    }
		// Closes both the table opened by print_TABLE_Header and the form opened by
		// print_FORM_Header.
		out.println("</TABLE></FORM>");
  
        String warning="Reset DECT module to the factory default settings?";
		out.println("Use the "+getWizardInstanceTitle()+" only to configure a DECT module that has the factory default ");
        out.println("settings.  If you wish to configure a DECT module that does not have the factory default settings ");
        out.println("you <B>must</B> select the '"+warning+"' option.<BR><P>");
        out.println("In either case, all existing programming on the DECT module will be erased.");
    }

        
    /**
     * Displays the second page.
     * @param request     HttpServletRequest object for the servlet call that lead to this page
     * @param out         PrintWriter output for response
     * @param pageIndex   Integer for which page this is.
     */
    public void page2( HttpServletRequest request, PrintWriter out, Integer pageIndex )
    {

        HTMLGenerator.BeginJavaScript(out);

        HTMLGenerator.EndJavaScript(out);

        // Print the top of all wizard pages
        this.print_FORM_Header( out, pageIndex );   

        try
        {
            wi.vmis.VMIS_GenItemInputHTML( "NMIS1|DECT|DECTreadyDNs", 
                                          "GenPageNode",
                                          out,
                                          1,
                                          null,
                                          null,
                                          null );
        }
        catch ( VMISException e )
        {
            HTMLGenerator.AddExceptionComment(out, e);
        }

        out.println("</TABLE></FORM>");
    }

    
   	/**
   	 * Displays the third page.
   	 * @param request     HttpServletRequest object for the servlet call that lead to this page
   	 * @param out         PrintWriter output for response
   	 * @param pageIndex   Integer for which page this is.
   	 */
   	public void page3( HttpServletRequest request, PrintWriter out, Integer pageIndex )
	{

		// The summary page prints no form header. It shows the page 1 items plus
		// CreatePortableInfo.
		SummaryTableGenerator st = new SummaryTableGenerator( wi.vmis );
		
		// Add the multiple items
		st.addMultipleItems(p1_formdata);	
		
		// Setup the create portable info on the device
		st.addItem("NMIS1|DECT|S|CreatePortableInfo", "GenDataNode", null);
		
		st.generate( out );
	}
   	
}
