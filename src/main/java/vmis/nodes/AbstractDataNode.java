/*
 * Abstract base for tree nodes that hold one string value, with a validity flag taken from the
 * base node. NodeGetValue lazily fills the value from fresh configuration info whenever the flag
 * is false. NodeSetValue decodes multi-select index lists, checks the result with ensureValidValue
 * against the node's ConfigureInfo (option list, IP address, or string/password length) and then
 * stores it. NodeApply pushes the stored value through the AMIS placeholder and clears the flag on
 * failure. The two HTML generators render a read-only cell, a SELECT or an INPUT, each with a
 * JavaScript change handler that calls SubmitSet with the node's path and type tag, which feeds
 * later NodeSetValue calls.
 */
package vmis.nodes;

import java.io.PrintWriter;
import java.util.StringTokenizer;

import unnamed.StatusObject;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.base.AdditionalActions;
import vmis.base.AdditionalLinks;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.utility.DNselection;
import vmis.utility.errorlogger.EL;

abstract public class AbstractDataNode extends VMISbasenode
{

//////////////////////////////////////////////////////////////////////////////
// Static Constants //////////////////////////////////////////////////////////

private static final String DN_OPTION = "DN:";
/**
 * Used verbatim as the HTML INPUT TYPE for password text boxes; TEXT below is the type for every
 * other text box.
 */
public static final String PASSWORD = "PASSWORD";
public static final String TEXT = "TEXT";


//////////////////////////////////////////////////////////////////////////////
// Instance Fields ///////////////////////////////////////////////////////////

private String value;
/**
 * Prefix the multi-select JavaScript in generateItemInputHTML puts before the list of selected
 * option indices; NodeSetValue recognises values that start with it and decodes them.
 */
private static final String MS_FLAG = "MS:";


//////////////////////////////////////////////////////////////////////////////
// Constructors //////////////////////////////////////////////////////////////

   public AbstractDataNode( VMIS vmis,
                            VMISbasenode parent,
                            String[] path,
                            Integer index )
      throws VMISInvalidIndexException
      {
         // Only delegates; the value starts null and is filled on first read or by
         // handleFreshConfigureInfo.
         super( vmis, parent, path, index );
      }


//////////////////////////////////////////////////////////////////////////////
// Instance Methods //////////////////////////////////////////////////////////

   protected void internal_SetValue( VMIS vmis, String value )
   {
      // Listeners are told of a change only when both the old and new values are non-null and
      // differ ignoring case, so the first value set after null, a switch to null, or "abc"
      // replaced by "ABC" never notifies.
      boolean changed = ( (null != this.value) &&
                          (null != value) && 
                          ( 0 != value.compareToIgnoreCase( this.value ) ) );

      this.value = value;
      // The node is marked valid even when the stored value is null.
      setValidData( true );

      if( changed )
         notifyChangeListeners( vmis );
   }


   protected String internal_GetValue()
   {
      // Returns the raw field without the visibility and validity handling that NodeGetValue
      // applies.
      return( this.value );
   }

   public String getNodeType()
   {
      // Type tag passed to every VMIS get/set call and written into the generated SubmitSet calls,
      // so the server side can route the request back to this kind of node.
      return( "GenDataNode" );
   }



