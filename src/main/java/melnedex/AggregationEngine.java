package melnedex;

import melnedex.html.HTMLGenerator;

import appengine.AppEngHolder;
import appengine.WizardInstance;
import appengine.exceptions.AppEngException;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISChildAlreadyExistsException;
import vmis.exceptions.VMISChildCouldNotDeleteException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;

/**
 * Base engine for one wizard instance. Subclasses must declare public methods page1 through pageN,
 * where N is getNumberOfPages(), each taking (HttpServletRequest, PrintWriter, Integer).
 * Construction fails if any of them is missing.
 */
public abstract class AggregationEngine  implements Runnable, CmdLineMelneDex
{
	// Method array to hold the references
	// to the page methods.
	protected Method[] page_methods = null;
	
	private Date last_access_date = new Date();
		
	protected WizardInstance wi = null;
	
	/**
	 * Creates a new AggregationEngine instance for a specific wizard instance.
	 * <P>All of the engines rely on a VMIS instance; if that instance cannot be
	 * created, a VMISException is thrown.
	 * @param wi 		WizardInstance object
	 * @throws Exception	if there is a problem creating a VMIS instance or finding the page methods.
	 */
	public AggregationEngine( WizardInstance wi) throws Exception
	{
		this.wi = wi;
		// This runs inside the superclass constructor, before subclass fields are initialised, so
		// getWizardInstanceTitle() must not depend on subclass instance state.
		this.wi.setWizardTitle( getWizardInstanceTitle() );

		try
		{
			// Generate the vmis instance
			wi.vmis = new VMIS(wi.server, wi.username, wi.password);
			// The credentials are cleared only after the VMIS session has been built from them. If
			// VMIS construction throws, these lines are never reached and the exception
			// propagates.
			wi.server = "";
			wi.username= "";
			wi.password = "";
		}
		catch ( VMISException e)
		{				
			throw e;
		}
	
		// Static and built once, so it is shared by every engine. getMethod matches parameter
		// types exactly, so page methods must take Integer, not int.
		if ( null == page_method_signature )
		{   	
			page_method_signature = new Class [3];
			page_method_signature[0] = Class.forName("javax.servlet.http.HttpServletRequest");
			page_method_signature[1] = Class.forName("java.io.PrintWriter");
			page_method_signature[2] = Class.forName("java.lang.Integer");
		}

		// Throws NoSuchMethodException here, aborting construction, if any page method is absent
		// or not public.
		getPageMethods(getNumberOfPages());
				
		// Started at the end of the superclass constructor, so the thread can begin while a
		// subclass constructor body is still running. run() sleeps first.
		background_setup_thread = new Thread(this, this.wi.getWizardTitle()+" background setup");
		background_setup_thread.start();
	}

	
	Thread background_setup_thread = null;
	
	private static final long BACKGROUND_SETUP_WAIT = 3500L;

	/**
	 * Body of background setup thread
	 */
	public void run()
	{
		// Yield control to allow servlet
		// the ability to display first page
		try 
		{
			// Gives the servlet about 3.5 seconds to render the first page before setup takes the
			// VMIS lock. An interrupt only ends the wait early.
			Thread.sleep(BACKGROUND_SETUP_WAIT);
		} 
		catch (InterruptedException ie) 
		{
		}

		// Do some initial setup in background
		synchronized( wi.vmis )
		{
			// Holds the same lock as page rendering and updates, so setup never interleaves with
			// them. Any exception is dropped.
			try 
			{
				initialBackgroundSetup();
			} 
			catch ( Exception e)
			{
				// Probably don't care. We were probably shutdown.
			}
		}

		// No longer need this thread
		background_setup_thread = null;
	}

