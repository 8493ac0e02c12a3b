/*
 * Generates the HTML pages and embedded JavaScript for a set of web-based configuration wizards,
 * writing everything straight to a PrintWriter. Pages are framed by Top, which opens the document
 * and loads a shared script, and by Bottom, which closes it and can add the SubmitToServer applet.
 * LoginPage first runs a browser check: with no test result it emits JavaTest, whose script
 * reloads the page with a javatest code, and that code then selects the login form or an error
 * message. Inside a wizard, NavButtons builds form_navigate from the AggregationEngine's page
 * count and readiness. The script from BeginJavaScript reads that form and calls the applet, so a
 * page using it needs both NavButtons and Bottom with the applet.
 */
package melnedex.html;

import melnedex.AggregationEngine;

import java.io.PrintWriter;

import vmis.VMIS;
import vmis.nodes.VMISbasenode;
import vmis.utility.dect.DECTInterface;

/**
 * All members are static, and the mutable settings (HIDE_NAV_BUTTONS and the timeout fields) are
 * plain static fields, so a change applies to every page generated afterwards by any caller.
 */
public class HTMLGenerator
{
  //
  // If true, the wizard is launched in a pop-up window without toolbar, location bar and menu bar.
  //
  private static boolean HIDE_NAV_BUTTONS = true;
  /**
   * Only LoginPage's pop-up launch reads this. True passes a feature string that hides the
   * toolbar, location and menu bars at 900 by 650; false opens the window with the browser's
   * default features.
   */
  public static void setHideNavButtons( boolean value )
  {
    HIDE_NAV_BUTTONS = value;
  }


  //
  // The number of minutes of inactivity after which a wizard instance is terminated.
  //
  public static              int    WIZARD_TIMEOUT_MINUTES       = 30;
  /**
   * Computed once when the class is initialised, 60 * 30 = 1800; assigning WIZARD_TIMEOUT_MINUTES
   * later does not recompute this value.
   */
  public static              int    WIZARD_TIMEOUT_SECONDS       = ( 60 * WIZARD_TIMEOUT_MINUTES );

  //
  // Picture paths (already quoted for use in HTML attributes).
  //
  public static final String PIC_BG     = "\"/pics/bkgd.jpg\"";
  public static final String PIC_BR     = "\"/pics/orange.gif\"";  
  public static final String PIC_QS01   = "\"/pics/wz01_qs.gif\"";  
  public static final String PIC_QS02   = "\"/pics/wz02_usr.gif\"";  
  public static final String PIC_QS03   = "\"/pics/wz03_ed.gif\"";  
  public static final String PIC_QS04   = "\"/pics/wz04_dnr.gif\"";  
  public static final String PIC_QS05   = "\"/pics/wz06_dmr.gif\"";  
  public static final String PIC_QS06   = "\"/pics/wz05_dcf.gif\"";  
  public static final String PIC_QS07   = "\"/pics/wz07_nvt.gif\"";  

  //
  // Colours for table rows
  //
  public static final String TBGCOL_TOP   = "BGCOLOR=\"#000080\"";
  /**
   * LoginPage indexes this with a running row counter modulo 2, so consecutive rows alternate
   * colours: rows 0, 2 and 4 get the first entry, rows 1 and 3 the second.
   */
  public static final String[] TBGCOL = new String[]{ "BGCOLOR=\"#E9F0F9\"",  "BGCOLOR=\"#F0E9FF\"" };