   public int generateDataInputHTML(  PrintWriter output,
                                      VMIS vmis,
                                      String formName,
                                      int changemadeIndex )
                                   throws VMISException
   {
      // NodeGetValue may refetch the value first; the fallback below may change it again before it
      // is rendered.
      ConfigureInfo info = NodeGetConfigInfo( vmis.amis, vmis );
      String value = NodeGetValue( vmis.amis, vmis );

      // A node counts as read-only when either the VMIS lookup in isReadOnly or the locally
      // fetched info says so; then only the escaped value is printed and no script is emitted.
      if( isReadOnly( vmis ) || info.isReadOnly() )
      {
            output.println( "&nbsp;" +
                            escapeHtml( value ) );
      }
      else
      {
         String changemadeFunctionName =
            VMISbasenode.getChangemadeFunctionName( changemadeIndex );

         // The handler opened here copies instance_id and page from form_navigate into the target
         // form before submitting, so the server sees the current navigation state.
         output.println(
            "<SCRIPT LANGUAGE=\"JavaScript\">" );
         output.println(
            "<!--" );
         output.println(
            "function " +
            changemadeFunctionName + "{ " );
         output.println(
            "   document." +
            formName +
            ".instance_id.value = document." +
            "form_navigate" +
            ".instance_id.value; " );
         output.println(
            "   document." +
            formName +
            ".page.value        = document." +
            "form_navigate" +
            ".page.value; " );

         if( info.isOptionList() )
         {
            // options; fall back to the first one if the current value matches none
            String[] options = info.getTokenizedOptions();
            // Membership is a substring test, so value "a|c|" counts as containing options "a" and
            // "c"; setting i to i_opt ends the loop at the first hit.
            int i_opt = options.length;
            boolean found = false;
            for( int i=0; i < i_opt; i++ )
               if( -1 != value.indexOf( options[ i ] ) )
               {
                  found = true;
                  i = i_opt;
               }
            // With an empty option list there is nothing to fall back to, so the value is left as
            // it is.
            if( !found && 0 != i_opt )
            {
               // Goes through NodeSetValue, so the fallback option is still checked by
               // ensureValidValue before it is stored.
               NodeSetValue( vmis.amis, vmis, options[ 0 ] );
               value =
                  NodeGetValue( vmis.amis, vmis );
            }

            String size = "";

            if( info.isMultiSelectOptionList() )
            {
               // The size string also closes the SELECT tag with its own ">", followed by the " >
               // " written after it.
               size = " MULTIPLE SIZE=10>";

               output.println( "   var selected_list = new Object();;  " );
               output.println( "   selected_list.value = \"\";  "  );
               output.println( "   var x;   "  );
               output.println( "   var opt = document." +
                               formName +
                               "." +
                               VMISbasenode.getInputID( changemadeIndex ) +
                               ".options;  " );
               output.println( "   for( x = 0; x < opt.length; x++ ) "  );
               output.println( "   { "  );
               output.println( "      if( opt[x].selected ) "  );
               output.println( "      { "  );
               // This variant sends the option texts themselves joined by "|", e.g. "a|c|", with
               // no MS_FLAG prefix, unlike the index list built in generateItemInputHTML.
               output.println( "         selected_list.value += opt[x].value + \"|\"; "  );
               output.println( "      } " );
               output.println( "   } "  );
               output.println( "   SubmitSet( document.URL, \"S\", \"" +
                               VMISbasenode.toPathString( path )  +
                               "\", selected_list, \"" +
                               getNodeType() +
                               "\" );  " );
            }
            else
            {
               // For a single select the handler submits the selected OPTION element of the form
               // named formName.
               output.println( "    SubmitSet( document.URL, \"S\", \"" +
                               VMISbasenode.toPathString( path )  +
                               "\", " );
               output.println( "               document." +
                               formName +
                               "." +
                               VMISbasenode.getInputID( changemadeIndex ) +
                               ".options[ " +
                               "document." +
                               formName +
                               "." +
                               VMISbasenode.getInputID( changemadeIndex ) +
                               ".selectedIndex ]," );
               output.println( "               \"" +
                               getNodeType() +
                               "\" );" );
            }

            output.println(
               "}" );
            output.println(
               "// --> " );
            output.println(
               "</SCRIPT> " );

            output.println(
               "  <SELECT NAME=" +
               VMISbasenode.getInputID( changemadeIndex ) +
               " onChange=" +
               changemadeFunctionName +
               size +
               " > " );

            for( int i=0; i < i_opt; i++ )
            {
               String selected = "";

               // The same substring test as above, so every option contained in the value is
               // pre-selected.
               if( -1 != value.indexOf( options[ i ] ) )
                  selected = "SELECTED";

               output.println( "    <OPTION VALUE=\"" +
                               options[ i ] +
                               "\" " +
                               selected +
                               ">" +
                               options[ i ] );
            }

            output.println( "  </SELECT>" );
         }
         else if( info.isTextBox() )
         {
            // The data size is used both as the visible width and as MAXLENGTH, so the browser
            // stops the user at the same length ensureValidValue enforces for string and password
            // nodes.
            int size = info.getDataSize();

            output.println( "    SubmitSet( document.URL, \"S\", \"" +
                            VMISbasenode.toPathString( path )  +
                            "\", " );
            output.println( "               document." +
                            formName +
                            "." +
                            VMISbasenode.getInputID( changemadeIndex ) +
                            "," );
            output.println( "               \"" +
                            getNodeType() +
                            "\" );" );

            output.println( "}" );
            output.println( "// --> " );
            output.println( "</SCRIPT> " );

            output.println( "  <INPUT TYPE=" +
                            getTextBoxType( info ) +
                            " NAME=" +
                            VMISbasenode.getInputID( changemadeIndex ) +
                            " SIZE=" +
                            size +
                            " MAXLENGTH=" +
                            size +
                            " VALUE=\"" +
                            escapeHtml( value ) +
                            "\" onChange=" +
                            changemadeFunctionName +
                            ">" );
         }
         else
         {
            // The open script block is closed before throwing, so the HTML already written stays
            // well formed.
            output.println( "}" );
            output.println( "// --> " );
            output.println( "</SCRIPT> " );
            throw new VMISException( "Unknown data node sub-type."  );
         }
      }

      // Returns 1 on every path that does not throw.
      return( 1 );
   }