	/**
	 * Do extra setup functions in background.
	 */
	protected abstract void initialBackgroundSetup();
	
	
	/**
	 * Loads the TnS info from the system.
	 * <P> This method performs a VMIS_GetChildren so the list of the 
	 * terms and sets is loaded by the vmis instance.
	 */
	protected void loadTnSList()
	{
		try
		{
			// Only warms the VMIS child list. Failures are ignored and the caller gets no
			// indication.
			wi.vmis.VMIS_GetChildren("Services|KSU||TelephonyFeatures|DNs|TermsNSets", "GenPageNode");
		}
		catch ( VMISException e)
		{
		}
	}

	
	/**
	 * Loads the Lines list from the system.
	 * <P> This method performs a VMIS_GetChildren so the list of lines is loaded
	 * by the vmis instance.
	 */
	protected void loadLinesList()
	{
		try
		{
			wi.vmis.VMIS_GetChildren("Services|KSU||TelephonyFeatures|Lines|AllLines", "GenPageNode");
		}
		catch ( VMISException e)
		{
		}
	}

	
	/**
	 * Gets date when this instance was last accessed
	 * @return last access time
	 */
	public final Date getLastAccessDate()
	{
		return last_access_date;
	}
	
	/**
	 * Return value of <CODE>service</CODE> indicating
	 * the wizard was canceled.
	 */
	public static final String SERVICE_CANCEL = "C";
	