  //
  // CGI parameter names and values.
  //
  public static final String PARAM_PAGE             = "page";
  public static final String PARAM_LAUNCH           = "launch";
  /**
   * The PARAM_LAUNCH_* values become the suffix of the image-input names on the login form, so
   * clicking Add Users submits a field named wiz_Users.
   */
  public static final String PARAM_LAUNCH_QS        = "QStart";
  public static final String PARAM_LAUNCH_TM        = "TrunkMod";
  public static final String PARAM_LAUNCH_USR       = "Users";
  public static final String PARAM_LAUNCH_DECT_CFG  = "DectCfg";
  public static final String PARAM_LAUNCH_DECT_MR   = "DectMR";
  public static final String PARAM_LAUNCH_ISDN      = "ISDNDataInt";
  public static final String PARAM_LAUNCH_DNR       = "DNRenumber";
  public static final String PARAM_LAUNCH_DS30      = "DS30";
  public static final String PARAM_LAUNCH_ETT       = "EditTelTemp";
  public static final String PARAM_LAUNCH_ATT       = "AppTelTemp";
  public static final String PARAM_LAUNCH_TMP       = "Temp";
  public static final String PARAM_LAUNCH_NVT       = "NVTemplate";
  public static final String PARAM_LAUNCH_NETSET    = "NetworkSettings";
  public static final String PARAM_LOAD             = "load";
  public static final String PARAM_LOAD_ADDUSR      = "AddUser";
  public static final String PARAM_LOAD_QW          = "QW";
  public static final String PARAM_USERNAME         = "username";
  public static final String PARAM_PASSWORD         = "password";
  public static final String PARAM_JAVATEST         = "javatest";
  /**
   * JavaTest's script writes these codes into the reload URL and LoginPage reads them back. The
   * value 0 means no test has run yet, which makes LoginPage emit the test script.
   */
  public static final int JAVATEST_NOTEST       = 0;
  public static final int JAVATEST_FAILED       = 1;
  public static final int JAVATEST_PASSED       = 2;
  public static final int JAVATEST_FAILED_NET6  = 3;
  public static final String PARAM_ADMIN            = "adm";
  public static final String PARAM_ADMIN_VALUE      = "admval";
  public static final String PARAM_ACTION           = "action";
  public static final String PARAM_ACTION_UPDATE      = "update";
  public static final String PARAM_ACTION_RELOAD      = "reload";
  /**
   * NavButtons uses the Back, Next and Cancel texts both as the visible captions and as the
   * submitted value of the action field, so changing the wording changes what the server receives.
   */
  public static final String PARAM_ACTION_BACK        = "<< Back";
  public static final String PARAM_ACTION_NEXT        = "Next >>";
  public static final String PARAM_ACTION_CANCEL      = "Cancel";
  public static final String PARAM_ACTION_APPLY       = "Apply";
  public static final String PARAM_ACTION_PRINT       = "Print";
  public static final String PARAM_UPDATE_PATH        = "P";
  public static final String PARAM_UPDATE_VALUE       = "V";
  public static final String PARAM_UPDATE_DATA_TYPE   = "DT";
  public static final String PARAM_UPDATE_ACTION_TYPE = "AT";
  public static final String PARAM_UPDATE_ACTION_TYPE_ADD      = "A";
  public static final String PARAM_UPDATE_ACTION_TYPE_DELETE   = "D";
  public static final String PARAM_UPDATE_ACTION_TYPE_DELETEALL= "DA";
  public static final String PARAM_UPDATE_ACTION_TYPE_SET      = "S";
  public static final String PARAM_UPDATE_ACTION_TYPE_INVOKE   = "I";
  public static final String PARAM_ACTION_RELOAD_YSCROLL = "yscroll";
  /**
   * These are the first character of an update response as decoded by the ResultParser script. E
   * and 3 are refusals that force a reload, 1 accepts without a reload, and 2 accepts and then
   * reloads.
   */
  public static final String UPDATE_RETURN_ERROR                  = "E";
  public static final String UPDATE_RETURN_ACCEPT_NO_RELOAD       = "1";
  public static final String UPDATE_RETURN_ACCEPT_RELOAD          = "2";
  public static final String UPDATE_RETURN_REJECT                 = "3";
  public static final String PARAM_INSTANCE_ID      = "instance_id";
  public static final String PROBLEMS_LOADING       = "<P>There was a problem loading the page.<P>";
  public static final String PROBLEMS_LAUNCHING     = "Could not launch the wizard.";


  /**
   * The doubled backslashes emit a literal \n into the generated JavaScript string, and the
   * browser turns that into line breaks in the alert.
   */
  private static final String APPLY_CANCELLED_MSG = "Apply cancelled.\\n\\n" +
                                                    "Press the 'Cancel' button to cancel the wizard.";


  /**
   * Delegates to VMISbasenode, so exception output from this class uses the same format as the
   * node classes.
   */
  public static void AddExceptionComment( PrintWriter out, Exception e )
  {
    VMISbasenode.AddExceptionComment( out, e );
  }

  
  /**
   * The null test must come first: || short-circuits, so length() is never called on null.
   */
  public static boolean isNullOrEmpty( String string )
  {
    return( ( null == string )
            ||
            ( 0 == string.length() ) );
  }


  /**
   * Copies the text character by character, replacing the five HTML-special characters with
   * entities; for example a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null text throws on
   * text.length(), which is why callers test for null first.
   */
  private static String escapeHTML( String text )
  {
    StringBuffer sb = new StringBuffer( text.length() );
    for( int i = 0; i < text.length(); i++ )
    {
      char c = text.charAt( i );
      switch( c )
      {
        case '&':  sb.append( "&amp;" );  break;
        case '<':  sb.append( "&lt;" );   break;
        case '>':  sb.append( "&gt;" );   break;
        case '"':  sb.append( "&quot;" ); break;
        case '\'': sb.append( "&#39;" );  break;
        default:   sb.append( c );
      }
    }
    return( sb.toString() );
  }


  /**
   * Calls getNextPageIndex and treats any exception as "no next page". On page 3 of 3 the
   * candidate 4 fails validation, so this returns false.
   */
  private static final boolean hasNextPage( int page, int number_of_pages )
  {
    try
    {
      getNextPageIndex(page,number_of_pages);
      return( true );
    }
    catch( Exception e )
    {
      return( false );
    }
  }


  /**
   * Mirrors hasNextPage using getBackPageIndex. Page 1 has no back page because index 0 is
   * invalid, so page 1 of 1 gets neither button.
   */
  private static final boolean hasBackPage( int page, int number_of_pages )
  {
    try
    {
      getBackPageIndex(page,number_of_pages);
      return( true );
    }
    catch( Exception e )
    {
      return( false );
    }
  }


