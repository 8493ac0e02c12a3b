package appengine.reporting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import vmis.base.CONST;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISRebootImminentException;
import vmis.exceptions.VMISSystemNotReadyException;
import vmis.nodes.VMISbasenode;

// File system layout highlights:
//    <Reporting directory>/Progress.txt - output of all status messages
//    <Reporting Directory>/Result.html - HTML for the real time results page
//
class ControlledReporter implements Reporter, Runnable {
	
	
	// Filenames
	private static final String PROGRESS_FILENAME = "Progress.txt";
	private static final String RESULT_FILENAME = "Result.html";
	private static final String ERROR_FILENAME = "Errors.html";
		
	// Values for the HTML status page
	private Date queued_date = null;
		
	private Date start_date = null;
		
	private Date estimated_date = null;

	private Date finish_date = null;

	// File I/O
	private File progress_file;
	private PrintWriter progress;
	private FileOutputStream progress_fos;

	private File result_file;
	private File error_file;
	private String resultRelativePath;
	private String errorRelativePath;
	
	// Other stuff
	private String wizard_name = null;
	public static final String PIC_BG = "\"/pics/bkgd.jpg\"";
	
	// Quick Start Wizard Information
	public Boolean is_quick_start = null;
	
	// Apply error reporting
	private Integer critical_errors = new Integer(0);
	private Vector apply_error_list = new Vector();
		
	// Runnable that touches the last modified date of the results file
	private Thread result_file_updater = null;

	
	/**
	 * Creates a new Reporter for the calling Wizard application.
	 * 
	 * Files are written under the directory parameter, so make sure the 
	 * process is permitted to create files under that location.
	 * 
	 * @param directory  The directory under which files are to be written
	 * @param wizard_name  The proper name of the calling Wizard, just for display on the page
	 * @param quick_start  Whether the caller is the Quick Start wizard
	 */	
	public ControlledReporter( File directory, String wizard_name, boolean quick_start ) throws Exception {
		// Writes Progress.txt and the queued Result.html at once, then starts the updater thread.
		// Throws if the directory is missing or is not a directory, or if the progress file cannot
		// be opened. A failed Result.html write is only logged.
		this.wizard_name = wizard_name;
		this.is_quick_start = new Boolean( quick_start );
				
		// Configure the HTML result file for this Wizard instance        
		THIS_URL = "<TT><SCRIPT>document.writeln(window.location);</SCRIPT></TT>[<A HREF=" + RESULT_FILENAME + ">link</A>]";
		
		// The Quick Start page gets extra text here and, below, no refresh applet, because refresh
		// is passed as !is_quick_start.
		if (quick_start)
		{
		    THIS_URL += "<P>The Quick Start wizard will reboot the BCM several times.  This page will not be available for refresh while ";
		    THIS_URL += "the reboots are in progress.  <P>If you specified a change to the IP address of the interface included in the ";
		    THIS_URL += "above URL, then the URL will stop working once the change takes effect.  To view this page after the ";
		    THIS_URL += "URL becomes invalid, copy the URL to a new window and replace the old IP address with the new one.";
		    THIS_URL += "<P>It is for these two reasons that this page is not automatically refreshed while the Quick Start wizard is running.";
		}
		
		queued_date = new Date();
		
		if ( directory.exists() && directory.isDirectory() ) {
			 try {
				 // Prepare the progress logging information
			     progress_file = new File( directory + File.separator + PROGRESS_FILENAME );
			     // Without append mode this truncates any existing Progress.txt. readObject
			     // reopens it in append mode instead, so earlier entries are kept.
			     progress_fos = new FileOutputStream( progress_file );
			     // Autoflush makes each println reach the file at once, so the log is complete up
			     // to the last line written.
			     progress = new PrintWriter( progress_fos, true );
				 progress.println( new Date() + " - Entering the Queued phase." );
			 } catch ( Exception e ) {
				 // The underlying exception is not attached; callers see only this message.
				 throw new Exception( "There was a problem creating the progress output file." );
			 }

			 try {
			 	// Set up for the output to the HTML status page
				result_file = new File( directory, RESULT_FILENAME );
				// Creating a File does not touch the disk; these files appear on their first
				// write.
				error_file = new File( directory, ERROR_FILENAME );
			 } catch ( Exception e ) {
				 throw new Exception( "There was a problem creating the result HTML output file." );
			 }
			 
			 // Put in real reporting data
			String[][] contents = new String[3][2];
			contents[0][0] = "Status";
	 		contents[0][1] = "<FONT COLOR=\"red\">" + STATUS_QUEUED + "</FONT>";
			contents[1][0] = "Queued at:";
	 		contents[1][1] = formatDate( queued_date );
			contents[2][0] = "This URL:"; 
	 		contents[2][1] = THIS_URL;
	 		
 		    // wait is false, so the queued page is written without the one-second pause.
 		    printStatusTable( wizard_name, STATUS_QUEUED, contents, false, !is_quick_start );
	
 		    // Calculate the relative path 
 		    int pathLength = new File( new File( directory.getParent() ).getParent() ).getAbsolutePath().length();
 		    // Strips the grandparent path. For C:\A\WizardResults\3 the grandparent C:\A has
 		    // length 4, which leaves \WizardResults\3. The directory needs two parent levels, or
 		    // new File(null) throws.
 		    String absPath = directory.getAbsolutePath().substring( pathLength );
 		    // Backslashes become slashes so the path works as a URL: \WizardResults\3 becomes
 		    // /WizardResults/3/.
 		    String relativePath = absPath.replace( '\\', new String("/").charAt(0) ) + "/";
 		    resultRelativePath = relativePath + RESULT_FILENAME;
 		    errorRelativePath = relativePath + ERROR_FILENAME;       
 		    
 		    // Start the thread that touches the results HTML file
 		    result_file_updater = new Thread( this, "result_file_updater" );
 		 	// run() touches the result file once, ten seconds after construction.
 		 	result_file_updater.start();
 		 	
		} else {
			throw new Exception( "There was a problem with the supplied directory parameter." );
		}
            	
	}
	
