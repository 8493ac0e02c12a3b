package melnedex;

import melnedex.html.HTMLGenerator;
import melnedex.html.SummaryTableGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.NMIS1__path.NVTemplate__path.S__path.TemplateSelect__node;
import vmis.utility.errorlogger.EL;

/**
 * Wizard for editing a NetVision template.
 */
public class NVTemplateAggregationEngine extends AggregationEngine
{
	public NVTemplateAggregationEngine(WizardInstance wiInput)
	throws Exception
	{
		// The superclass constructor runs first, so state it sets up, such as wi, is ready before
		// any page method here runs.
		super(wiInput);
	}

	/**
	 * The things that are relevant to us
	 * regarding the name of any given parameter.
	 */
	private String[] NameUpdate = {"Label","Index","Code","Toggle","CallType"};


	/**
	 * This wizard is relevant to parameters whose path
	 * contains "Name" or "Type".
	 */
	protected boolean informUpdate(String param_path_name)
	{
		// neither "Name" nor "Type" in the path
		if(	(-1 == param_path_name.indexOf("Name")) &&
			(-1 == param_path_name.indexOf("Type"))) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void initialBackgroundSetup() {
	}
	
	private String selected_template_path = null;

    private static final String TEMPLATE_SELECT  = "NMIS1|NVTemplate|S|TemplateSelect";

	/**
	 * {@inheritDoc}
	 */
	@Override
    public int getNumberOfPages()
	{
    	// Matches page1 to page4 below.
    	return 4;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected java.lang.String getWizardInstanceTitle() {
		return "Edit NetVision Template Wizard";
	}

	/**
	 * Picks up the path of the template selected by the user.
	 */
    private void ensureTemplateSelected(VMIS vmis)
    throws VMISFatalException {
        try
        {
            // The selection is read only on the first call and then kept for the life of this
            // wizard instance, so later calls return the first path read.
            if(null==selected_template_path) // only pick up this value once 
            {
                TemplateSelect__node n =
                    (TemplateSelect__node)vmis.getNode(TEMPLATE_SELECT, "NmisDataNode");
                // The returned path is the prefix for the template name path on page 2 and for the
                // feature list on page 3.
                selected_template_path = n.getSelectedTemplate(vmis);
            }
        }
        catch(Exception e)
        {
        	// Any failure, including a failed cast of the node, surfaces as fatal.
        	throw new VMISFatalException(e);
        }
    }

	/**
	 * Page 1 is the template select screen.
	 */
    public void page1(
	    HttpServletRequest request,
	    PrintWriter pw,
	    Integer page_number
    )
    {
        try {
        	HTMLGenerator.BeginJavaScript(pw);
        	HTMLGenerator.EndJavaScript(pw);
        	
            print_FORM_Header(pw, page_number);
            
            HTMLGenerator.print_TABLE_Header(pw, "NetVision Template");
		    wi.vmis.VMIS_GenItemInputHTML(TEMPLATE_SELECT,"NmisDataNode",pw,1, null, null, null);
        } catch(VMISException ve) {
 			pw.println("<P>There was a problem loading the page.<P>");
			HTMLGenerator.AddExceptionComment(pw, ve);
        }

        // This is outside the try, so the table and form are closed even when loading failed.
        pw.println("</TABLE></FORM>");
    }

    private String Templatename_path = "|General|S|Templatename";
    private boolean adjusted_tempn_path = false;

    /**
     * This is page 2.
     * We display the name of the template which
     * is selected.
     */
    public void page2(
    	HttpServletRequest request,
        PrintWriter pw,
        Integer page_number
    )
    {
        try {

            ensureTemplateSelected(wi.vmis);
            
            // prefix the template path only once
            if(!adjusted_tempn_path) {
                // The flag stops the prefix being added again when page 2 is shown more than once;
                // a template path T gives "T|General|S|Templatename". Page 4 uses this field as it
                // stands, so it holds the full path only after page 2 has run.
                Templatename_path = selected_template_path + Templatename_path;
           	adjusted_tempn_path = true;
			}
			
        	HTMLGenerator.BeginJavaScript(pw);
        	HTMLGenerator.EndJavaScript(pw);
        	
            print_FORM_Header(pw, page_number);
            
            HTMLGenerator.print_TABLE_Header(pw, "NetVision Template General Information");
	    wi.vmis.VMIS_GenItemInputHTML(Templatename_path,"GenDataNode",pw,1, null, null, null);

			pw.println("</TABLE></FORM>");
        } catch(Exception e) {
 			pw.println("<P>There was a problem loading the page.<P>");
			HTMLGenerator.AddExceptionComment(pw, e);
        }

    }

    /**
     * Feature list table data for page 3.
     */
    private String[][] p3_tabledata = null;

    /**
     * Set once the feature list table data has been built.
     */
    private boolean tabledata_initialized = false;

    /*
     * Parameters shown for each feature.
     */
    private String[] FList = {
	    "Type", "Name", "Label", "Code", "DTMFDescription", "DTMFLabel", "DTMFString"
        };

    /**
     * This is page 3.
     * We display the features list and allow them to change.
     */
    public void page3(
	HttpServletRequest request,
	PrintWriter pw,
	Integer num
    )
    {

        try
        {

        	if(!tabledata_initialized)
        	{

        		// The flag is set before the build, so if the build throws, it is not retried on
        		// later visits.
        		tabledata_initialized = true;

				// ensure we are set up
				ensureTemplateSelected(wi.vmis);

        int i;

				// pull the features list
				String[][] feature_paths =
					wi.vmis.VMIS_GetChildren(
                        selected_template_path + "|Features",  
						"GenPageNode");

				// one title row plus one row per parameter for each feature
				p3_tabledata =
					new String[feature_paths.length * (FList.length + 1)][2];

				// pull out the relevant information
				for(i = 0;i<feature_paths.length;i++)
				{

				      // Each feature takes FList.length + 1 = 8 rows, so feature 2 starts at row
				      // 16 and its parameters fill rows 17 to 23.
				      int title_row = i * (FList.length+1);
				    // first of all the feature name as title row
				    p3_tabledata[title_row][0] = null;
				    // A null path with a label marks a title row rather than an input row.
				    p3_tabledata[title_row][1] =
				    	wi.vmis.VMIS_GetName(feature_paths[i], "GenPageNode");

				    // next the parameter paths
				    for(int j = 0;j<FList.length;j++)
				    {
				    	// path is the path
				    	// label is null (generate)
						   	p3_tabledata[title_row+1+j][0] =
				            VMISbasenode.toPathString(
                            feature_paths[i]
                        )
                        +
							"|S|" + FList[j];
								p3_tabledata[title_row+1+j][1] = null;
	                }

	            }
				}
	        }
		catch(Exception e)
		{
			pw.println("<P>There was a problem loading the page.<P>");
			HTMLGenerator.AddExceptionComment(pw, e);
			EL.getInstance().log(e);
		}

        	HTMLGenerator.BeginJavaScript(pw);
        	HTMLGenerator.EndJavaScript(pw);

        int tableStart = 0;
        tableStart += wi.vmis.VMIS_GenDataTableInputHTML(p3_tabledata,"NetVision Feature List", pw, tableStart ); // write the table HTML for p3_tabledata from row tableStart

    }
    /**
     * This is page 4, the summary.
     */
    public void page4(
	HttpServletRequest request,
	PrintWriter pw,
	Integer num
    )
    {
		SummaryTableGenerator stg =
			new SummaryTableGenerator(wi.vmis);

		stg.addInTableTitle("General");

		stg.addItem(TEMPLATE_SELECT, "NmisDataNode", null);
		stg.addItem(Templatename_path, "GenDataNode", null);
		
		stg.addTableData(p3_tabledata);

		stg.generate(pw);

    }
}