   public void generateItemInputHTML( PrintWriter output,
                                      VMIS vmis,
                                      int changemadeIndex,
                                      String[] formVisitedPath,
                                      String formVisitData,
                                      String linkLabel )
      throws VMISException
      {
         // A negative index is rejected because it becomes part of the input ID and the handler
         // function name.
         if( (null == output) ||
             (null == vmis) ||
             (0 > changemadeIndex) )
         {
            throw new VMISException( "Invalid parameter(s)." );
         }

         ConfigureInfo info = NodeGetConfigInfo( vmis.amis, vmis );
         if( isVisible( vmis ) )
         {
            // When no label is given, getNodeName is used, which prefers the configured label.
            if( (null == linkLabel) || (0 == linkLabel.length()) )
               linkLabel = getNodeName();

            String siButtons = "";
            // Additional links are appended to the label cell and additional actions to the input
            // cell, each through its string form.
            AdditionalLinks addlLinks = getAdditionalLinks( vmis );
            if( null != addlLinks )
               siButtons += "" +
                            addlLinks;

            String addlAction = "";
            AdditionalActions addlActions =
               getAdditionalActions( vmis, changemadeIndex );
            if( null != addlActions )
               addlAction += "" +
                             addlActions;

            if( isReadOnly( vmis ) || info.isReadOnly() )
            {
               output.println( "   <TR>" +
                               "<TD WIDTH=50% ALIGN=RIGHT>" +
                               linkLabel +
                               siButtons +
                               " </TD>" );

               // The read-only cell reads through VMIS_GetValue by path and type rather than this
               // node's field.
               output.println( "      <TD>&nbsp;" +
                               escapeHtml( vmis.VMIS_GetValue( path,
                                                               getNodeType() ) ) +
                               "</TD></TR>" );
            }
            else
            {
               // re-apply submitted form data if the stored value is not valid
               try
               {
                  // Data the user submitted earlier is replayed only while the stored value is
                  // invalid; a rejected replay is ignored and the page renders whatever
                  // NodeGetValue then yields.
                  if( (null != formVisitData) && !isValidData( vmis ) )
                     vmis.VMIS_SetValue( path, formVisitData, getNodeType() );
               }
               catch( VMISException vmisE )
                  {}	// discard

               // fill the value
               NodeGetValue( vmis.amis, vmis );

               output.println( "<TR>" );
               // This guard runs after info.isReadOnly() above has already been called on the same
               // reference.
               if( null == info )
                  throw new VMISException( "Couldn't get ConfigureInfo object." );

               if( info.isOptionList() )
               {
                  // options
                  String[] options = info.getTokenizedOptions();
                  int i_opt = options.length;
                  String value =
                     NodeGetValue( vmis.amis, vmis );

                  if( info.isMultiSelectOptionList() )
                  {
                     output.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
                     output.println( "<!--" );
                     // This handler always targets the form named Values, unlike
                     // generateDataInputHTML, which uses the formName argument.
                     output.println( "function " +
                                     VMISbasenode.getChangemadeFunctionName( changemadeIndex ) );
                     output.println( "{ " );
                     output.println( "   var selected_list = new Object();;  " );
                     output.println( "   selected_list.value = \"" +
                                     AbstractDataNode.MS_FLAG +
                                     "\";  "  );
                     output.println( "   var x;   "  );
                     output.println( "   var opt = document.Values." +
                                     VMISbasenode.getInputID( changemadeIndex ) +
                                     ".options;  " );
                     output.println( "   for( x = 0; x < opt.length; x++ ) "  );
                     output.println( "   { "  );
                     output.println( "      if( opt[x].selected ) "  );
                     output.println( "      { "  );
                     // Indices rather than texts are sent, e.g. options [a,b,c] with a and c
                     // selected give "MS:0|2|", which NodeSetValue turns back into "a|c|".
                     output.println( "         selected_list.value += x + \"|\"; "  );
                     output.println( "      } " );
                     output.println( "   } "  );
                     output.println( "   SubmitSet( document.URL, \"S\", \"" +
                                     VMISbasenode.toPathString( path )  +
                                     "\", selected_list, \"" +
                                     getNodeType() +
                                     "\" );  " );
                     output.println( "}" );
                     output.println( "// --> " );
                     output.println( "</SCRIPT> " );
   
                     output.println( "  <TD WIDTH=50% ALIGN=RIGHT>" +
                                     linkLabel +
                                     siButtons +
                                     " </TD>" );
                     output.println( "  <TD><SELECT NAME=" +
                                     VMISbasenode.getInputID( changemadeIndex ) +
                                     " onChange=" +
                                     VMISbasenode.getChangemadeFunctionName( changemadeIndex ) +
                                     " MULTIPLE SIZE=10" +
                                     " >" );

                     for( int i = 0; i < i_opt; i++ )
                     {
                        String selected = "";
                        if( -1 != value.indexOf( options[ i ] ) )
                           selected = "SELECTED";
   
                        output.println( "         <OPTION VALUE=\"" +
                                        options[ i ] +
                                        "\" " +
                                        selected +
                                        ">" +
                                        options[ i ] );
                     }
                     output.println( "       </SELECT>" +
                                     addlAction +
                                     "</TD>" );
                  }
                  else
                  {
                     // Defaults to the first option; it stays 0 when the data is invalid or when
                     // no option matches.
                     int iSelected = 0;
                     if( !isValidData( vmis ) )
                     {
                        // The first option is stored as the new value and shown selected.
                        if( (null != options) && (options.length > 0) )
                           NodeSetValue( vmis.amis, vmis, options[ iSelected ] );
                     }
                     else if( null != value )
                     {
                        // find index of selected option
                        for( int i=0; i < i_opt; i++ )
                           if( 0 == value.compareToIgnoreCase( options[ i ] ) )
                           {
                              iSelected = i;
                              // Setting i past the end stops the search at the first match.
                              i = options.length;
                           }
                     }
                  
                     output.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
                     output.println( "<!--" );
                     output.println( "function " +
                                     VMISbasenode.getChangemadeFunctionName( changemadeIndex ) +
                                     " { " );
                     output.println( "    SubmitSet( document.URL, \"S\", \"" +
                                     VMISbasenode.toPathString( path )  +
                                     "\", " );
                     output.println( "               document.Values." +
                                     VMISbasenode.getInputID( changemadeIndex ) +
                                     ".options[ " +
                                     "document.Values." +
                                     VMISbasenode.getInputID( changemadeIndex ) +
                                     ".selectedIndex ]," );
                     output.println( "               \"" +
                                     getNodeType() +
                                     "\" ); }" );
                     output.println( "// --> " );
                     output.println( "</SCRIPT> " );
   
                     output.println( "  <TD WIDTH=50% ALIGN=RIGHT>" +
                                     linkLabel +
                                     siButtons +
                                     " </TD>" );
                     output.println( "  <TD><SELECT NAME=" +
                                     VMISbasenode.getInputID( changemadeIndex ) +
                                     " onChange=" +
                                     VMISbasenode.getChangemadeFunctionName( changemadeIndex ) +
                                     " >" );

                     for( int i = 0; i < i_opt; i++ )
                        output.println( "         <OPTION VALUE=\"" +
                                        options[ i ] +
                                        "\"" +
                                        VMISbasenode.evaluateSelected( iSelected == i ) +
                                        ">" +
                                        options[ i ] );

                     output.println( "       </SELECT>" +
                                     addlAction +
                                     "</TD>" );
                  }
               }
               else if( info.isTextBox() )
               {
                  int size = info.getDataSize();

                  // When the value is invalid, a freshly read value is written back through VMIS
                  // by path and type, which runs the full NodeSetValue validation and may throw.
                  if( !isValidData( vmis ) )
                  {
                     String value =
                        NodeGetValue( vmis.amis, vmis );
                     vmis.VMIS_SetValue( path, value, getNodeType() );
                  }
                  output.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
                  output.println( "<!--" );
                  output.println( "function " +
                                  VMISbasenode.getChangemadeFunctionName( changemadeIndex ) +
                                  " { " );
                  output.println( "    SubmitSet( document.URL, \"S\", \"" +
                                  VMISbasenode.toPathString( path )  +
                                  "\", " );
                  output.println( "               document.Values." +
                                  VMISbasenode.getInputID( changemadeIndex ) +
                                  "," );
                  output.println( "               \"" +
                                  getNodeType() +
                                  "\" ); }"  );
                  output.println( "// --> " );
                  output.println( "</SCRIPT> " );
   
                  output.println( "  <TD WIDTH=50% ALIGN=RIGHT>" +
                                  linkLabel +
                                  siButtons +
                                  " </TD>" );
                  output.println( "  <TD><INPUT TYPE=" +
                                  getTextBoxType( info ) +
                                  " NAME=" +
                                  VMISbasenode.getInputID( changemadeIndex ) +
                                  " SIZE=" +
                                  size +
                                  " MAXLENGTH=" +
                                  size +
                                  " VALUE=\"" +
                                  escapeHtml( NodeGetValue( vmis.amis, vmis ) ) +
                                  "\" onChange=" +
                                  VMISbasenode.getChangemadeFunctionName( changemadeIndex ) +
                                  ">" +
                                  addlAction +
                                  "</TD>" );
               }
               else
                  throw new VMISException( "Unknown data node sub-type."  );

               output.println( "</TR>" );
            }
         }
      }