	public File getDirectory() {
		// progress_file is set only by the constructor or readObject, so this needs one of them to
		// have succeeded.
		return progress_file.getParentFile();
	}

	/**
	 * Replace strings (identified by the user), which won't be written to the progress log.
	 */
	HashMap mapReplaceStrings = null;
	
	// The various states that the Wizard application can be in (at least as far as
	// the end user is concerned.
	private static final String STATUS_TITLE = "Status";
	private static final String STATUS_QUEUED = "Queued";
	private static final String STATUS_STARTED = "In Progress";
	private static final String STATUS_FAILED = "Failed";
	private static final String STATUS_COMPLETED = "Completed";

	private static final String QUEUED_TITLE = "Queued at:";
	private static final String STARTED_TITLE = "Started at:";
	private static final String COMPLETED_TITLE = "Completed at:";
	private static final String ESTIMATED_TITLE = "Estimated completion time:";
	private static final String FAILED_TITLE = "Failed at:";
	private static final String ERRORS_TITLE = "Errors:";
	private static final String THIS_TITLE = "This URL:";
	
	/**
	 * Replace progress log entries of type "search" with type "replace"
	 */
	public void setReplaceStrings( String search, String replace ) {
		// A pair is dropped when search is null or when the replacement contains search. A null
		// replace is accepted, and concatenation then writes the text "null" for each match.
		if ( null != search && ( ( replace == null) || ( -1 == replace.indexOf( search ) ) ) ) {
			if ( null == mapReplaceStrings )
				mapReplaceStrings = new HashMap();
			
			// A later call with the same search overwrites the earlier replacement.
			mapReplaceStrings.put( search, replace );
		}		
	}	
	