  /**
   * Apply appears only on the last page and only once the engine reports ready; on page 2 of 3 it
   * is absent even when ready.
   */
  private static final boolean hasApplyButton( int page, int number_of_pages, boolean ready_for_apply )
  {
    return( ( page == number_of_pages )&&( ready_for_apply ) );
  }


  /**
   * Page indexes are 1-based and include the last page: for 3 pages, 1 through 3 are valid and 0
   * or 4 are not. With a page count of zero or less, every index is invalid.
   */
  protected static boolean isValidPageIndex( int page_index, int number_of_pages )
  {
    return( ( 1 <= page_index )
              &&
              ( number_of_pages >= page_index ) );
  }


  /**
   * Throws rather than clamping, so callers must either catch the exception, as hasNextPage does,
   * or check the index first.
   */
  protected static int getNextPageIndex( int page, int number_of_pages ) throws Exception
  {
    int next_page = page + 1;
    if( !isValidPageIndex(next_page,number_of_pages) )
    {
      throw( new Exception( "Can't do a next navigation from page "+page+"." ) );
    }    
    return( next_page );
  }


  /**
   * Same contract as getNextPageIndex in the opposite direction; from page 1 the candidate 0
   * throws.
   */
  private static int getBackPageIndex( int page, int number_of_pages ) throws Exception
  {
    int back_page = page - 1;
    if( !isValidPageIndex(back_page,number_of_pages) )
    {
      throw( new Exception( "Can't do a back navigation from page "+page+"." ) );
    }    
    return( back_page );
  }


  /**
  * Indicates the action parameter was missing or not recognized.
  */
  public static void UnknownActionRequest( PrintWriter out, String action )
  {
    // A missing action and an unrecognised action get different messages. Only the non-null value
    // is escaped, because it is echoed back into the page.
    if ( null == action ) 
    {
      out.println( "<P>Error: The action parameter was missing.<P>" );
    }
    else
    {
      out.println( "<P>Error: The action parameter ["+escapeHTML(action)+"] was not recognized.<P>" );
    }
  }

  
  /**
   * Writes a bare JavaScript function, not a script tag, so the caller must place it inside a
   * script block such as the one between BeginJavaScript and EndJavaScript. function_name and
   * server_path are inserted verbatim, with server_path inside double quotes. full_window true
   * opens a 900 by 650 window named display without toolbar, location or menu bar; false opens a
   * default new window.
   */
  public static void printOpenWindowFunction( PrintWriter out,
                                              String      function_name,
                                              String      server_path,
                                              boolean     full_window )
  {
    out.println( "function "+function_name+"() " );
    out.println( "{" );
    if( full_window )
    {
      out.println( "   window.open( \""+server_path+
                                "\", 'display', 'toolbar=0, location=0, directories=0, status=1, menubar=0, scrollbars=0, resizable=1, width=900, height=650' );" );
    }
    else
    {
      out.println( "   window.open( \""+server_path+"\" );" );
    }
    out.println("}");
  }


  /**
  * Prints a script that reloads the page with the result of the Java/JavaScript test.
  */
  public static void JavaTest( PrintWriter out )
  {
    out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
    out.println( "<!--" );
    // Drops the query string so the redirect carries only javatest: from
    // /Programming/Wizards?adm=2 the script goes to /Programming/Wizards?javatest= followed by 3,
    // 2 or 1.
    out.println( "   var urlarr = document.URL.split(\"?\"); " );
    out.println( "   forward_URL = urlarr[0] + \"?"+PARAM_JAVATEST+
                                             "\" + \"="+
                                             "\";" );
    // isNetscape6 is not generated by this class. The browser check runs before the Java check, so
    // that browser is reported with its own code even when Java is enabled.
    out.println( "   if( isNetscape6() ) " );
    out.println( "   {" );
    out.println( "      forward_URL += \""+HTMLGenerator.JAVATEST_FAILED_NET6+"\";" );
    out.println("   }");
    out.println( "   else if( navigator.javaEnabled() ) " );
    out.println( "   {" );
    out.println( "      forward_URL += \""+HTMLGenerator.JAVATEST_PASSED+"\";" );
    out.println("   }");
    out.println("   else");
    out.println( "   {" );
    out.println( "      forward_URL += \""+HTMLGenerator.JAVATEST_FAILED+"\";" );
    out.println("   }");
    out.println( "   window.location.href = forward_URL; " );
    out.println( "// --> " );
    out.println( "</SCRIPT>" );
  }


  private static boolean isDECTAvailable()
  {
    return( DECTInterface.isDECTEnabled() );
  }