   /**
    * Escapes the five HTML-significant characters: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
    */
   private static String escapeHtml( String text )
   {
      // A null argument returns the four-character string "null", because String.valueOf treats
      // the String variable as an Object.
      if( null == text )
         return( String.valueOf( text ) );

      // The buffer starts at the input length, which is exact when nothing needs escaping.
      StringBuffer buf = new StringBuffer( text.length() );
      for( int i = 0; i < text.length(); i++ )
      {
         char c = text.charAt( i );
         switch( c )
         {
            case '&':  buf.append( "&amp;" );  break;
            case '<':  buf.append( "&lt;" );   break;
            case '>':  buf.append( "&gt;" );   break;
            case '"':  buf.append( "&quot;" ); break;
            case '\'': buf.append( "&#39;" );  break;
            default:   buf.append( c );
         }
      }
      return( buf.toString() );
   }

   protected String getTextBoxType( ConfigureInfo info )
   {
      // Chooses between the two INPUT TYPE constants of this class from the info's password flag.
      if( info.isPassword() )
         return( AbstractDataNode.PASSWORD );

      return( AbstractDataNode.TEXT );
   }

   public boolean isReadOnly( VMIS vmis )
   {
      // Any failure to look up configuration info, or a null result, leaves the node writable.
      boolean readOnly = false;
      try
      {
         ConfigureInfo info =
            vmis.VMIS_GetConfigInfo( this.path, getNodeType() );
         if( null != info )
            readOnly = info.isReadOnly();
      }
      catch( Exception e )
         {}	// discard

      return( readOnly );
   }