	/**
	 * Waits 10 seconds, then updates the last modified date of the results file once.
	 */	
	public void run() {
		// Locks result_file, the same lock printStatusTable holds, so the timestamp touch never
		// interleaves with a page rewrite. Any exception, including an interrupt, ends the thread
		// silently.
		try { 
			Thread.sleep( 10000 ); 
			synchronized( result_file ) {
				result_file.setLastModified( new Date().getTime() );
			}
		} catch ( Exception e ) {}
		result_file_updater = null;
	}
	
	/**
	 * Enters a line in the progress log, with a datestamp.
	 */
	public void printProgress( String line ) {
		// Keys are applied in HashMap order, so the result of overlapping keys depends on that
		// order. Any exception, including a null writer after closeProgress or a null line, drops
		// the entry silently.
		try {
			if ( null != mapReplaceStrings ) {
				String aString[] = (String[]) mapReplaceStrings.keySet().toArray( new String[1] );
				if ( null != aString ) {
					for ( int i=0; i < aString.length; i++ ) {
						// Keep this from looping infinitely
						int nReplacementLimit = 500;
						int nReplacementCount = 0;
					
						// The 500 cap bounds the work for each key even if a replacement joins
						// with nearby text to form the key again.
						while ( null != aString[i] && -1 != line.indexOf( aString[i] ) && nReplacementCount < nReplacementLimit ) {
							String key = aString[i];
							String replaceValue = (String) mapReplaceStrings.get( aString[i] );
							int start = line.indexOf( key );
							int end = start +  key.length();
							// Only the first occurrence is replaced per pass; the next pass
							// searches from the start again.
							line = line.substring( 0, start ) + replaceValue + line.substring( end, line.length() );
							nReplacementCount++;
						}
					}
				}			
			} 
		
			// Date.toString uses the default time zone.
			progress.println( new Date() + " - " + line );
		} catch ( Exception e ) {
			// No problem, so ignore it.
		}
	}
	
	
	// Used to support serialization
	private void writeObject( ObjectOutputStream oos ) throws IOException {
		// Field order must match readObject exactly. Streams, the thread and mapReplaceStrings are
		// not written. This also clears mapReplaceStrings on the live object, so replacements are
		// lost after any save.
		oos.writeObject( queued_date );
		oos.writeObject( start_date );
		oos.writeObject( estimated_date );
		oos.writeObject( finish_date );
		oos.writeObject( progress_file );
		oos.writeObject( result_file );
		oos.writeObject( error_file );
		oos.writeObject( resultRelativePath );
		oos.writeObject( errorRelativePath );
		oos.writeObject( wizard_name );
		oos.writeObject( is_quick_start );
		oos.writeObject( THIS_URL );
		oos.writeObject( critical_errors );
		oos.writeObject( apply_error_list );
		
		// progress, progress_fos and result_file_updater are NOT persisted
		
		mapReplaceStrings = null;
	}
	
	// Used to support serialization
	private void readObject( ObjectInputStream oos ) throws IOException, ClassNotFoundException {
		// Reads in exactly the order writeObject wrote.
		queued_date = (Date) oos.readObject();
		start_date = (Date) oos.readObject();
		estimated_date = (Date) oos.readObject();
		finish_date = (Date) oos.readObject();
		progress_file = (File) oos.readObject();
		result_file = (File) oos.readObject();
		error_file = (File) oos.readObject();
		resultRelativePath = (String) oos.readObject();
		errorRelativePath = (String) oos.readObject();
		wizard_name = (String) oos.readObject();
		is_quick_start = (Boolean) oos.readObject();
		THIS_URL = (String) oos.readObject();
		critical_errors = (Integer) oos.readObject();
		apply_error_list = (Vector) oos.readObject();
		
		// Reset data which can not be persisted.
		mapReplaceStrings = null;
		
		// Append mode keeps entries from before the save. This throws if the progress file's
		// directory no longer exists.
		progress_fos = new FileOutputStream( progress_file.getPath(), true ); 
		progress = new PrintWriter( progress_fos, true );
		printProgress( "Re-opening progress file (after reboot.)" );
	}
	