	/**
	 * Return value of <CODE>service</CODE> indicating
	 * the apply was requested.
	 */
	public static final String SERVICE_APPLY = "A";
	
	
	/**
	 * Escapes HTML special characters in text that is echoed back into a page
	 * @param text		text to escape
	 * @return escaped text
	 */
	private static String escapeHtml( String text )
	{
		if ( null == text )
		{
			// A null input yields the text "null", the same as string concatenation of null would
			// produce.
			return "null";
		}

		StringBuffer escaped = new StringBuffer();

		for ( int i = 0; i < text.length(); i++ )
		{
			char c = text.charAt(i);

			switch ( c )
			{
				case '&':  escaped.append("&amp;");  break;
				case '<':  escaped.append("&lt;");   break;
				case '>':  escaped.append("&gt;");   break;
				case '"':  escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;");  break;
				default:   escaped.append(c);
			}
		}

		return escaped.toString();
	}
	
	
	/**
	 *  Services a post to the servlet
	 *  @param request  HttpServleRequest object for the post
	 *  @param response HttpServleResponse object for the servlet post
	 *  @return
	 *  <DL>
	 *  <DT><CODE>SERVICE_CANCEL</CODE>
	 *  <DD>If a user chose to cancel
	 *  <DT><CODE>SERVICE_APPLY</CODE>
	 *  <DD>If a user chose to apply
	 *  </DL>
	 *  Otherwise <CODE>null</CODE> will be returned
	 */
	public final String service(HttpServletRequest request, 
							    HttpServletResponse response)
	throws ServletException, IOException
	{
		// Setup default return values
		String result = null;
		
		// Stamped on every request, including updates and malformed requests.
		last_access_date = new Date();
		
	     // setup responses
		response.setContentType("text/html");
	     // place to print html in response
	     PrintWriter out = response.getWriter();

		// get the action parameter from request
		String action = request.getParameter( "action" );

		// If the FORM is missing the action
		if (null == action)
		{
		    // With no action there is no page top or bottom, only these diagnostic lines.
		    out.println("<P>Action parameter error.<P>");
			String tmp = request.getParameter( "Next >>" );
			
			if (null == tmp )
			{
				out.println("<P>No next parameter . . . .<P>");
			}
			else
			{
				out.println("<P>next parameter: "+escapeHtml(tmp)+"<P>");
			}

		}

		// Check to see if it's the special case of updating the underlying VMIS data
		else if ( 0 == "update".compareToIgnoreCase(action) )
		{
			// Service the update
			service_update ( request, out );
		}
		// Handle the navigation request
		else
		{
			String y_offset = request.getParameter( "yscroll" );

			// Only a number may be placed into the onload script
			if ( HTMLGenerator.isNullOrEmpty(y_offset) || !y_offset.matches("-?[0-9]+(\\.[0-9]+)?") )
			{
				y_offset = "0";
			}

			String onload_code = 	"onload=\"postLoadSetup( 0, "+
									y_offset +
									" ) \"";

			// Print the top of the html for the new page
            HTMLGenerator.Top( out, getWizardInstanceTitle(), onload_code );

			// Get the current page number
			int current_page_num = 0;

			try
  			{
				// A missing page parameter also throws NumberFormatException here, so it ends up
				// as -1 and fails validation below.
				current_page_num = Integer.parseInt( request.getParameter( "page" ) );
 			}
 			catch ( NumberFormatException e )
 			{
  				   		
 				out.println("<P>");
 				HTMLGenerator.AddExceptionComment(out, e);
 				out.println("<P> ---> "+escapeHtml(request.getParameter( "page" ))+"<P>");

  				current_page_num = -1;
 			}

			// Page numbers are 1-based and checked before any page method is indexed.
			if ( isValidPageIndex( current_page_num ) )
			{

		  		try
		  		{
		  	  		int last_page_num = -1;

					// Arguments passed to the page methods, one array for each request. Slot 2 is
					// set by each navigate method just before invoking a page.
					Object[] args_holder = new Object[3];
					args_holder[0] = request;
					args_holder[1] = out;

					// Actions are matched case-insensitively against the submit button labels.
					if ( 0 == "reload".compareToIgnoreCase(action) )
		  			{
		  				last_page_num = service_navigate_reload( args_holder, current_page_num );
		  			}
		  			else if (0 == "Print".compareToIgnoreCase(action) )
		  			{
		  				last_page_num = service_navigate_print( args_holder, current_page_num );
		  			}
					else if (0 == "<< Back".compareToIgnoreCase(action) )
		  			{
		  				last_page_num = service_navigate_back( args_holder, current_page_num );
		  			}
		  			else if (0 == "Next >>".compareToIgnoreCase(action) )
		  			{
		  				last_page_num = service_navigate_next( args_holder, current_page_num );
		  			}
		  			else if (0 == "Cancel".compareToIgnoreCase(action) )
		  	 		{
		  				service_navigate_cancel( request, out, current_page_num );
		  				// Cancel and Apply leave last_page_num at -1, so no navigation buttons
		  				// follow. The result tells the caller what happened.
		  				result = AggregationEngine.SERVICE_CANCEL;
		  	 		}
		  			else if (0 == "Apply".compareToIgnoreCase(action) )
		  			{
		  	  			service_navigate_apply( request, out, current_page_num);
		  	  			result = AggregationEngine.SERVICE_APPLY;
		  			}
		  			else
		  			{
		  				HTMLGenerator.UnknownActionRequest(out, action);
		  			}

					// If a page was displayed then print the buttons
					if ( 0 < last_page_num )
					{
						HTMLGenerator.NavButtons( out, this,
										 request.getRequestURI(),
										 last_page_num );
					}
		  		}
		 		catch ( Exception e )
		 		{
		   	 		out.println("<P>There was a problem loading the page.<P>");
					HTMLGenerator.AddExceptionComment(out, e);
					out.println("<P>");
		 		}
			}
			else
			{
				out.println("<P>Page index ["+current_page_num+"] is not valid.");
			}

			// Put the bottom of page stuff
			HTMLGenerator.Bottom( out, wi.instance_id, true );
		}
		
		return result;
	}

	
	/**
	 * Return if this wizard is ready to apply.  Some wizards may require
	 * information that the user wouldn't necessarily provide on all instances.
	 * @return <B>true</B> if ready to apply, <B>false</B> if not
	 */
	public boolean isReadyForApply()
	{
		// This method should be overridden if it is possible to not be ready for apply,
		// but for most wizards it is always ready
		return true;
	}
	
	/**
	 * Gets this Wizard instance's ID
	 * @return instance ID
	 */
	public final int getInstanceID ()
	{
		return wi.instance_id;
	}
	