  /**
   * The javatest_result chooses the page body. PASSED shows the login form and wizard launchers,
   * FAILED_NET6 shows an unsupported-browser message, and FAILED shows the Java and JavaScript
   * message. NOTEST shows that same message while also emitting JavaTest, so the page reloads
   * itself with a real result.
   */
  public static void LoginPage( PrintWriter out, String cgi_file, int instance_id, String name, int javatest_result )
  {
    // Counts the rows emitted so far, so each new row takes the next alternating colour from
    // TBGCOL.
    int rowsdone = 0;

    Top( out, "Business Communication Manager: Setup and Management Wizards", "" );
    out.println( "<CENTER><H2>Business Communications Manager</H2>");
    out.println( "<TABLE BORDER=0 ALIGN=center CELLSPACING=0 CELLPADDING=2 WIDTH=70%>");
    out.println( "<TR><TD COLSPAN=3 ALIGN=center>");
    out.println( "    <TABLE BORDER=0 ALIGN=center CELLSPACING=0 CELLPADDING=8 WIDTH=100%>");
    out.println( "       <TR BGCOLOR=\"#000080\"><TD ALIGN=center>" );
    out.println( "       <FONT COLOR=FFFFFF SIZE=+1><B><EM>Setup and Management Wizards</EM></B></FONT></TD></TR>");
    out.println( "       </TABLE></TD></TR>");
    if( ( HTMLGenerator.JAVATEST_NOTEST != javatest_result )&&
        ( HTMLGenerator.JAVATEST_FAILED != javatest_result ) )
    {
      if( HTMLGenerator.JAVATEST_FAILED_NET6 == javatest_result )
      {
        out.println( "<TR "+TBGCOL[(rowsdone++)%2]+"><TD COLSPAN=3>" );
        out.println( "  <P>&nbsp; <P>&nbsp; <P>&nbsp;");
        out.println( "  <CENTER><FONT><B>Netscape 6.X does not support this version of the Setup and Management Wizards.</FONT></B>" );
        out.println( "  <P>&nbsp;</CENTER>"+
                     "<P>&nbsp; <P>&nbsp; <P>&nbsp; </TD></TR>" );
      }
      else
      {
        if( HTMLGenerator.isNullOrEmpty(name) )
          name = "Please login...";
        // A positive instance_id means a wizard instance already exists. The script opens it in a
        // pop-up whose window name is the id, on page 1 with a reload action, then sends this
        // window back to /Programming/Wizards.
        if( 0 < instance_id )
        {
          out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
          out.println( "window.open( document.URL + \"?" + HTMLGenerator.PARAM_INSTANCE_ID + "=" + instance_id + "&" + HTMLGenerator.PARAM_PAGE + "=1&" + HTMLGenerator.PARAM_ACTION + "=" + HTMLGenerator.PARAM_ACTION_RELOAD + "\", " + "'" + instance_id + "'" );
          if( HIDE_NAV_BUTTONS )
            out.println( ", 'toolbar=0,location=0,directories=0,status=1,scrollbars=1,menubar=0,resizable=0,width=900,height=650' );" );
          else
            out.println( " );" );
          out.println( "window.location.href=\"/Programming/Wizards\";" );
          out.println( "</SCRIPT>" );
        }

        // The form posts to cgi_file with action=reload and page=1 as hidden fields. The image
        // inputs in the rows below sit inside the same form, so clicking one submits its wiz_ name
        // together with the login fields.
        out.println("<TR "+TBGCOL[(rowsdone++)%2]+"><TD COLSPAN=3>" );
        out.println("<FORM NAME=form_login ACTION=" + cgi_file + " METHOD=POST>" );
        out.println("<CENTER>");
        out.println("  <TABLE BORDER=0 CELLPADDING=3>");
        out.println("  <TR><TD COLSPAN=2 ALIGN=center><B><FONT COLOR=red>"+name+"</FONT></B></TD></TR>");
        out.println("  <TR><TD ALIGN=right><B>Login: </B></TD>");
        out.println("      <TD><INPUT TYPE=text NAME="+PARAM_USERNAME+" MAXLENGTH=20></TD></TR>");
        out.println("  <TR><TD ALIGN=right><B>Password:</B></TD>");
        out.println("      <TD><INPUT TYPE=password NAME="+PARAM_PASSWORD+" MAXLENGTH=20>");
        out.println("          <INPUT TYPE=hidden   NAME="+HTMLGenerator.PARAM_ACTION+" VALUE="+HTMLGenerator.PARAM_ACTION_RELOAD+">");
        out.println("          <INPUT TYPE=hidden   NAME="+HTMLGenerator.PARAM_PAGE+" VALUE=1></TD></TR>");
        out.println("  </TABLE></TD></TR>");
      
        // Add any wizards that should be shown
        if( VMIS.existsQSRunFile() )        
        {
          out.println( "<TR "+TBGCOL[(rowsdone++)%2]+">");
          out.println( "  <TD ALIGN=right><B>Quick Start &nbsp; </B></TD>" );
          out.println( "  <TD ALIGN=center> &nbsp; <INPUT TYPE=image SRC="+PIC_QS01+" NAME=\"wiz_"+PARAM_LAUNCH_QS+"\"> &nbsp; </TD>" );
          out.println( "  <TD ALIGN=left WIDTH=50%><FONT SIZE=-1>Configure an un-initialized system </FONT></TD></TR>" );
        }
        out.println( "<TR "+TBGCOL[(rowsdone++)%2]+">");
        out.println( "  <TD ALIGN=right><B>Add Users &nbsp; </B></TD>" );
        out.println( "  <TD ALIGN=center> &nbsp; <INPUT TYPE=image SRC="+PIC_QS02+" NAME=\"wiz_"+PARAM_LAUNCH_USR+"\"> &nbsp; </TD> " );
        out.println( "  <TD ALIGN=left><FONT SIZE=-1>Add new users </FONT></TD></TR>" );
        out.println( "<TR "+TBGCOL[(rowsdone++)%2]+">");
        out.println( "  <TD ALIGN=right><B>Edit DN Record Template &nbsp; </B></TD>" );
        out.println( "  <TD ALIGN=center> &nbsp; <INPUT TYPE=image SRC="+PIC_QS03+" NAME=\"wiz_"+PARAM_LAUNCH_ETT+"\"> &nbsp; </TD> " );
        out.println( "  <TD ALIGN=left><FONT SIZE=-1>Edit a DN record template </FONT></TD></TR>" );
        out.println( "<TR "+TBGCOL[(rowsdone++)%2]+">" );
        out.println( "  <TD ALIGN=right><B>DN Renumber &nbsp; </B></TD>" );
        out.println( "  <TD ALIGN=center> &nbsp; <INPUT TYPE=image SRC="+PIC_QS04+" NAME=\"wiz_"+PARAM_LAUNCH_DNR+"\"> &nbsp; </TD> " );
        out.println( "  <TD ALIGN=left><FONT SIZE=-1>Renumber DNs </FONT></TD></TR>" );
        // The DECT rows depend on DECTInterface.isDECTEnabled at render time, so the set of
        // launchers can change between two loads of the page.
        if( isDECTAvailable() )
        {
          out.println( "<TR "+TBGCOL[(rowsdone++)%2]+">" );
          out.println( "  <TD ALIGN=right><B>DECT &nbsp; </B></TD>" );
          out.println( "  <TD ALIGN=center> &nbsp; <INPUT TYPE=image SRC="+PIC_QS05+" NAME=\"wiz_"+PARAM_LAUNCH_DECT_CFG+"\"> &nbsp; </TD> " );
          out.println( "  <TD ALIGN=left><FONT SIZE=-1>DECT Configuration </FONT></TD></TR>" );
          out.println( "<TR "+TBGCOL[(rowsdone++)%2]+">" );
          out.println( "  <TD ALIGN=right><B>DECT &nbsp; </B></TD>" );
          out.println( "  <TD ALIGN=center> &nbsp; <INPUT TYPE=image SRC="+PIC_QS06+" NAME=\"wiz_"+PARAM_LAUNCH_DECT_MR+"\"> &nbsp; </TD> " );
          out.println( "  <TD ALIGN=left><FONT SIZE=-1>DECT Mobile Recording (Handset Subscription) </FONT></TD></TR>" );
        }
      }
    }
    else
    {
      // Only the untested case runs the script again; a FAILED result shows the message without
      // retesting, and the Reload link starts a fresh check.
      if( HTMLGenerator.JAVATEST_NOTEST == javatest_result )
        JavaTest( out );
       
      out.println("<TR "+TBGCOL[(rowsdone++)%2]+"><TD COLSPAN=3>" );
      out.println( "  <P>&nbsp; <P>&nbsp; <P>&nbsp;");
      out.println( "  <CENTER><FONT><B>Java and JavaScript must both be enabled for the Setup and Management Wizards to run.</FONT></B>" );
      out.println( "  <P>&nbsp;");
      out.println( "  <B>[<A HREF=\"/Programming/Wizards\">Reload</A>]</B></CENTER>");
      out.println("  <P>&nbsp; <P>&nbsp; <P>&nbsp; </TD></TR>");
    }
    out.println("</FORM>");
    out.println("</TABLE>");
    out.println( "</CENTER><P>" );
      
    out.println( "<CENTER><FONT SIZE=-1>" );
    out.println( "<A href=\"/\">Back to Main Page</A>" );
    out.println( "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<A href=\"/WizardHelp/Programming_Wizards_Help.htm\">Setup and Management Wizards Help</A>" );


    // This link uses the same run-file check that decides whether the Quick Start row appears, and
    // it sends adm with a different value for each state.
    if( VMIS.existsQSRunFile() )        
      out.println( "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<A HREF=\"/Programming/Wizards?" + PARAM_ADMIN + "=3\">Disable Quick Start</A>" );
    else
      out.println( "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<A HREF=\"/Programming/Wizards?" + PARAM_ADMIN + "=2\">Enable Quick Start</A>" );
    out.println( "<BR><IMG SRC="+PIC_BR+" WIDTH=70% HEIGHT=1 BORDER=0 ALT=\"\">" );
    out.println("<BR><FONT SIZE=-1>&#169; 1999-2002 Example Corp");
    out.println( "</CENTER></FONT>" );

    out.println("<!--");
    out.println("VERSION: PW_1.25.1.11-patch1.0");
    out.println("// --> ");

    // The applet is attached only after a passed test, and with instance id 0 because no wizard
    // instance belongs to the login page.
    HTMLGenerator.Bottom( out, 0, ( HTMLGenerator.JAVATEST_PASSED == javatest_result ) );
  }