   public String getNodeName()
   {
      String name = null;

      // The configured label wins whenever config_info is present, even if that lookup returns
      // null; only nodes without info fall back to the base name.
      if( null != config_info )
         name = config_info.get( ConfigureInfo.SCALAR_LABEL );
      else
         name = super.getNodeName();

      return( name );
   }

   public String handleFreshConfigureInfo( VMIS vmis,
                                           ConfigureInfo config_info )
   {
      String value = null;

      // Fresh info is used only while the current value is invalid; otherwise the method changes
      // nothing and returns null.
      if( !isValidData( vmis ) )
         if( null != config_info )
         {
            value =
               config_info.get( ConfigureInfo.SCALAR_VALUE );
            // Storing the value sets the valid-data flag, so later reads use it without fetching
            // again.
            internal_SetValue( vmis, value );

            // Config info already held by the node is kept; the fresh object is stored only when
            // none is held yet.
            if( null == this.config_info )
            {
               this.config_info = config_info;
            }
         }

      return( value );
   }

   public String NodeGetValue( AMISplaceholder amis, VMIS vmis )
      throws VMISException
   {
      String value = null;

      // An invisible node reports null without consulting or refreshing its data.
      if( isVisible( vmis ) )
      {
         if( !isValidData( vmis ) )
         {
            ConfigureInfo info = retrieveFreshConfigureInfo( amis, vmis );
   
            // Element 1 of the fresh info becomes the value; with no info the node stays invalid
            // and the old, possibly stale, field is still returned below.
            if( null != info )
               internal_SetValue( vmis,
                                  info.get( 1 ) );
            else
               setValidData( false );
         }

         value = this.value;
      }

      return( value );
   }