	/**
	 * Gets the warning message to display when the apply button is pressed.
	 * <P>This method may be overridden in classes that extend this class to display
	 * information specific to the actual wizard.
	 * @return  string message for an apply warning
	 */
	public String getApplyWarning()
	{
		String tmp = getTimeDescription( wi.vmis.VMIS_GetEstimatedApplyTime() );
		
		// The doubled backslash puts a literal \n into the text, for use inside a JavaScript
		// string.
		return "Apply the "+this.getWizardInstanceTitle()+"?\\n\\n" +
			   "The wizard will take approximately "+tmp+" to apply.";
	}
	
		
	/** Page method parameter structure
     *  Used to call all methods that support a wizard page
     *  <UL>
     *  <LI>HttpServletRequest - The request that spurred call to method
     *  <LI>PrintWriter        - The output handle used to send html back through engine
     *  <LI>Integer            - Which page number is being called
     */
    protected static Class [] page_method_signature = null;

    /**
     * Entry i holds the method "page"+(i+1), so page1 is at index 0. getMethod finds only public
     * methods, inherited ones included.
     */
    protected void getPageMethods( int page_count )
	throws NoSuchMethodException, SecurityException
    {
    	Class c = this.getClass();

    	page_methods = new Method[page_count];

    	for ( int i = 0; i < page_count; i++)
	   {
			page_methods[i] = c.getMethod("page"+(i+1), page_method_signature );
	   }

    }
    
	/**
	 * Constant for seconds per minute 
	 */
	private static final int SECONDS_PER_MINUTE = 60;
	
	/**
	 * Constant for seconds per hour 
	 */
	private static final int SECONDS_PER_HOUR   = 60 * SECONDS_PER_MINUTE;
	
	/**
	 * Constant for seconds per day 
	 */
	private static final int SECONDS_PER_DAY    = 24 * SECONDS_PER_HOUR;
	
		
	/**
	 * Generate final description of number of milliseconds
	 * @param milliseconds		Number of milliseconds, up to MAX_INT seconds
	 * @return Text description
	 */
	public static final String getTimeDescription( long milliseconds )
	{
		// Break down the milliseconds into days, hours, minutes, seconds
		int seconds = (int)(milliseconds / 1000);
		// Integer division already truncates, so floor changes nothing. Each part keeps the sign
		// of the input, so negative input falls through to "no time".
		int days    =  (int)Math.floor( seconds / SECONDS_PER_DAY );
		seconds = seconds - (days * SECONDS_PER_DAY);
		int hours   =  (int)Math.floor( seconds / SECONDS_PER_HOUR );
		seconds = seconds - (hours * SECONDS_PER_HOUR);
		int minutes = (int)Math.floor( seconds / SECONDS_PER_MINUTE );
		seconds = seconds - (minutes * SECONDS_PER_MINUTE);

		// Zero-valued units are left out. For example, 3605000 ms gives "1 hour and 5 seconds".
		Vector temp_vector = new Vector();

		if ( 1 == days )
		{
			temp_vector.add( ""+days+" day" );
		}
		else if ( 1 < days )
		{
			temp_vector.add( ""+days+" days" );
		}

		if ( 1 == hours )
		{
			temp_vector.add( ""+hours+" hour" );
		}
		else if ( 1 < hours )
		{
			temp_vector.add( ""+hours+" hours" );
		}

		if ( 1 == minutes )
		{
			temp_vector.add( ""+minutes+" minute" );
		}
		else if ( 1 < minutes )
		{
			temp_vector.add( ""+minutes+" minutes" );
		}

		if ( 1 == seconds )
		{
			temp_vector.add( ""+seconds+" second" );
		}
		else if ( 1 < seconds )
		{
			temp_vector.add( ""+seconds+" seconds" );
		}

		String result = "";
		if ( 0 != temp_vector.size() )
		{
			for ( int i = 0; i < temp_vector.size(); i++)
			{
				// Parts are separated by spaces, not commas, with "and" before the last part. For
				// example, 90061000 ms gives "1 day 1 hour 1 minute and 1 second". A single part,
				// such as "2 minutes", gets no "and".
				if ( 1 != temp_vector.size() )
				{
					if ( 0 != i ) result = result + " ";
					if ( (temp_vector.size()-1) == i ) result = result + "and ";
				}
				result = result + temp_vector.elementAt(i);
			}
		}
		else
		{
			// Reached for anything under one second, including zero and negative input.
			result = result + "no time";
		}

		return(result);
	}
	