  /**
   * Reads the instance id and page count from agg_engine once, then lays buttons out left to
   * right: Back, Next, Print (last page only), Cancel, and Apply (last page when ready). Back,
   * Next and Cancel submit form_navigate with their caption as the action; Print and Apply
   * navigate by script instead.
   */
  public static void NavButtons( PrintWriter out, AggregationEngine agg_engine, String cgi_file, int current_page )
  {
    int instance_id = agg_engine.getInstanceID();
    int number_of_pages = agg_engine.getNumberOfPages();
    out.println( "<FORM NAME=form_navigate ACTION="+cgi_file+" METHOD=POST>" );
    // Add the nav buttons
    out.println( "<CENTER><TABLE CELLSPACING=1><TR>" );
    if( hasBackPage(current_page,number_of_pages) )
      out.println( "    <TD><INPUT TYPE=submit NAME=action VALUE=\"" + PARAM_ACTION_BACK + "\" WIDTH=80></TD>" );
    if( hasNextPage(current_page,number_of_pages) )
      out.println( "    <TD><INPUT TYPE=submit NAME=action VALUE=\"" + PARAM_ACTION_NEXT + "\" WIDTH=80></TD>" );
    out.println( "    <TD></TD><TD></TD><TD></TD><TD></TD><TD></TD><TD></TD><TD></TD> " );
    // With 4 pages, page 4 gets Print but no Next; Apply joins it only if isReadyForApply returns
    // true.
    if( current_page == number_of_pages )
    {
      out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
      out.println( "<!-- " );
      out.println( "function PrintSummary()" );
      out.println( "{" );
      out.println( "   var urlarr = document.URL.split( \"?\" );" );
      // Print keeps the current page in its URL, unlike Apply, which restarts at page 1.
      out.println( "   var apply_url = urlarr[0] + "+
                                  "\"?" + PARAM_ACTION + "=" + PARAM_ACTION_PRINT + "&" +
                                          PARAM_PAGE   + "=" + current_page + "&" +
                                          PARAM_INSTANCE_ID + "=" + instance_id + "\";" );
      out.println( "   window.location.href = apply_url;" );
      out.println( "}" );
      out.println( "// -->" );
      out.println( "</SCRIPT>" );
      out.println( "    <TD><INPUT TYPE=button onClick=PrintSummary() VALUE=\"  " + PARAM_ACTION_PRINT + "  \" WIDTH=80></TD>" );
      out.println( "    <TD></TD><TD></TD><TD></TD><TD></TD><TD></TD><TD></TD><TD></TD> " );
    }
    out.println( "    <TD><INPUT TYPE=submit NAME=action VALUE=\"" + PARAM_ACTION_CANCEL + "\" WIDTH=80></TD>" );
    if( hasApplyButton( current_page, number_of_pages, agg_engine.isReadyForApply() ) )
    {
      out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
      out.println( "<!-- " );
      out.println( "function ApplyConfirm()" );
      out.println( "{" );
      // The engine's warning text is shown in a confirm dialog. Declining shows
      // APPLY_CANCELLED_MSG and stays on the page; accepting navigates to the apply URL.
      out.println( "   if( confirm( \""+agg_engine.getApplyWarning()+"\" ) )" );
      out.println( "   {" );
      out.println( "      var urlarr = document.URL.split( \"?\" );" );
      out.println( "      var apply_url = urlarr[0] + "+
                                     "\"?" + PARAM_ACTION + "=" + PARAM_ACTION_APPLY + "&" +
                                             PARAM_PAGE   + "=1&" +
                                             PARAM_INSTANCE_ID + "=" + instance_id + "\";" );
      out.println( "      window.location.href = apply_url;" );
      out.println( "   } " );
      out.println( "   else" );
      out.println( "   {" );
      out.println( "      alert( \"" + APPLY_CANCELLED_MSG + "\" );" );
      out.println( "   } " );
      out.println( "}" );
      out.println( "// -->" );
      out.println( "</SCRIPT>" );
      out.println( "    <TD><INPUT TYPE=button onClick=ApplyConfirm() VALUE=\"" + PARAM_ACTION_APPLY + "\" WIDTH=80></TD>" );
    }
    out.println( "</TR>" );
    // These hidden fields are submitted with Back, Next and Cancel. The SubmitSet script also
    // reads them through document.form_navigate, so any page using BeginJavaScript needs this form
    // present.
    out.println( "          <INPUT TYPE=hidden NAME="+PARAM_PAGE+" VALUE="+current_page+">" );
    out.println( "          <INPUT TYPE=hidden NAME="+PARAM_INSTANCE_ID+" VALUE="+instance_id+">" );
    out.println( "</TABLE></CENTER><P></FORM>" );
  }