   public void NodeSetValue( AMISplaceholder amis,
                             VMIS vmis,
                             String value )
      throws VMISException
   {
      // Read-only and null checks come first, so neither case ever reaches decoding or validation.
      if( isReadOnly( vmis ) )
         throw new VMISInvalidSelectionException( "This node is read-only." );
      if( null == value )
         throw new VMISInvalidSelectionException( "Null is not a valid value." );

      // handle multi select: the indices of the selected options follow the flag
      if( 0 == value.indexOf( AbstractDataNode.MS_FLAG ) )
      {
         // Everything after the flag is the index list, e.g. "MS:0|2|" gives "0|2|", which
         // toPathArray splits into index strings.
         String data =
            value.substring(
               value.indexOf( AbstractDataNode.MS_FLAG ) +
               AbstractDataNode.MS_FLAG.length() );
         String[] selections = VMISbasenode.toPathArray( data );

         value = "";
         String[] options =
            NodeGetConfigInfo( amis, vmis ).getTokenizedOptions();
         for( int i=0; i < selections.length; i++ )
            try
            {
               int sel = Integer.parseInt( selections[ i ] );
               // Each index picks its option text and a "|" is appended, so [a,b,c] with "0|2|"
               // builds "a|c|"; an index that fails to parse or is out of range is logged and
               // skipped, not rejected.
               value += options[ sel ] + "|";
            }
            catch( Exception e )
            {
               EL.getInstance().log( e );
            }
      }

      // Validation runs on the decoded text, so an index list is checked as option texts like any
      // other multi-select value.
      ensureValidValue( amis, vmis, value );

      internal_SetValue( vmis, value );
   }