	/**
	 * Gets wizard instance title
	 * @return wizard title
	 */
	protected abstract String getWizardInstanceTitle();

	
	/**
	 * Gets the number of pages that are supported by 
	 * this AggregationEngine instance.
	 * @return int that indicates number of pages
	 */
	public abstract int getNumberOfPages();

	
	/**
	 * Service a user's request for cancelation.
	 * <P>This method assumes that all of the form elements have been removed
	 * leaving only the menu and the buttons.
	 * @param request		HttpServeRequest object for the service request
	 * @param out			PrintWriter object for the response
	 * @param pageIndex		Index for the page the user was at when they pressed cancel
	 */
	protected final void service_navigate_cancel( HttpServletRequest request,
											PrintWriter out,
						                    int		pageIndex )
	{			
		// Only prints the message. service() reports the cancel to its caller through
		// SERVICE_CANCEL.
		out.println("<P>The wizard instance has been cancelled.<P>&nbsp; <P>&nbsp; <P>&nbsp; <P>");
		out.println("<B>[<A HREF=\".\" onClick=\"self.close()\">Close this window</A>]</B>");
	}


	/** Service a user's request to print the menu.
	 *  @param args		Object array of arguments for the page function
	 *  @param pageIndex	Index for the page to print
	 *  @return  Index of page printed
	 *  @throws  All exceptions from page reload are thrown
	 */
	private int service_navigate_print( Object[] args, int pageIndex ) throws IllegalAccessException,
																			  IllegalArgumentException,
																			  InvocationTargetException,
																			  Exception
	{
		// Renders the page exactly as a reload would, then asks the browser to print it.
		int current_page_num = service_navigate_reload( args, pageIndex );

		PrintWriter out = (PrintWriter)args[1];

		out.println("<SCRIPT LANGUAGE=\"JavaScript\">");
		out.println("<!--");
		out.println("window.print();");
		out.println("// --> ");
		out.println("</SCRIPT>  ");

		return( current_page_num );
	}

	
	/**
	 * Handle "reload" navigation by displaying the current page again
	 * @param args			Object[] containing all arguments to the page method
	 * @param pageIndex		int index of current page
	 * @return	Index of reloaded page
	 * @throws Exception	if the page method could not be invoked
	 */
	protected int service_navigate_reload( Object[] args, int pageIndex )
	throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception
	{
		// Replace the page number in the args array
		args[2] = new Integer(pageIndex);

		synchronized ( wi.vmis)
		{
			// Converts the 1-based page number to the 0-based array index. service() has already
			// validated the number.
			page_methods[pageIndex-1].invoke(this, args);
		}

		return( pageIndex );
	}

	
	/**
	 * Handle "back" naviagation
	 * @param args			Object[] containing all arguments to the page method
	 * @param pageIndex		int index of current page
	 * @return	Index of back page
	 */
	protected int service_navigate_back( Object[] args, int pageIndex )
	throws Exception
	{
		// Throws before anything is invoked if Back would go below page 1.
		int back_page_num = getBackPageIndex(pageIndex);

		// Replace the page index in args with
		// the value of back_page_num
		args[2] = new Integer(back_page_num);

		synchronized ( wi.vmis)
		{
			page_methods[back_page_num-1].invoke(this, args);
		}

		return( back_page_num );
	}
	
	
	/**
	 * Handle "next" navigation
	 * @param args			Object[] containing all arguments to the page method
	 * @param pageIndex		int index of current page
	 * @return	Index of next page
	 */
	protected int service_navigate_next( Object args[], int pageIndex )
	throws Exception
	{
		int next_page_num = getNextPageIndex(pageIndex);

		// Replace the page index in args with
		// the value of next_page_num
		args[2] = new Integer(next_page_num);

		synchronized ( wi.vmis)
		{
			page_methods[next_page_num-1].invoke(this, args);
		}
		
		return( next_page_num );
	}
	
	
	/**
	 * Determines if an index is valid for this Wizard
	 * @param pageIndex		Wizard page index
	 * @return	<B>true</B> if index is valid, <B>false</B> if not
	 */
	protected boolean isValidPageIndex( int pageIndex )
	{
		// The valid range is 1 through getNumberOfPages() inclusive, for example 1..3 for a
		// three-page wizard.
		return ( (1 <= pageIndex))
			 && (getNumberOfPages() >= pageIndex);
	}
	
	
	/**
	 * Get the page number for the next page.
	 * <P>This method should be used to calculate the next page number
	 * for a page index because it will protect against bad
	 * values back and forth between pages
	 * @param  pageIndex  current Page index
	 * @return  next page index
	 * @throws Exception  if the next page index is not valid this exception is thrown
	 */
	protected int getNextPageIndex( int pageIndex )
	throws Exception
	{
		// Set default next page
		int next_page_num = pageIndex + 1;

		if ( !isValidPageIndex(next_page_num) )
		{
			throw new Exception("Can't do a next navigation from page "+pageIndex+".");
		}

		return( next_page_num );
 	}
	
	
	/**
	 * Get the page index for back from a page.
	 * <P>This method should be used to calculate the back page number
	 * for a page because it will protect against bad
	 * values back and forth between pages
	 * @param  pageIndex  current Page index
	 * @return  back page index
	 * @throws Exception  if the back page index is not valid this exception is thrown
	 */
	protected int getBackPageIndex( int pageIndex )
		throws Exception
	{
		// set default back page value
		int back_page_num = pageIndex - 1;

 		if ( !isValidPageIndex(back_page_num) )
 		{
 			throw new Exception("Can't do a back navigation from page "+pageIndex+".");
 		}

		return( back_page_num );
  	}
	
	
	
	
	/** Print the top of a page with some basic header information
	 *  @param out   		PrintWriter that html text output is send to.  One of the 
	 *  					arguments passed into the WizardEngine methods
	 *  @param current_page_num    current page number for the FORM
	 */
	protected void print_FORM_Header( PrintWriter out,
			                          Integer  current_page_num )
	{
		out.println("<FORM NAME=Values ACTION=\"/Programming/Wizards\">");
		// A plain form submit posts action=reload with this page number, so the same page is
		// re-rendered unless a button supplies another action.
		out.println("<INPUT TYPE=hidden NAME=page        VALUE="+current_page_num+">");
		out.println("<INPUT TYPE=hidden NAME=action      VALUE=reload>");
		out.println("<INPUT TYPE=hidden NAME=instance_id VALUE="+wi.instance_id+">");
	}
	
	
	/** Service a users request for applying.
	 *  <P>Places this wizard instance in the apply queue and redirects
	 *  the browser to the returned location.
	 * 	@param request		HttpServleRequest object for the service request
	 *  @param out			PrintWriter object for the response
	 *  @param pageIndex	int of the page number that apply was called from
	 */
	protected void service_navigate_apply( HttpServletRequest request,
							                PrintWriter out,
							                int 	pageIndex )
		throws IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{

		// On success the browser is redirected to whatever location the queue returns. On
		// AppEngException the user gets an error and a close link instead.
		try
		{
			// Place this wizard instance in the apply waiting queue
			String redirect_to = (AppEngHolder.getInstance()).addToApplicationPhaseQueue(wi);
				
			out.println("<SCRIPT LANGUAGE=\"JavaScript\">");
			out.println("<!--");
			out.println("   window.location.href = \""+redirect_to+"\"; ");
			out.println("// --> ");
			out.println("</SCRIPT>");
		}
		catch ( AppEngException e )
		{
		   	 out.println("<P>There was a problem starting the apply of the wizard.<P>");
		     HTMLGenerator.AddExceptionComment(out,e);
		     out.println("<BR>&nbsp;<BR>&nbsp;");
			 out.println("<B>[ <A HREF=\".\" onClick=\"self.close(); opener.focus();\">Close this window</A> ]</B>");
		}
	}
		
	
	/**
	 * Inform subclass that an update of a value has occurred.
	 * @param path		Path String for the value that was updated
	 * @return 		<B>true</B> means that the page needs a full reload to change to correct menu options, otherwise <B>false</B>
	 */
	protected abstract boolean informUpdate( String path);
	
	
	/** Service the update request from the DynamicPage instance
	 *  This method supports all action types listed in the DynamicPage
	 *  code.
	 *  @param request  The request handle for this service request
	 *  @param out  	The writer used to send the response back from this request
	 */
	protected void service_update( HttpServletRequest request, PrintWriter out )
	{
		
		// Get the path from the request
		String path       = request.getParameter("P");
		
		// All four of P, AT, DT and V are required. An empty value counts as missing.
		String action     = request.getParameter("AT");
		String datatype   = request.getParameter("DT");
		String raw_value  = request.getParameter("V");
		String converted_value = null;
		
		
		if ( HTMLGenerator.isNullOrEmpty(path) ||
			 HTMLGenerator.isNullOrEmpty(raw_value) ||
			 HTMLGenerator.isNullOrEmpty(action) ||
			 HTMLGenerator.isNullOrEmpty(datatype)
		   )
		{
			// Prints "E" without a newline, so the first diagnostic line continues on the same
			// line.
			update_error(out);
			out.println("     not all required parameters     ");
			if ( HTMLGenerator.isNullOrEmpty(path))
			{
				out.println("  NO path");
			}
			if ( HTMLGenerator.isNullOrEmpty(raw_value))
		    {
				out.println("  NO value");
			}
			if ( HTMLGenerator.isNullOrEmpty(action))
			{
				out.println("  NO actiontype");
			}
			if ( HTMLGenerator.isNullOrEmpty(datatype))
			{
				out.println("  NO datatype");
			}
		}
		// Lop-off the last and first character of incoming value
		else
		{
			// The first and last characters of V are stripped. For example, "xabcx" becomes "abc",
			// and a value of length 2 or less becomes "".
			if ( 2 >= raw_value.length() )
			{
				converted_value = "";
			}
			else
			{
				converted_value = raw_value.substring(1,raw_value.length()-1);
			}
			
			// Response codes: "1" means applied with no reload needed, "2" means applied and the
			// page should reload, "3" means rejected followed by the message, and "E" means error.
			// Any other AT value writes nothing.
			if ( 0 == "S".compareToIgnoreCase(action))
			{
				// Set the value in the system
				try
				{
					synchronized( wi.vmis )
					{
						wi.vmis.VMIS_SetValue(path, converted_value, datatype );
					}

					// informUpdate runs after the VMIS lock has been released.
					if ( informUpdate(path) )
					{
						out.println("2");
					}
					else
					{
						out.println("1");
					}
				}
				catch ( VMISInvalidSelectionException e )
				{
					out.println("3");
					out.println(e.getMessage());
				}
				catch ( VMISException e)
				{
					out.println("E");
					HTMLGenerator.AddExceptionComment(out,e);
				}
			}
			// Special functions
			else if ( 0 == "A".compareToIgnoreCase(action))
			{
				// Add a child to the system
				try
				{
					synchronized( wi.vmis )
					{
						wi.vmis.VMIS_Add(path, converted_value, datatype );
					}

					if ( informUpdate(path) )
					{
						out.println("2");
					}
					else
					{
						out.println("1");
					}
				}
				catch ( VMISChildAlreadyExistsException e )
				{
					out.println("3");
					out.println(e.getMessage());
				}
				catch ( VMISInvalidIndexException e )
				{
					out.println("3");
					out.println(e.getMessage());
				}
				catch ( VMISException e)
				{
					out.println("E");
					HTMLGenerator.AddExceptionComment(out,e);
				}
			}
			else if ( 0 == "D".compareToIgnoreCase( action ) )
			{
				try
				{
					// Delete a child from a list
					synchronized( wi.vmis )
					{
						try
						{
							wi.vmis.VMIS_Delete( path, datatype );
						}
						catch ( VMISChildCouldNotDeleteException e )
						{
							// We don't care if it could be deleted from the system,
							// we won't return a false status.
						}
					}
						
					if ( informUpdate(path))
					{
						// Delete successful, tell client to refresh
						out.println("2");
					}
					else
					{
						// Delete Successful, don't tell client to refresh.
						out.println("1");
					}
				}
				catch ( VMISException e)
				{
					out.println("E");
					HTMLGenerator.AddExceptionComment(out,e);
				}
			}
			else if ( 0 == "DA".compareToIgnoreCase( action ) )
			{
				try
				{
					synchronized ( wi.vmis )
					{
						wi.vmis.VMIS_DeleteAll(path,datatype);
					}
					
					if ( informUpdate(path))
					{
						// Delete successful, tell client to refresh
						out.println("2");
					}
					else
					{
						// Delete Successful, don't tell client to refresh.
						out.println("1");
					}
				}
				catch ( VMISException e)
				{
					out.println("E");
					HTMLGenerator.AddExceptionComment(out,e);
				}
			}
			else if ( 0 == "I".compareToIgnoreCase( action ) )
			{
			}
		}
	}