  /**
   * Packs one column as description, value and align at indexes 0, 1 and 2; callers read it by
   * position.
   */
  public static String[] newTableInfoColumn( String description, String value, String align )
  {
    String[] colinfo = new String[3];
    colinfo[0] = description;
    colinfo[1] = value;
    colinfo[2] = align;
    return( colinfo );
  }


  public static void Top( PrintWriter out, String title, String bodytag )
  {
    out.println( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\"><HTML><HEAD><META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\"> <TITLE>"+title+"</TITLE></HEAD>" +
                 "<BODY "+bodytag+" BACKGROUND="+PIC_BG+" BGCOLOR=\"#ffffff\">");
    out.println("<U><IMG BORDER=\"0\" SRC=\"/pics/nortel_networks.gif\" ALIGN=\"left\" WIDTH=\"173\" HEIGHT=\"49\"></u>");
    out.println("<P>&nbsp; <P>&nbsp; ");
    out.println( "<SCRIPT LANGUAGE=\"JavaScript\" SRC=\"/java/Merlin.js\"></SCRIPT>" );
  }


  /**
   * Closes BODY and then HTML. When requested, the applet is written between the two and receives
   * instance_id as a parameter; the SubmitSet script calls it by the name SubmitToServer.
   */
  public static void Bottom( PrintWriter out, int instance_id, boolean add_applet )
  {
    out.println( "</BODY>" );
    if( add_applet )
    {
      out.println( "<APPLET CODE=\"unnamed.SubmitToServer.class\" " +
                         "CODEBASE=\"/java\" "+
                         "ARCHIVE=\"applets.jar\" " +
                         "WIDTH=0 HEIGHT=0 NAME=\"SubmitToServer\"> " +
                   "<PARAM NAME=\""+HTMLGenerator.PARAM_INSTANCE_ID+"\" VALUE=\""+instance_id+"\"> " +
                   "</APPLET>" );
    }
    out.println( "</HTML>" );
  }