   public void NodeApply( AMISplaceholder amis,
                          VMIS vmis,
                          VMISrebootlistener rebootListener )
      throws VMISException
   {
      // Read-only and invalid nodes are reported as progress messages and skipped without
      // throwing.
      if( isReadOnly( vmis ) )
         vmis.getVMISreporter().printProgress( "   DETAILS: This node is read-only." );
      else if( !isValidData( vmis ) )
         vmis.getVMISreporter().printProgress( "   DETAILS: This node has no valid data." );
      else
      {
         // The stored field, passed through filterToServer, is sent under the node's path with the
         // GenDataNode type tag.
         StatusObject stObj =
            amis.setData( NodeGetConfigInfo( amis, vmis ),
                          this.path,
                          filterToServer( vmis, value ),
                          "GenDataNode" );

         if( (null == stObj) ||
             !stObj.isOK() )
         {
            // The flag is cleared before throwing, so the next NodeGetValue refetches the value
            // from configuration instead of reusing the rejected one.
            setValidData( false );
            throw new VMISApplyFailedException( stObj, getPathCopy() );
         }
      }
   }

   protected void ensureValidValue( AMISplaceholder amis,
                                    VMIS vmis,
                                    String attemptedValue )
      throws VMISException
   {
      // A null attempted value passes without any check.
      if( null != attemptedValue )
      {
         ensureValidConfigureInfo( amis, vmis );
         // If no configuration info can be obtained, every value is accepted.
         if( null != config_info )
         {
            String errorMessage = "'" +
                                  attemptedValue +
                                  "' is not a valid option for " +
                                  getNodeName() +
                                  ".";
            if( config_info.isOptionList() )
            {
               // Option checks are case-insensitive substring tests against the VALID_DATA string
               // as a whole rather than against separate tokens.
               String options = config_info.get( ConfigureInfo.VALID_DATA );
               if( null == options )
                  throw new VMISException( "Got a null option list for an option node." );
               String lowerOptions = options.toLowerCase();
               String compare = attemptedValue.toLowerCase();
               if( config_info.isMultiSelectOptionList() )
               {
                  // Each "|"-separated choice must appear somewhere in the option string; the
                  // first choice missing throws, with the option list as the alternatives.
                  String[] choices = VMISbasenode.toPathArray( compare );
                  if( (null != choices) && (0 != choices.length) )
                     for( int i=0; i < choices.length; i++ )
                        if( -1 == lowerOptions.indexOf( choices[ i ] ) )
                           throw new VMISInvalidSelectionException(
                              errorMessage,
                              VMISbasenode.toPathArray( lowerOptions ) );
               }
               else
                  if( -1 == lowerOptions.indexOf( compare ) )
                  {
                     boolean isDNPath = false;
                     String astScheme = lowerOptions.toLowerCase();
                     String oCompare = compare.toLowerCase();

                     // A single value missing from the list is still accepted when both the option
                     // string and the value contain "dn:" and DNselection resolves the text after
                     // it, e.g. "DN:Foo" is looked up as "foo".
                     if( (-1 != astScheme.indexOf( DN_OPTION.toLowerCase() ))  &&
                         (-1 != oCompare.indexOf( DN_OPTION.toLowerCase() ))    )
                     {
                        try
                        {
                           if( null != DNselection.getDNPath(
                                 vmis,
                                 oCompare.substring(
                                    oCompare.indexOf( DN_OPTION.toLowerCase() ) +
                                    DN_OPTION.length() ) ) )
                              isDNPath = true;
                        }
                        catch( Exception e )
                           {}	// discard
                     }

                     if( !isDNPath )
                        throw new VMISInvalidSelectionException(
                           errorMessage,
                           VMISbasenode.toPathArray( astScheme ) );
                  }
            }
            else if( config_info.isIPAddress() )
            {
               StringTokenizer izer =
                  new StringTokenizer( attemptedValue, "." );
               int counter = 0;
               boolean noProblem = true;
               while( noProblem && izer.hasMoreElements() )
               {
                  String value = izer.nextToken();
                  try
                  {
                     int i_val = Integer.parseInt( value );
                     if( (0 > i_val) || (255 < i_val) )
                        noProblem = false;
                     counter++;
                  }
                  catch( Exception e )
                  {
                     noProblem = false;
                  }
               }
               if( !noProblem || (4 != counter) )
               {
                  errorMessage = "'" +
                                 attemptedValue +
                                 "' is not a valid IP address.";
                  throw new VMISInvalidSelectionException( errorMessage );
               }
               else if(
                  path[ path.length - 1 ].
                     equalsIgnoreCase( "IPAddr" ) )
               // one special check for the LAN/WAN:
               {
                  String[][] addr = vmis.VMIS_GetChildren( "Resources|LAN",
                                                           "GenPageNode" );
                  if( null == addr )
                     addr = new String[ 0 ][];
                  for( int i=0; i < addr.length; i++ )
                  {
                     // Each child path is prepared with two extra slots, and the last two elements
                     // are then set to address that child's IPAddr value.
                     addr[ i ] =
                        AMISplaceholder.prepareInObjArray( addr[ i ], 2 );
                     addr[ i ][ addr[ i ].length - 2 ] = "Resources";
                     addr[ i ][ addr[ i ].length - 1 ] = "IPAddr";

                     // Here value is the node's stored field, since the token variable went out of
                     // scope; a match is skipped when the attempt equals the node's own current
                     // address, so re-saving an unchanged address does not report itself.
                     if( !attemptedValue.equals( value ) &&
                         attemptedValue.equals(
                           vmis.VMIS_GetValue( addr[ i ],
                                               "GenDataNode" ) ) )
                     {
                        errorMessage = "'" +
                                       attemptedValue +
                                       "' is a duplicate IP address of " +
                                       "" +
                                       addr[ i ][ 2 ] +
                                       ".";
                        throw new VMISInvalidSelectionException(
                                 errorMessage );
                     }
                  }

                  addr = vmis.VMIS_GetChildren( "Resources|WAN",
                                                "GenPageNode" );
                  if( null == addr )
                     addr = new String[ 0 ][];
                  for( int i=0; i < addr.length; i++ )
                  {
                     addr[ i ] =
                        AMISplaceholder.prepareInObjArray( addr[ i ], 2 );
                     // WAN children are addressed through W500LanSummary rather than Resources,
                     // then compared the same way as the LAN entries.
                     addr[ i ][ addr[ i ].length - 2 ] = "W500LanSummary";
                     addr[ i ][ addr[ i ].length - 1 ] = "IPAddr";

                     if( !attemptedValue.equals( value ) &&
                         attemptedValue.equals(
                           vmis.VMIS_GetValue( addr[ i ],
                                               "GenDataNode" ) ) )
                     {
                        errorMessage = "'" +
                                       attemptedValue +
                                       "' is a duplicate IP address of " +
                                       "" +
                                       addr[ i ][ 2 ] +
                                       ".";
                        throw new VMISInvalidSelectionException(
                                 errorMessage );
                     }
                  }
               } //if( ...IPAddr
            }
            else if( config_info.isString() ||
                     config_info.isPassword()        )
            {
               int i_max = -1;

               try
               {
                  // A DATA_SIZE that is missing or not a number disables the length check, since
                  // the NumberFormatException is discarded; the length error thrown inside the try
                  // is not one, so it still propagates.
                  i_max = Integer.parseInt( config_info.get( ConfigureInfo.DATA_SIZE ) );
                  int length = attemptedValue.length();

                  // The limit is inclusive, e.g. with DATA_SIZE 8 a value of 8 characters passes
                  // and one of 9 fails.
                  if( length > i_max )
                  {
                     errorMessage = "The value must be " +
                                    i_max +
                                    " characters or less.";
                     throw new VMISInvalidSelectionException( errorMessage );
                  }
               } //try
               catch( NumberFormatException nE )
                  {}	// discard

               // Only the space character is refused; other whitespace such as tabs is not checked
               // here.
               if( config_info.isPassword() &&
                   (-1 != attemptedValue.indexOf( " " )) )
               {
                  throw new VMISInvalidSelectionException( "Passwords can't contain spaces." );
               }
            } //else if( string or password
         } //if( null != config_info
      } //if( null !=
   }

} //class AbstractDataNode
//////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////