	private void update_error( PrintWriter out)
	{
		out.print("E");
	}

	
	/**
	 * Sets value
	 * @see melnedex.CmdLineMelneDex#SetValue(java.lang.String, java.lang.String)
	 */
	public void SetValue(String path_str, String value) throws VMISException
	{
		// The command-line setters always use the node type "GenDataNode".
		wi.vmis.VMIS_SetValue( path_str, value, "GenDataNode" );
	}

	
	/**
	 * Sets a value
	 * @see melnedex.CmdLineMelneDex#SetValue(java.lang.String[], java.lang.String)
	 */
	public void SetValue(String[] path, String value) throws VMISException
	{
		wi.vmis.VMIS_SetValue( path, value, "GenDataNode" );
	}

	
	/**
	 * Gets the options for a given path
	 * @see melnedex.CmdLineMelneDex#GetOptions(java.lang.String)
	 */
	public String[] GetOptions(String path_str) throws VMISException
	{
		return GetOptions( VMISbasenode.toPathArray(path_str) );
	}

	
	/**
	 * Gets the options for a given path
	 * @see melnedex.CmdLineMelneDex#GetOptions(java.lang.String[])
	 */
	public String[] GetOptions(String[] path) throws VMISException
	{
		String[] result = null;

		ConfigureInfo ci = wi.vmis.VMIS_GetConfigInfo( path, "GenDataNode" );

		// Returns null when the location is not an option list.
		if ( ci.isOptionList() )
		{
			result = ci.getTokenizedOptions();
		}

		return result;
	}


	/**
	 * @see melnedex.CmdLineMelneDex#Apply()
	 */
	public String Apply() throws VMISException
	{
		String result = "";
		
		try
		{
			// Add this wizard instance to the apply queue of the appEng
			result = AppEngHolder.getInstance().addToApplicationPhaseQueue(wi);
		}
		catch ( AppEngException e)
		{
			// A queueing failure is logged, not thrown, and the caller receives "".
			EL.getInstance().log(e);
		}

		return result;
	}
}