  /**
   * Opens a centred two-column table with a title row; the caller adds the body rows and closes
   * the TABLE.
   */
  public static void print_TABLE_Header( PrintWriter out, String title )
  {
    out.println("<TABLE BORDER=1 ALIGN=center CELLPADDING=3 CELLSPACING=0 WIDTH=90% BGCOLOR=#FFFFFF>" );
    out.println("<TR><TH BGCOLOR=#D0E0FF ALIGN=center COLSPAN=2>" );
    out.println("<FONT>"+title+"</FONT></TH></TR>");
  }


  /**
   * For row 5 this returns I5, and getChangemadeFunctionName returns I5_changemade().
   */
  private static String getInputID( int row_index )
  {
    return( "I"+row_index );
  }


  private static String getChangemadeFunctionName( int row_index )
  {
    return( getInputID(row_index) + "_changemade()" );
  }


  /**
   * Opens a script block and leaves it open so the caller can add its own functions; EndJavaScript
   * must follow. It defines SubmitSet, which sends one value through the applet, and ResultParser,
   * which decodes the reply.
   */
  public static void BeginJavaScript( PrintWriter out )
  {  
    out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
    out.println( "<!--" );
    // Add in the SubmitToServer subroutine 
    // The ResultParser is a very simple parser, so it resides in this file.
    out.println( "\nvar hrefStr=\"\";" );
    out.println( "function SubmitSet( URL, AT, Path, Input_ID, DataType )  \n" +
                 "{" );
    // Sends the update through the applet. A null reply is turned into an empty string, which
    // ResultParser treats as code U.
    out.println( "   result_string = document.SubmitToServer.Send( URL, AT, Path, Input_ID.value, DataType ); " );
    out.println( "   if( null == result_string )" );
    out.println( "   {" );
    out.println( "      result_string = new String( \"\" );  " );
    out.println( "   }" );
    out.println( "   else" );
    out.println( "   {" );
    out.println( "      result_string = new String( result_string );  " );
    out.println( "   }" );
    out.println( "   var rp = new ResultParser( result_string ); " );
    // Rebuilds the reload URL from the base of the URL argument plus the page and instance id held
    // in form_navigate.
    out.println("   var urlarr = URL.split(\"?\"); " );
    out.println("   hrefStr = urlarr[0] + \"?"+PARAM_ACTION+
                                            "=reload&"+PARAM_PAGE+
                                            "=\" + document.form_navigate."+PARAM_PAGE+
                                            ".value + \"&"+PARAM_INSTANCE_ID+
                                            "=\" + document.form_navigate."+PARAM_INSTANCE_ID+".value;\n");
    // An empty reply (U) or an error (E) reloads without an alert and passes yscroll, the current
    // vertical offset, so the page can restore its scroll position.
    out.println( "   if( ( \"U\" == rp.major_result ) || ( \"E\" == rp.major_result ) )   " );
    out.println( "   {  " );
    out.println( "      hrefStr = hrefStr + \"&yscroll=\" + getYOffset();" );    
    out.println( "      window.location.href=hrefStr;  " );
    out.println( "   }  " );
    out.println( "   else if( true == rp.accepted )  " );
    out.println( "   { " );
    out.println( "      if( true == rp.reload_required ) " );
    out.println( "      {  " );
    out.println( "         hrefStr = hrefStr + \"&yscroll=\" + getYOffset();" );    
    out.println( "         window.location.href=hrefStr;" );
    out.println( "      }  " );
    // An accepted reply without reload leaves the page untouched, and the edited input keeps the
    // user's value.
    out.println( "      else " );
    out.println( "      { " );
    out.println( "      }" );
    out.println( "   }  " );
    out.println( "   else    " );
    out.println( "   {  " );
    // Rejections and unknown codes alert the reply from its third character onward, so the message
    // follows the code character and one more character: a reply of "3:Out of range" shows "Out of
    // range".
    out.println( "      alert( result_string.substr(2) ); " );
    out.println( "      hrefStr = hrefStr + \"&yscroll=\" + getYOffset();" );    
    out.println( "      window.location.href=hrefStr;" );
    out.println( "   }" );
    out.println( "}\n" );

    // Define the simple ResultParser Object 
    out.println( "function ResultParser( result )  " );
    out.println( "{" );
    // These defaults hold for any first character other than E, 3, 1 or 2: the reply counts as not
    // accepted, which sends SubmitSet to its alert-and-reload branch.
    out.println( "   this.major_result = \"U\";   " );
    out.println( "   this.accepted = false;   " );
    out.println( "   this.reload_required = false;   " );
    out.println( "   this.previous_value = \"\";   " );
    // An empty reply keeps major_result U and forces a reload.
    out.println( "   if( result.length > 0 ) " );
    out.println( "   {  " );
    out.println( "      this.major_result = result.charAt(0);    " );
    out.println( "      if( \"E\" == this.major_result )  " );
    out.println( "      {  " );
    out.println( "         this.accepted = false; " );
    out.println( "         this.reload_required = true;   " );
    out.println( "      }  " );
    out.println( "      else if( \""+HTMLGenerator.UPDATE_RETURN_REJECT+
                        "\" == this.major_result )  " );
    out.println( "      { " );
    out.println( "         this.accepted = false; " );
    out.println( "         this.reload_required = true;   " );
    out.println( "      } " );
    out.println( "      else if( \""+HTMLGenerator.UPDATE_RETURN_ACCEPT_NO_RELOAD+
                           "\" == this.major_result ) " );
    out.println( "      { " );
    out.println( "         this.accepted = true;  " );
    out.println( "         this.reload_required = false;  " );
    out.println( "      } " );
    out.println( "      else if( \""+HTMLGenerator.UPDATE_RETURN_ACCEPT_RELOAD+
                           "\" == this.major_result ) " );
    out.println( "      { " );
    out.println( "         this.accepted = true; " );
    out.println( "         this.reload_required = true;   " );
    out.println( "      }  " );
    out.println( "   }  " );
    out.println( "   else  " );
    out.println( "   {  " );
    out.println( "      this.accepted = false; " );
    out.println( "      this.reload_required = true;   " );
    out.println( "   }  " );
    out.println( "}  " );
  }