	/**
	 * Closes the PrintWriter for this report.  Any progress output after 
	 * this point is silently dropped.
	 */
	private void closeProgress() {
		// Call at most once: a second call hits the null writer. After this, every printProgress
		// overload and reportError drop their output.
		progress.close();
		progress = null;
		try {
			progress_fos.close();
			progress_fos = null;
		} catch ( Exception e ) {}
	}
		
	/**
	 * Writes any object using it's toString() method.
	 */
	public void printProgress( Object o ) {
		try {
			// The object goes on the line after the timestamp, and a null object prints as "null".
			progress.println( new Date() + "\n" + o );
		} catch ( Exception e ) {
			// No problem, so ignore it.
		}
	}
		
	/**
	 * Writes the stack trace of an Exception, followed by the stack trace of the 
	 * original exception if the exception is of type VMISFatalException, and 
	 * counts it as an apply error or a critical error.
	 */
	public void printProgress(  Exception e ) {
		// The counting below is outside the try, so it happens even if logging failed. A null
		// exception is counted as a critical error.
		try {
			progress.println( new Date() + "\n" );
			e.printStackTrace( progress );
			if ( e instanceof VMISFatalException )
				((VMISFatalException)e).getOriginalException().printStackTrace( progress );
		} catch ( Exception ex ) {
			// No problem, so ignore it.
		}
		
		// Reboot-imminent and not-ready exceptions are logged but never counted. Apply failures
		// are kept whole for the error page. Everything else only raises critical_errors.
		if ( e instanceof VMISRebootImminentException  // no error to catch!
		     || e instanceof VMISSystemNotReadyException )
		 { /* do nothing */ }
		else if ( e instanceof VMISApplyFailedException ) 
			apply_error_list.add( e );			
		else
			critical_errors = new Integer( critical_errors.intValue() + 1 );
	}


	/** 
	 * This is needed so that the Wizard can redirect the user to the Results page.
	 */
	public String getRelativeResultsFilePath() {
		// Set only by the constructor, for example /WizardResults/3/Result.html.
		return  resultRelativePath;		
	}
	
	// Reports a non-critical apply error.
	public void reportError( String error ) {
		try {
			// No timestamp here, and the error is not counted in the report.
			progress.println( "Error reported: " + error );
		} catch ( Exception e ) {
			// No problem
		}
	}

	// This is shown on the Results page so that the end user can get back to the results Webpage
	private String THIS_URL = null;

	/**
	 * Use this method to have the start time, estimated finish time, wizard name, and
	 * a link to the results page written to the Results page and the progress log too. 
	 * 
	 * The only thing it will NOT write is the finish time, and that should be written 
	 * later via a call to "setResultsSuccess" or "setResultsFailed"
	 */
	public void setResultsStarted( Date estTime ) {
		// Only the first call records the start and estimated times; later calls rewrite the page
		// with those same values.
		if ( null == start_date ) {
			start_date = new Date();
			estimated_date = estTime;
			printProgress( "Estimated completion time: " + estTime );
		}
		String[][] contents = new String[4][2];
		contents[0][0] = "Status";
		contents[0][1] = "<FONT COLOR=\"red\">" + STATUS_STARTED + "</FONT>";
		contents[1][0] = "Started at:";
		contents[1][1] = formatDate( start_date );
		contents[2][0] = "Estimated completion time:";
		contents[2][1] = formatDate( estimated_date );
		contents[3][0] = "This URL:";
		contents[3][1] = THIS_URL;
		
		// wait is true, so this blocks the caller for one second before writing.
		printStatusTable( wizard_name, STATUS_STARTED, contents, true, !is_quick_start );

	}