  /**
   * Closes the script block opened by BeginJavaScript, including the HTML comment that hides the
   * script from browsers without script support.
   */
  public static void EndJavaScript( PrintWriter out )
  {
    out.println("// --> ");
    out.println("</SCRIPT>  ");
  }


  /**
   * Returns upper-case TRUE or FALSE rather than Java's lower-case Boolean.toString form.
   */
  public static String getBooleanString( boolean bool )
  {
    if( bool )
      return( "TRUE" );
    return( "FALSE" );
  }


  /**
  * Indicates the instance ID could not be found.
  */
  public static void UnknownWizardInstanceID( PrintWriter out, String melnedex_id )
  {
    // Renders a complete error page through Top and Bottom. The timeout reason quotes
    // WIZARD_TIMEOUT_MINUTES, so it reflects the current setting.
    Top( out, "Error", "" );
    out.println("<P>The wizard instance could not be found for one of the following reasons:");
    out.println("<UL>");
    out.println("<LI>The wizard instance was terminated after "+WIZARD_TIMEOUT_MINUTES+" minutes of inactivity.");
    out.println("<LI>The wizard instance has already been applied.");
    out.println("<LI>The BCM or the server-side wizard component was re-started.");
    out.println("</UL>");
    out.println("<P>&nbsp; <P>&nbsp; <P>");
    out.println("<B>[<A HREF=\".\" onClick=\"self.close()\""+">Close this window</A>]</B>");
    // The id appears only inside an HTML comment and is escaped, so characters such as > cannot
    // end the comment early; a null id prints as the text null.
    out.println( "<!-- Aggregation Engine ID "+( null == melnedex_id ? null : escapeHTML(melnedex_id) )+" -->" );
    Bottom( out, 0, false );
  }


}