	/** 
	 * Writes the HTML result page - should be called by all methods that write HTML only
	 */	
	private void printStatusTable( String wizard_name, String status, String[][] rows, boolean wait, boolean refresh ) {
		// An interrupt ends the pause early and is ignored.
		if ( wait ) {
			try { Thread.sleep( 1000 ); } catch ( Exception ex ) {}
 		}

		try {
			synchronized ( result_file ) {
				// Truncates and rewrites the whole page on every call, while holding the same lock
				// as run().
				FileOutputStream fos = new FileOutputStream( result_file ); 
				OutputStreamWriter ffw = new FileWriter( fos.getFD() );
				PrintWriter results = new PrintWriter( ffw, false );
				// These no-cache headers make browsers fetch the current status on each visit.
				results.println( "<HTML><HEAD><META NAME=\"expires\" CONTENT=\"-1\">" ); // no cache 
				results.println( "<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">" ); // no cache 
				results.println( "<TITLE>" + wizard_name + " Results - " + status + "</TITLE></HEAD>" );
				results.println( "<BODY BACKGROUND=" + PIC_BG + " BGCOLOR=\"#ffffff\">" );
				results.println( "<U><IMG BORDER=\"0\" SRC=\"/pics/nortel_networks.gif\" ALIGN=\"left\" WIDTH=\"173\" HEIGHT=\"49\"></u>" );
				results.println( "<P>&nbsp; <P>&nbsp; " );
				// Only the queued and started pages can get the applet; the failed and completed
				// pages always pass false.
				if (refresh==true)
				{
				    results.println(
				        "<APPLET CODE=\"unnamed.Refresher.class\"" +
					    " CODEBASE=\"/java\"" +
					    " ARCHIVE=\"applets.jar\"" +
					    " WIDTH=0 HEIGHT=0" +
					    " NAME=\"Refresher\"" +
					    "></APPLET>" );
				}
				results.println( "<FORM><TABLE BORDER=1 ALIGN=center CELLPADDING=2 CELLSPACING=1 WIDTH=90% BGCOLOR=#FFFFFF>" );
				results.println( "<TR BGCOLOR=#C0D0FF><TH ALIGN=center COLSPAN=2><B>" + wizard_name + " Results - " + status + "</B></TH></TR>" );
				// Each row needs two cells. Cells are written as raw HTML, which lets the script
				// in THIS_URL run.
				for ( int i=0; i < rows.length; i++ )
					results.println( "  <TR><TD ALIGN=left VALIGN=top WIDTH=25%>" + rows[i][0] + "</TD><TD ALIGN=left>" + rows[i][1] + "</TD></TR>" );
				results.println( "</TABLE></FORM><P>&nbsp; <P>&nbsp;" );
				results.println( "<B>Click to : [ <A HREF="+RESULT_FILENAME+" onClick=\"window.location.reload();\"> refresh this page</A>" );
				results.println( "   | <A HREF=\".\" onClick=\"self.close();\"> close this window</A> ]</B>" );
				results.println( "</HTML>" );
				results.close();
				ffw.close();
			}

		} catch ( Exception e ) {
			progress.println( "There was a problem writing the results file." );
			printProgress( e );
		}
		
	}
	
	/** 
	 * This method returns a common date/time string that is put on the results HTML file.
	 */	
	public static String formatDate( Date d ) {
		// Time first, then date, in the default locale and time zone. A null date cannot be
		// formatted.
		DateFormat df_time = DateFormat.getTimeInstance();
		DateFormat df_date = DateFormat.getDateInstance();
	        return (df_time.format(d) + " on " + df_date.format(d));
	}
	
	// Adds an 's' to the end of a string when the count is greater than 1.
	private static String plural( int count ) {
		// Counts of 0 and 1 both give "".
		if ( 1 < count )
			return "s";
		else
			return "";		
	}


	/**
	 * Use this method to have the failure time written to the Results page and the progress log. 
	 */
	public void setResultsFailed( String reason ) {

		// The page is written before closeProgress, so write problems still reach the log. After
		// this the reporter is finished: a second terminal call fails in closeProgress.
		printProgress( "Apply failed: " + reason );
		finish_date = new Date();
		String[][] contents = new String[5][2];
		contents[0][0] = "Status";
		contents[0][1] = "<FONT COLOR=\"red\">" + STATUS_FAILED + "</FONT><BR>(" + reason + ")";
		contents[1][0] = ( null == start_date ) ? "Queued at:" : "Started at:";
		contents[1][1] = formatDate( ( null == start_date ) ? queued_date : start_date );
		contents[2][0] = "Failed at:";
		contents[2][1] = formatDate( finish_date );
		contents[3][0] = "Errors:";
		contents[3][1] = getErrorReport();
		contents[4][0] = "This URL:";
		contents[4][1] = THIS_URL;
		
		printStatusTable( wizard_name, STATUS_FAILED, contents, true, false );
		
		closeProgress();
		// Runs after the progress log is closed.
		this.copyTelephonyLogFiles();
	}
	
	/*
	 * Returns a complex string which represents the
	 * errors that occured during the Apply phase.
	 */
	private String getErrorReport( ) {
		
		// Was there a non-apply error
		if ( 0 == critical_errors.intValue() && 0 == apply_error_list.size() )
			return "No errors.";
		
		// Keep this package of HTML code clean.
		String html = "";
		
		// Were there any apply errors?
		if ( 0 != apply_error_list.size() ) {
			// Errors.html is rewritten only when there are apply errors. This link opens it in a
			// new window using the relative path.
			html = "<SCRIPT LANGUAGE=\"JavaScript\"> \n <!-- \n function ErrorWindow() { window.open( '" + errorRelativePath + "' ); } \n // --> \n </SCRIPT>" ;
			html += ( "<A HREF=" + "\"javascript:ErrorWindow();\">" + apply_error_list.size() 
				+ " Apply error" + plural( apply_error_list.size() ) + "</A>." );
			
			try {
				// Prepare the output stream to the HTML error file.
				FileOutputStream fos = new FileOutputStream( error_file ); 
				OutputStreamWriter ffw = new FileWriter( fos.getFD() );
				PrintWriter errors = new PrintWriter( ffw, false );
	
				// Prepare the HTML page
				errors.println( "<HTML><HEAD><META NAME=\"expires\" CONTENT=\"-1\">" ); // no cache 
				errors.println( "<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">" ); // no cache 
				errors.println( "<TITLE>Apply Errors</TITLE></HEAD>" );
				errors.println( "<BODY BACKGROUND=" + PIC_BG + " BGCOLOR=\"#ffffff\">" );
				errors.println( "<U><IMG BORDER=\"0\" SRC=\"/pics/nortel_networks.gif\" ALIGN=\"left\" WIDTH=\"173\" HEIGHT=\"49\"></u>" );
				errors.println( "<P>&nbsp; <P>&nbsp; " );
				
				// Build the table that shows the error(s)
				errors.println( "<FORM><TABLE BORDER=1 ALIGN=center CELLPADDING=2 CELLSPACING=1 WIDTH=90% BGCOLOR=#FFFFFF>" );
				errors.println( "<TR BGCOLOR=#C0D0FF><TH ALIGN=center COLSPAN=2><B>Apply Errors</B></TH></TR>" );
				errors.println( "  <TR><TD ALIGN=left VALIGN=top><B>Node ID</B></TD><TD ALIGN=left><B>Error</B></TD></TR>" );
	
				String nodePath = null;
				String errorMessage = null;
	
				// Write each error's information out to the HTML page.
				for ( int i=0; i < apply_error_list.size(); i++ ) {
						try {
							// Only VMISApplyFailedException objects are ever added to the list. A
							// failing row is logged and the loop continues.
							VMISApplyFailedException aex = (VMISApplyFailedException ) apply_error_list.elementAt( i );
	
							nodePath = VMISbasenode.toPathString( aex.getPath() );
							errorMessage = aex.getErrorMessage();
							
							// Path and message are written as raw HTML.
							errors.println( "  <TR><TD ALIGN=left VALIGN=top>" + nodePath + "</TD><TD ALIGN=left>" + errorMessage + "</TD></TR>" );
							
						} catch ( Exception e ) {
							progress.println( "There was a problem reporting the error." );
							// printProgress(e) also counts a critical error. The count is read
							// after this loop, so the "System error" text includes it.
							printProgress( e );
						}
				}
				
				errors.println( "</TABLE></FORM><P>&nbsp; <P>&nbsp;" );
				errors.println( "<B>Click to : [ <A HREF=\".\" onClick=\"self.close();\"> close this window</A> ]</B>" );
				errors.println( "</HTML>" );
				
				// Close and dispose of the file stream
				errors.close();
				ffw.close();
	
			} catch ( Exception e ) {
				progress.println( "There was a problem writing the results file." );
				printProgress( e );
			}
			
		}

		// Add the "Other errors" text (if needed) to the end of the 
		// text returned by this method that will go into the error report.
		if ( 0 != critical_errors.intValue() ) {
			// The <P> separator is added only when apply text comes before it.
			if ( 0 != html.length() )
				html += "<P>";
			
			// With 2 apply errors and 1 critical error, the visible text is "2 Apply errors." then
			// "1 System error."
			html += ("" + critical_errors.intValue() + 
				" System error" +  plural( critical_errors.intValue() ) + 
				"."); 
		}
		
	   	return html;
	}
	
	/*
	 * Called internally by the Controlled Reporter.  Can't be
	 * used for custom implementations of the reporter interface.
	 */
	private void copyTelephonyLogFiles() {

	    // Copies each file independently, overwriting any earlier copy in the result directory. A
	    // missing file or any I/O error skips only that file, silently.
	    String []fileNames = {"Debug.log","DebugOld.log"};
	    for (int i=0;i<fileNames.length;i++) {
		try {
		    FileReader fileReader = new FileReader(CONST.DIRECTORY_FTMSS_LOG+fileNames[i]);
		    FileWriter resultsWriter = new FileWriter((getDirectory().getPath())
								  + File.separatorChar
								  + fileNames[i],
							      false);
		    char []transferBuffer = new char[1024];
		    int charsReadCount = fileReader.read( transferBuffer );
		    // read returns -1 at the end of the file; otherwise it returns the count to write, up
		    // to 1024.
		    while (-1 != charsReadCount) {
			resultsWriter.write( transferBuffer, 0, charsReadCount );
			charsReadCount = fileReader.read( transferBuffer );
		    }
		    fileReader.close();
		    resultsWriter.close();
		}
		catch ( Exception e )
		    {
		    }
	    }
	}
	
	/**
	 * Convenience method - this is usually where the client ends up.
	 */
	public void setResultsSuccess() {
		
		// Same steps as setResultsFailed, with a green Completed status.
		printProgress( "Apply has completed." );
		finish_date = new Date();
		String[][] contents = new String[5][2];
		contents[0][0] = "Status";
		contents[0][1] = "<FONT COLOR=\"green\">" + STATUS_COMPLETED + "</FONT>";
		contents[1][0] = "Started at:";
		contents[1][1] = formatDate( start_date );
		contents[2][0] = "Completed at:";
		contents[2][1] = formatDate( finish_date );
		contents[3][0] = "Errors:";
		contents[3][1] = getErrorReport();
		contents[4][0] = "This URL:";
		contents[4][1] = THIS_URL;

		printStatusTable( wizard_name, STATUS_COMPLETED, contents, true, false );

		closeProgress();
		this.copyTelephonyLogFiles();

	}
	
}
