package vmis.nodes;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.StatusObject;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.base.AdditionalActions;
import vmis.base.AdditionalLinks;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISChildAlreadyExistsException;
import vmis.exceptions.VMISChildCouldNotDeleteException;
import vmis.exceptions.VMISChildMustBeAddedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInvalidIndexException;

/**
 * Base for page nodes. It keeps page, section and menu children in separate lists and renders
 * either a list editor or a table of data panels. Only subclasses that return a path from
 * isModifyableHomogeneousList allow adding, deleting and applying children.
 */
public abstract class AbstractPageNode extends AbstractNonLeafNode {
   protected Vector pagechildren, sectionchildren, menuchildren;
   protected Boolean Expecting_AddPageChild, DeleteAll;

   protected TreeMenuAttributes tma;

   private static final int CHILD_ATTRIBUTE_LENGTH = 5;

   private String label;


   public static final String FORM_NAME_PREFIX = "form_edit_";


   public AbstractPageNode ( VMIS vmis, VMISbasenode parent, String[] path,
      Integer index )
      throws VMISInvalidIndexException
   {
      super ( vmis, parent, path, index );

      pagechildren = new Vector();
      sectionchildren = new Vector();
      menuchildren = new Vector();
      // The tree menu attributes start unset and are loaded on first use by getTreeMenuAttribute.
      tma = null;
      Expecting_AddPageChild = new Boolean ( false );
      DeleteAll = new Boolean ( false );
      label = null;
   }

   /**
    * generatePageInputHTML()  - Generate HTML for this page node.  This
    *                            generates the page that goes in the right
    *                            frame.
    *
    * @param  writer          PrintWriter - Where the HTML is to be
    *                                       written.
    *
    * @param  vmis            VMIS - The VMIS session in use.
    *
    * @param  numInhibitedPanels int
    *
    * @return int - Number of panels inhibited automatically by estimating
    *               that rendering them would result in having no input
    *               panels with user enterable data allowed on the page.
    */
   public int generatePageInputHTML ( PrintWriter writer, VMIS vmis, int numInhibitedPanels )
      throws VMISException
   {
      int numInhibited = 0;

      String path;

      String[][] sections;
      String[][] children;

      String form_name, action_func, update_func, delete_func,
         text_index;


      if ( null != isModifyableHomogeneousList() ) {
         children = NodeGetChildren ( vmis.amis, vmis );

         // Function and form names are numbered per panel.

         action_func = new StringBuffer("am_").append( numInhibitedPanels ).toString();
         update_func = new StringBuffer("da_").append( numInhibitedPanels ).toString();
         delete_func = new StringBuffer("del_").append( numInhibitedPanels ).toString();
         form_name   = new StringBuffer(FORM_NAME_PREFIX).append( numInhibitedPanels ).toString();
         text_index  = new StringBuffer("am_index_").append( numInhibitedPanels ).toString();

         writer.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
         writer.println( "<!-- \n");
         writer.println( new StringBuffer("function ").append( action_func ).append( "() { " ).toString() );
         writer.println( new StringBuffer("   var inv = document.").append( form_name ).append(".").append( text_index ).append( "; " ).toString() );
         writer.println( new StringBuffer("   document.").append( form_name ).append(".instance_id.value = document.form_navigate.instance_id.value; ").toString() );
         writer.println( new StringBuffer("   document.").append( form_name ).append(".page.value        = document.form_navigate.page.value; ").toString() );

         writer.println( "   if( inv.value.length != 0 ) {" );
         writer.println( new StringBuffer("      SubmitSet( document.URL, \"A\", \"").append(escapeJs(String.valueOf(getPath()))).
            append("\", inv,  \"").append(getNodeType()).append("\" );").toString() );
         writer.println( "   }  else  {" );
         writer.println( "      alert(\"No input. \"); " );
         writer.println( "   } }\n" );

         writer.println( new StringBuffer("\nfunction ").append(update_func).append("() {").toString() );
         writer.println( new StringBuffer("   SubmitSet( document.URL, \"DA\", \"").append(escapeJs(String.valueOf(getPath()))).
            append("\", \"0\", \"").append(getNodeType()).append("\" );").toString() );
         writer.println( "}\n" );

         writer.println( new StringBuffer("\nfunction ").append(delete_func).append("( delpath )  {").toString() );
         writer.println( "   SubmitSet( document.URL, \"D\", delpath, \"0\", \"GenPageNode\" );  }\n" );

         writer.println("\nfunction getHref()  { window.location=hrefStr;  }\n");

         writer.println( "// --> " );
         writer.println( "</SCRIPT> ");

         writer.println( "<TABLE BORDER=1 ALIGN=center CELLPADDING=3 CELLSPACING=0 WIDTH=90% BGCOLOR=#FFFFFF>" );

         writer.println( "<TR><TH BGCOLOR=#D0E0FF ALIGN=center COLSPAN=2>" );
         writer.println( new StringBuffer("<FONT>").append(escapeHtml(getNodeName())).append("</FONT></TH></TR>").toString() );
         writer.println( new StringBuffer("<TR ALIGN=left><TD WIDTH=20%><B>").append(getChildPrefixString()).append("</B></TD>").toString() );
         writer.println( new StringBuffer("<FORM ACTION=\"/Programming/Wizards\" NAME=").append(form_name).append(" onSubmit=").append(action_func).append("() )>").toString() );
         writer.println( new StringBuffer("<TD> <INPUT TYPE=text NAME=").append(text_index).append(" SIZE=10>").append(
            "<INPUT TYPE=submit NAME=addit VALUE=\" Add \">").append(
            "<INPUT TYPE=hidden NAME=action VALUE=reload>").
            append("<INPUT TYPE=hidden NAME=instance_id>").append(
            "<INPUT TYPE=hidden NAME=page> &nbsp; &nbsp; <B>|</B> &nbsp; &nbsp; ").toString() );
         writer.println( new StringBuffer("[<A HREF=\"javascript:getHref()\" onClick=").append(update_func).
            append("()>").append("<B>Del_All</B></A>]").toString() );
         writer.println( "</TD></FORM></TR>" );

         writer.println( "<SCRIPT LANGUAGE=\"JavaScript\">  <!--  " );
         writer.println( new StringBuffer("requestFocus( document.").append(form_name).append(".").append(text_index).append(" );").toString() );

         writer.println( "// -->   </SCRIPT>  " );

         // Each row's delete link passes that child's full path string to the numbered delete
         // function.
         for ( int i=0 ; i < children.length ; i++ ) {
            path = VMISbasenode.toPathString(children[i]);
            writer.println( new StringBuffer("<TR><TD WIDTH=20%>").append(escapeHtml(vmis.VMIS_GetName(children[i],"GenPageNode"))).append("</TD>").toString() );
            writer.println( new StringBuffer("    <TD>[<A HREF=\"javascript:getHref()\" onClick='").append(delete_func).
               append("(\"").append(escapeJsAttribute(path)).append("\")'>Delete</A>]</TD></TR>").toString() );
         }

         writer.println( "</TABLE>\n" );

         // The whole list editor counts as one panel toward the returned total.
         numInhibited++;
      } else {
         // Get the section children...
         sections = NodeGetSections ( vmis.amis, vmis );

         //XXX Printing out the HTML for the page node hasn't been throught
         //XXX well yet.  So there will be much work done later in the code
         //XXX to fix up the HTML here.

         if ( ( null == sections ) || ( 0 == sections.length ) ) {
            VMISbasenode.AddExceptionComment( writer, new VMISException(
               new StringBuffer( "No section children found: " ).append(getPath()).toString() ) );
         } else {

            // Flag so we can avoid printing individual sections:
            boolean allInOneSection;

            // [n][0] - path of the data node, [n][1] - heading label:
            String[][] data_paths;

            // Used to combine/allocate lists of data children:
            String[][][] temp;

            allInOneSection = false;
            if ( 1 == sections.length ) {
               allInOneSection = true;
            }

            temp = new String[sections.length][][];

            // Generate the list of children for each section, if no children
            // found for a given section mark its list as 0 length: ( Recall
            // that temp has "row length" of sections.length (newed above).
            for ( int i=0 ; i < sections.length ; i++ ) {
               temp[i] = vmis.VMIS_GetChildren( sections[i], "GenSectionNode" );
               // Substitutes an empty list for a section with no children, so the size sum and the
               // fill loop below can treat every section alike.
               if ( null == temp[i] ) {
                  temp[i] = new String[0][0];
               }
            }

            // Now we know the size of the array we can allocate.
            // data_paths must have an entry for EVERY input
            // panel, even if that panel is a heading.

            int num_children = 0;
            for ( int i=0 ; i < temp.length ; i++ ) {
               num_children += temp[i].length;
            }

            // This will leave some blank entries for section headings.
            if ( !allInOneSection ) {
               // Adds one row per section for its heading. For example, two sections with 3 and 0
               // children give 3 + 2 = 5 rows: heading A, three children, then heading B. With a
               // single section there are no headings, so the row count equals the child count.
               num_children += temp.length;
            }

            // Allocate the data_paths list for Panel Input
            // Node HTML generation:
            data_paths   = new String[num_children][2];

            // Now fill the list in:
            int counter = 0;
            for ( int i=0 ; i < temp.length ; i++ ) {

               // Hence, if we have only one section, ignore the section headers.
               if ( !allInOneSection ) {
                  // A null path marks the row as a heading. GenerateDataInputTable treats a null
                  // or empty path as a header and prints column 1 as its label.
                  data_paths  [counter][0] = null;
                  data_paths  [counter][1] = vmis.VMIS_GetName(sections[i],"GenSectionNode");
                  counter++;
               }

               // Now, put in the children of the just put-in section.  If the
               // section has no children, we'll skip putting input panels in.
               for ( int j=0 ; j < temp[i].length ; j++ ) {
                  data_paths[counter][0] = VMISbasenode.toPathString(temp[i][j]);
                  data_paths[counter][1] = null;
                  counter++;
               }
            }

            // Passes the page's running panel number through, so form and function names further
            // down the page stay numbered after the panels already written.
            numInhibited = GenerateDataInputTable ( writer, vmis, numInhibitedPanels,
               data_paths, getNodeName() );

         }
      } // if isModifyableHomogeneousList() == null

      return ( numInhibited );

   }  // generatePageInputHTML ( ... )

   /** This function will generate the HTML for an input panel.
     * This information will be written out to the specified writer.
     *
     * @param writer where the HTML is written
     * @param vmis pointer to the VMIS class in use
     */
   public void generateItemInputHTML ( PrintWriter writer, VMIS vmis, int item_num , String[] item_path,
      String name, String displayName)
      throws VMISException
   {
      // Rejects a null writer or session before anything is written.
      if ( (null == writer) || (null == vmis) ) {
         throw new VMISException("Invalid parameter(s).");
      }

      // Generate the javascript for this range of IDs.
      writer.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
      writer.println( "<!--" );

      // Unlike generatePageInputHTML, the function, form and field names here are fixed rather
      // than numbered per panel, and the scripts refer to them by these exact names.
      writer.println( "\nfunction addNewLine(linepath)");
      writer.println( "{");
      writer.println( "   var inv = document.Add_Value.NewLine; ");
      writer.println( "   document.Add_Value.instance_id.value = document.form_navigate.instance_id.value; ");
      writer.println( "   document.Add_Value.page.value        = document.form_navigate.page.value; ");
      writer.println( "   if(inv.value.length != 0)");
      writer.println( "   {");
      writer.println( new StringBuffer("      SubmitSet( document.URL, \"A\", linepath, inv,  \"").append(getNodeType()).append("\" );").toString() );
      writer.println( "   }");
      writer.println( "   else");
      writer.println( "   {");
      writer.println( "      alert(\"No input. \"); ");
      writer.println( "   }");
      writer.println( "}\n");

      writer.println( "\nfunction DelAll(delpath)");
      writer.println( "{");
      writer.println( new StringBuffer("   SubmitSet( document.URL, \"DA\", delpath, \"0\", \"").append(getNodeType()).append("\" );").toString() );
      writer.println( "}\n");

      writer.println( "\nfunction DelLine(linepath)");
      writer.println( "{");
      writer.println( new StringBuffer("   SubmitSet( document.URL, \"D\", linepath, \"0\", \"").append(getNodeType()).append("\" );").toString() );
      writer.println( "}\n");


      writer.println("\nfunction getHref()");
      writer.println("{");
      writer.println("   window.location=hrefStr;");
      writer.println("}\n");

      writer.println( "// --> " );
      writer.println( "</SCRIPT> ");

      String[][] mychild = vmis.VMIS_GetChildren(path, getNodeType());
      if ( null == mychild ) {
         mychild = new String[0][0];
      }

      String htmlPath;

      writer.println( new StringBuffer("<TR><TH BGCOLOR=#D0E0FF ALIGN=center COLSPAN=2>").append(escapeHtml(getNodeName())).append("</TH></TR>").toString() );
      writer.println( new StringBuffer("<TR ALIGN=left><TD><B>").append(getChildPrefixString()).append("</B></TD>").toString() );
      writer.println( new StringBuffer("<FORM ACTION=\"/Programming/Wizards\" NAME=Add_Value onSubmit='addNewLine(\"").append(escapeJsAttribute(VMISbasenode.toPathString(path))).append("\")'>").append(
         "<TD>").append("<INPUT TYPE=text NAME=NewLine SIZE=10>").append(
         "<INPUT TYPE=submit NAME=addit VALUE=\" Add \">").append(
         "<INPUT TYPE=hidden NAME=action VALUE=reload>").append(
         "<INPUT TYPE=hidden NAME=instance_id>").append(
         "<INPUT TYPE=hidden NAME=page>").append(
         " &nbsp; &nbsp; <B>|</B> &nbsp; &nbsp; ").toString() );

      writer.println( new StringBuffer("[<A HREF=\"javascript:getHref()\" onClick='DelAll(\"").append(escapeJsAttribute(VMISbasenode.toPathString(path))).
         append("\")'>").append("<B>Del_All</B></A>]").toString() );

      writer.println( "    </TD></FORM></TR>");

      writer.println( "<SCRIPT LANGUAGE=\"JavaScript\">  <!--  ");
      writer.println( "document.Add_Value.NewLine.focus();  // -->   </SCRIPT>  ");

      // One row per child of this node's path, each with a delete link carrying the child's path.
      for ( int i=0 ; i < mychild.length ; i++ ) {
         htmlPath = VMISbasenode.toPathString(mychild[i]);
         writer.println( new StringBuffer("<TR><TD>").append(escapeHtml(vmis.VMIS_GetName(mychild[i],"GenDataNode"))).append("</TD>").toString() );
         writer.println( new StringBuffer("    <TD>[<A HREF=\"javascript:getHref()\" onClick='DelLine(\"").append(escapeJsAttribute(htmlPath)).
            append("\")'>Delete</A>]</TD></TR>").toString() );
      }

   }

   private static String escapeHtml ( String s )
   {
      // A null argument becomes the text "null" rather than throwing.
      String text = String.valueOf( s );
      StringBuffer sb = new StringBuffer( text.length() );
      for ( int i = 0 ; i < text.length() ; i++ ) {
         char c = text.charAt( i );
         switch ( c ) {
            case '&':  sb.append( "&amp;" );  break;
            case '<':  sb.append( "&lt;" );   break;
            case '>':  sb.append( "&gt;" );   break;
            case '"':  sb.append( "&quot;" ); break;
            case '\'': sb.append( "&#39;" );  break;
            default:   sb.append( c );
         }
      }
      return sb.toString();
   }

   private static String escapeJs ( String s )
   {
      String text = String.valueOf( s );
      StringBuffer sb = new StringBuffer( text.length() );
      for ( int i = 0 ; i < text.length() ; i++ ) {
         char c = text.charAt( i );
         if ( c == '\\' || c == '"' || c == '\'' ) {
            sb.append( '\\' ).append( c );
         } else if ( c < 0x20 || c == '<' || c == '>' || c == '&' ) {
            String hex = Integer.toHexString( c );
            sb.append( "\\u" ).append( "0000".substring( hex.length() ) ).append( hex );
         } else {
            sb.append( c );
         }
      }
      return sb.toString();
   }

   private static String escapeJsAttribute ( String s )
   {
      // The order matters for values placed inside an HTML attribute that holds script, such as
      // onClick='...'. The browser first decodes the attribute's HTML entities and then runs the
      // result as script. So the value is escaped for the script first and for HTML second. For
      // example, a quote becomes \" and then \&quot;, which the browser decodes back to \" inside
      // the script string.
      return escapeHtml( escapeJs( s ) );
   }

   /** This function will delete all the children on a Homogeneous list node
     * @param amis The AMIS placeholder in use.
     * @param vmis The VMIS session in use.
     * @param rebl The reboot listener.
     * @exception VMISException
     */
   private void applyDeleteAll ( AMISplaceholder amis, VMIS vmis,
      VMISrebootlistener rebl )
      throws VMISException
   {
      // The remote call is made only when the tree menu attributes permit delete-all. The path is
      // this node's path plus a final "deleteall" action, with all twelve arguments empty.
      TreeMenuAttributes attrs = getTreeMenuAttribute(amis);
      if ( (null != attrs) && attrs.deleteall ) {
         String[] pathtmp = AMISplaceholder.prepareInObjArray( path, 1 );
         pathtmp[pathtmp.length - 1] = "deleteall";

         Object[][] inputArgs = new Object[1][12];

         inputArgs[0][0] = "";
         inputArgs[0][1] = "";
         inputArgs[0][2] = "";
         inputArgs[0][3] = "";
         inputArgs[0][4] = "";
         inputArgs[0][5] = "";
         inputArgs[0][6] = "";
         inputArgs[0][7] = "";
         inputArgs[0][8] = "";
         inputArgs[0][9] = "";
         inputArgs[0][10] = "";
         inputArgs[0][11]= "";

         StatusObject status = amis.setSubMenuEx( pathtmp, inputArgs );

         if ( (null != status) && status.isOK() ) {
            return;
         }
         // A null status also counts as failure and is passed into the exception.
         throw new VMISApplyFailedException( status, getPathCopy() );
      }
      throw new VMISApplyFailedException(
         "'DeleteAll' is not allowed on this node.", getPathCopy() );
   }

   /**
    * getFreshChildList() - Get a fresh set of children, make up a local
    *                       list of the value of the child element
    *                       for easy testing for list membership with
    *                       good old fashioned strings.
    *
    * @param amis AMISplaceholder - The AMIS placeholder to use.
    * @param vmis VMIS - VMIS Session to use.
    * @return String[][] - The freshly retrieved data, or null if the
    *                      sub menu could not be read.
    */
   private String[][] getFreshChildList ( AMISplaceholder amis, VMIS vmis )
      throws VMISException
   {
      Object[]    vmisfreshgetchildobj;
      Object[]    vmisfreshgetchildobjxx;
      String[][]  vmisnodedata;

      // 0=name , 1=value , 2=class , 3=id , 4=flags :
      vmisfreshgetchildobj = new java.lang.Object[1];
      vmisfreshgetchildobj[0] = null;

      // Returns null when the sub menu cannot be read. Otherwise each element is the String[] for
      // one child.
      if ( amis.getSubMenu( path, vmisfreshgetchildobj ).isOK() ) {
         vmisfreshgetchildobjxx = (Object[]) vmisfreshgetchildobj[0];

         vmisnodedata = new java.lang.String[ vmisfreshgetchildobjxx.length ][];

         for ( int loop = 0; loop < vmisnodedata.length; loop ++ ){
            vmisnodedata[loop] = (String[]) vmisfreshgetchildobjxx[loop];
         }
      } else {
         vmisnodedata = null;
      }

      return ( vmisnodedata );
   }

   /**
    * applyListAdd() - This routine will add any new children to the
    *                  list.  It will NOT attempt to remove old children.
    *
    *  @param  amis AMISplaceholder - The AMIS placeholder to use.
    *  @param  vmis VMIS            - The VMIS session to use.
    */
   private void applyListAdd ( AMISplaceholder amis, VMIS vmis )
      throws VMISException
   {
      String[] myPath, tmpstr;

      String[][] vmisnodedata;

      vmisnodedata = getFreshChildList ( amis, vmis );

      Object[][]  inputArgs;

      // Add if necessary:

      myPath = AMISplaceholder.prepareInObjArray( path, 1 );
      myPath[ myPath.length-1 ] = "add";

      inputArgs = new Object[1][12];

      inputArgs[0][0] = "";
      inputArgs[0][1] = "";
      inputArgs[0][2] = "m";
      inputArgs[0][3] = "";
      inputArgs[0][4] = "";
      inputArgs[0][5] = "";
      inputArgs[0][6] = "";
      inputArgs[0][7] = "";
      inputArgs[0][8] = "";
      inputArgs[0][9] = "";
      inputArgs[0][10] = "";
      inputArgs[0][11]= "";


      for ( Enumeration e = pagechildren.elements() ; e.hasMoreElements() ; ) {
         try {
            AbstractPageNode tempchild = (AbstractPageNode) e.nextElement();

	         tmpstr = tempchild.getPathCopy();

            String child_name = tmpstr[tmpstr.length-1];

            boolean found = false;
            for ( int j=0 ; j < vmisnodedata.length ; j++ ) {
               tmpstr = vmisnodedata[j];
               // A match on the value field, ignoring case, means the child already exists
               // remotely. Setting j to the length ends the inner loop.
               if ( tmpstr[1].compareToIgnoreCase(child_name) == 0 ) {
                  j = vmisnodedata.length;
                  found = true;
               }
            }  // for

            if ( !found ) {
               inputArgs[0][1] = tempchild.getDisplayIndex( vmis );

               // Only children missing from the fresh list are sent to the "add" action, with
               // their display index in slot 1.
               StatusObject status = amis.setSubMenuEx( myPath , inputArgs );
               if ( (null == status) || !status.isOK() ) {
                  throw new VMISApplyFailedException( status, getPathCopy() );
               }
            }
         } catch ( ClassCastException e1 ) {
            throw new VMISFatalException( e1 );
         } catch ( Exception e2 ) {
            vmis.getVMISreporter().printProgress(
               new StringBuffer("There was a problem adding child '").
                  append(inputArgs[0][1]).append("'.").toString() );
            vmis.getVMISreporter().printProgress( e2 );
         }
      }
   }

   /**
    * applyListAdjust() - Delete any children that are not on our list,
    *                     then add any new children.
    *
    * @param amis AMISplaceholder - The AMIS placeholder to use.
    * @param vmis VMIS            - The VMIS Session to use.
    */
   private void applyListAdjust ( AMISplaceholder amis, VMIS vmis )
      throws VMISException
   {
      String[][] vmisnodedata;

      vmisnodedata = getFreshChildList ( amis, vmis );

      String[]    myPath;
      Object[][]  inputArgs;

      // Delete any item not on our list:
      myPath = AMISplaceholder.prepareInObjArray( path , 2 );
      // The path gets two extra slots: the second-to-last receives each child name in turn and the
      // last holds the "delete" action. The same inputArgs row is reused, so only slot 1 changes
      // per child.
      myPath[ myPath.length-1 ] = "delete";
      inputArgs = new Object[1][12];

      inputArgs[0][0] = "";
      inputArgs[0][1] = "";
      inputArgs[0][2] = "m";
      inputArgs[0][3] = "";
      inputArgs[0][4] = "";
      inputArgs[0][5] = "";
      inputArgs[0][6] = "";
      inputArgs[0][7] = "";
      inputArgs[0][8] = "";
      inputArgs[0][9] = "";
      inputArgs[0][10] = "";
      inputArgs[0][11]= "";

      for ( int i=0 ; i < vmisnodedata.length ; i++ ) {
         // If the child is a 'real' child, don't delete it:
         if ( null == getChild( vmisnodedata[i][1] ) ) {
            inputArgs[0][1] = vmisnodedata[i][1];

            // The child name goes just before the "delete" action:
            myPath[myPath.length -2] = vmisnodedata[i][1];

            try {
               StatusObject status = amis.setSubMenuEx( myPath , inputArgs );
               if ( (null == status) || !status.isOK() ) {
                  throw new VMISApplyFailedException( status, getPathCopy() );
               }
            } catch ( Exception e ) {
               vmis.getVMISreporter().printProgress(
                  new StringBuffer("There was a problem deleting child '").
                     append(inputArgs[0][1]).append("'.").toString() );
               vmis.getVMISreporter().printProgress( e );
            }  // try
         }  // if
      }  // for

      applyListAdd ( amis , vmis );

   }  // applyListAdjust( ... )

   /**
    * getRemainingApplyTime() - Return the amount of time, in milliseconds,
    *                           it will take for this page to complete
    *                           adding/creating all of its children.
    *
    * @return long - Time, in milliseconds.
    */
   public long getRemainingApplyTime(VMIS vmis )
      {
      long l;

      l = 0;

      if ( ( null != isModifyableHomogeneousList() ) && ( null != pagechildren ) ) {
         // Scales the superclass's time by the number of page children. For example, 200 ms and 5
         // children give 1000 ms. Non-list pages report 0.
         l = super.getRemainingApplyTime(vmis) * pagechildren.size();
      }

      return (l);
   }

   public void NodeApply( AMISplaceholder amis,
                          VMIS vmis,
                          VMISrebootlistener reboot_listener )
      throws VMISException
   {
      if ( null != isModifyableHomogeneousList() ) {
         // Runs the remote delete-all before the adjust step, so the adjust step then re-adds
         // whatever is in pagechildren. The flag is cleared only after applyDeleteAll returns; if
         // it throws, the flag stays set.
         if ( DeleteAll.booleanValue() ) {
            //XXX We should probably attempt to load the children list here,
            //XXX via getValidData.  In fact, this whole "applyDeleteAll"
            //XXX method might fit better into the "NodeDeleteAll" method:
            applyDeleteAll( amis, vmis, reboot_listener );
            DeleteAll = new Boolean(false);
         }

         //XXX modify this for homo list here:
         // Do we have a valid element
         if ( isValidData(vmis) ) {
            // we have an element
            applyListAdjust( amis, vmis );
         } else {
            // We don't have data.
            // Add any children that don't match a valid element.
            applyListAdd( amis, vmis );
         }

      } else {
         throw new VMISException("The page cannot be modified.");
      }

   }	// NodeApply

   /**
    * The AbstractPageNode will return null if it is not a homogeneous list.
    *
    * @return null if it is a non-homogeneous page, or the path to the list if
    *                    it's a modifyable homogeneous list.
    */
   protected String isModifyableHomogeneousList ()
   {
      // Override this in derived classes if you need to.
      return ( null );
   }

   /**
    * The child prefix string is used to describe an item's designation.
    *
    * For example, on the page with panels Abc, Cde and Eee:
    *
    * Child Prefixes could be:
    * <ul>
    * <li>Name
    * <li>Number
    * <li>Header
    *
    * <p>Returns a string describing the concept of the way the
    * child item is identified.  Default value is "ID".  Overide
    * this method to provide a custom node identifier label.
    *
    * <p>No constraints on the contents of the string are provided.
    * Provide a label that makes sense, naturally.
    *
    * @return   String - Child identifier string.  The default is "ID".
    */
   protected String getChildPrefixString ()
   {
      // override this to describe your child items.
      return ( "ID" );
   }

   public void NodeDelete ( final AMISplaceholder amis,
                            final AbstractPageNode  parent )
      throws VMISException
   {
      // Deleting removes this node only from the parent's local page list. The remote change
      // happens when the parent is applied.
      TreeMenuAttributes tmp = getTreeMenuAttribute( amis );

      if ( tmp == null ) {
         throw new VMISChildCouldNotDeleteException(
                                  "Could not get the tree menu attributes." );
      } else if ( tmp.get_delete() ) {
         parent.deleteChild(this);
      } else {
         throw new VMISChildCouldNotDeleteException(
            new StringBuffer(
               getNodeName()).append(" does not support the delete action.")
               .toString());
      }

   }	 // NodeDelete

   public void NodeDeleteAll ()
      throws VMISException
   {
      if ( null == isModifyableHomogeneousList() ) {
         throw new VMISException(
            "'DeleteAll' may only be called on modifyable homogeneous lists." );
      } else {
         // Clears only the local list. Marking the data valid stops getValidData from reloading
         // the old children before the next apply. The DeleteAll flag is consumed by NodeApply.
         pagechildren.clear();

         setValidData(true);

	      DeleteAll = new Boolean(true);
      }
   }

   /**
    * NodeAddChild ( String ) - add a child by displayable name.
    *
    * @param  vmis VMIS   - VMIS Session to use..
    * @param  childName String - name of child, as listed in path.
    */
   public void NodeAddChild ( final VMIS vmis, final String childName )
      throws VMISException
   {
      String base_path;

      String new_path;

      base_path = isModifyableHomogeneousList();

      if ( null == base_path )
      {
         throw new VMISException(
            "This node is not a homogeneous list.  It should not have " +
               "'Add' called on it." );
      }

      // Find the proper range ID to be the cookie for all of the
      // path items in this Homogeneous list.
      new_path = VMISbasenode.replaceHardToManageSubstrings( base_path,
         Child_convertDisplayToIndex(childName) );

      try {
         // addChild rejects page children on a modifiable list unless this flag is set. It is
         // cleared on both the normal path and the VMISException path.
         Expecting_AddPageChild = new Boolean(true);
         VMISbasenode.createNode(vmis, new_path, this, "GenPageNode");
         Expecting_AddPageChild = new Boolean(false);
      } catch ( VMISException e ) {
         Expecting_AddPageChild = new Boolean(false);
         throw e;
      }
   }

   public String getNodeType()
   {
      return ( "GenPageNode" );
   }

   public VMISbasenode getChild( final String label )
   {
      VMISbasenode child;

      // Look into our children structures in this order:
      //   pages
      //   sections
      //   menus
      child = AbstractNonLeafNode.getChild( pagechildren, label );
      if ( child == null ) child = AbstractNonLeafNode.getChild( sectionchildren, label );
      if ( child == null ) child = AbstractNonLeafNode.getChild( menuchildren, label );

      return child;
   }

   /**
    * isPageChild - Checks to see if the node is of type GenPageNode.
    *
    * @param     sbasenode VMISbasenode - The node to check for type.
    *
    * @return                  boolean - true if sbasenode is a page child.
    */
   protected boolean isPageChild ( final VMISbasenode sbasenode )
   {
      return ( 0 == "GenPageNode".compareTo( sbasenode.getNodeType() ) );
   }

   /**
    * isSectionChild - Checks to see if the node is of type GenSectionNode.
    *
    * @param     sbasenode VMISbasenode - The node to check for type.
    *
    * @return                  boolean - true if sbasenode is a section child.
    */
   protected boolean isSectionChild ( final VMISbasenode sbasenode )
   {
      return ( 0 == "GenSectionNode".compareTo( sbasenode.getNodeType() ) );
   }

   /**
    * isMenuChild   - Checks to see if the node is of type GenMenuNode.
    *
    * @param     sbasenode VMISbasenode - The node to check for type.
    *
    * @return                  boolean - true if sbasenode is a menu child.
    */
   protected boolean isMenuChild ( final VMISbasenode sbasenode )
   {
      return ( 0 == "GenMenuNode".compareTo( sbasenode.getNodeType() ) );
   }

   public void deleteChild(final VMISbasenode child)
   {
      pagechildren.remove( child );
   }

   /**
    * addChild - Add a child GenPageNode, GenSectionNode or GenMenuNode
    *            instance to this instance, checking to make sure that a
    *            page child is not already added to the list first.
    *
    * @param  sbasenode           VMISbasenode - The object to add.
    *
    * @throws VMISChildAlreadyExistsException  - If the thing being added is
    *                                            already a child of this node.
    *
    * @throws VMISChildMustBeAddedException   - Can't add this node
    *                                           because it is
    *                                           a modifyable list without
    *                                           our knowledge:
    *
    * @see    vmis.exceptions.VMISChildAlreadyExistsException
    * @see    vmis.exceptions.VMISChildMustBeAddedException.
    */
   public void addChild( final VMISbasenode sbasenode )
      throws VMISException
   {
      if ( isPageChild(sbasenode) ) {
         // On a modifiable list, page children may only come in through NodeAddChild or
         // getValidData, which set Expecting_AddPageChild.
         if ( (null != isModifyableHomogeneousList()) && !(this.Expecting_AddPageChild.booleanValue()) )
         {
            throw new VMISChildMustBeAddedException(sbasenode);
         }
         // The duplicate check searches pages, sections and menus by the new node's toString().
         // Only page children are checked for duplicates.
         if ( null != getChild(sbasenode.toString()) ) {
            throw new VMISChildAlreadyExistsException(sbasenode);
         } else {
            pagechildren.add(sbasenode);
         }
      } else if ( isSectionChild(sbasenode) ) {
         sectionchildren.add(sbasenode);
      } else if ( isMenuChild( sbasenode ) ) {
         menuchildren.add(sbasenode);
      } else {
         // A node of any other type is reported on standard output and not added; no exception is
         // thrown.
         System.out.println("Invalid node type for child of a page node.");
      }
   }

   /**
    * isValidIndex() - This methods is called by the superclass (AbstractNode)
    *                  "isValidData" method.  It should return true only if
    *                  this instances' index value is valid within the context of
    *                  the method input argument.
    *
    * In the case of a page, return true if the index is -1 or greater. (All
    * page children have an index or range ID value in such a case.
    *
    * @param  vmis VMIS - The VMIS Session to use.
    * @return boolean - true if the index is -1 or greater.
    */
   protected boolean isValidIndex( VMIS vmis, int index )
      throws VMISInvalidIndexException
   {
      // if we are passed an index of -1 or greater, we cannot
      // yet determine if our particular index  is one of the
      // valid indices at this level.
      return ( -1 <= index );
   }

   /**
    * getValidData()     - Retrieve the list of children from AMIS and
    *                      create a page node for each of them.  Children
    *                      that already exist are skipped.
    *
    * @param amis AMISplaceholder - The AMIS placeholder to use.
    * @param vmis VMIS            - The VMIS Session to use.
    *
    * @throws vmis.exceptions.VMISFatalException
    */
	protected void getValidData ( final AMISplaceholder amis,
                                final VMIS vmis )
      throws VMISException
   {
      if (!isValidData( vmis )) {
         boolean modifyable_list = ( null != isModifyableHomogeneousList() );
         if (  modifyable_list ) {
            // Page children are only accepted on a modifiable list while this flag is true (see
            // addChild). It must be set before createNode adds the children loaded here, and
            // cleared again once loading ends.
            Expecting_AddPageChild = new Boolean(true);
         }

         Object[] objArray;

         objArray = new Object[1];
         objArray[0] = null;

         StatusObject status = amis.getSubMenu( path, objArray );

         if ( (null != status) && status.isOK() ) {
            objArray = (Object[]) objArray[0];

            if ( null != objArray ) {
               // In case we've destroyed everything below this
               // node, set it to valid.
               setValidData(true);

               String[] node_attributes;

               for ( int i=0 ; i < objArray.length ; i++ ) {

                  if ( null != objArray[i] ) {
                     node_attributes = (String[]) objArray[i];

                     // Every child entry must have exactly five fields. Field 1 is the name given
                     // to createNode; setChildAttributes takes the tree menu flags from field 3
                     // and the label from field 0.
                     if (CHILD_ATTRIBUTE_LENGTH != node_attributes.length) {
                        VMISException e = new VMISException("We don't have " + CHILD_ATTRIBUTE_LENGTH + " items in a child attribute list.");
                        throw new VMISFatalException ( e );
                	 }

                     try {
                        AbstractPageNode new_page;

                        new_page = (AbstractPageNode) VMISbasenode.createNode( vmis,
                           node_attributes[1], this, "GenPageNode" );
                        new_page.setChildAttributes( node_attributes );
                     } catch ( VMISChildAlreadyExistsException vne ) {
                        // This is OK.
                     }
                  }
               }
            }
         }
         if ( modifyable_list ) {
            Expecting_AddPageChild = new Boolean(false);
         }
      }
   }

   public String[][] NodeGetSections( final AMISplaceholder amis,
                                        final VMIS vmis )
      throws VMISException
   {
      String[][] pathList;

      Object[] objArray, nodeData;

      pathList = null;

      objArray = new Object[1];
      objArray[0] = null;

      StatusObject status;

      status = amis.getPage( path, objArray );

      if ( status.isOK() ) {
         nodeData = (Object[]) objArray[0];

         // Returns null when the page cannot be read or has no sections. A null entry in the
         // result leaves that row null.
         if ( ( null != nodeData ) && ( 0 != nodeData.length ) ) {
            pathList = new String[nodeData.length][];

            String[] tmpStr;

            for ( int i=0 ; i < nodeData.length ; i++ ) {

               if ( null != nodeData[i] ) {

                  tmpStr = (String[]) nodeData[i];

                  // Our path plus the section name:
                  pathList[i] = AMISplaceholder.prepareInObjArray( path, 1 );
                  // Puts the section name from field 1 of the entry into the slot just after this
                  // node's own path.
                  pathList[i][path.length] = tmpStr[1];
               }
            }
         }
      }

      return (pathList);

   }  // NodeGetSections

   /**
    * NodeGetChildren() - Returns the list of child node's paths
    *                     for this page node.
    *
    * @param amis AMISplaceholder - Connects to the AMIS we are working with.
    *
    * @return             String[][] - the path of each page child, or null
    *                     if this node is not visible.
    */
   public String[][] NodeGetChildren ( final AMISplaceholder amis,
                                       final VMIS vmis )
      throws VMISException
   {
      VMISbasenode node;
      String[][]   pathList;

      // Returns null for an invisible node. A node that is visible but still has no valid data
      // after loading throws instead.
      if ( !isVisible( vmis ) ) {
         return ( null );
      }

      // We need valid data here as well, since the link to a non-homogeneous
      // page node may reveal us to all the tools our parent node has:
      if ( !isValidData( vmis ) ) {
         getValidData( amis, vmis );
      }

      if ( !isValidData( vmis ) ) {
         throw new VMISException("Could not get children for this page node, no valid data.");
      }

      // Sorts pagechildren in place, so the returned paths and later enumerations follow the sort
      // order. The elements must be mutually comparable.
      Collections.sort( pagechildren );

      int size;

      size = pagechildren.size();

      pathList = new String[size][];

      int counter = 0;

      for ( Enumeration e = pagechildren.elements() ; ( e.hasMoreElements() ) && ( counter < size ) ; ) {
         try {
            node = (AbstractPageNode) e.nextElement();
         } catch ( ClassCastException cce ) {
            throw new VMISFatalException(cce);
         }

         pathList[counter] = node.getPathCopy();
         counter++;
      }

      return ( pathList );

   }

   /**
    * setTreeMenuAttributes()
    *
    * @param treeAttr   String    - forwards call to other member:
    */
   public void setTreeMenuAttributes ( final String treeAttr )
   {
      tma = new TreeMenuAttributes ( treeAttr );
   }

   /**
    * setTreeMenuAttributes()
    *
    * @param treeMenuAttrs TreeMenuAttributes
    */
   public void setTreeMenuAttributes ( final TreeMenuAttributes treeMenuAttrs )
   {
      tma = treeMenuAttrs;
   }

   /**
    * setChildAttributes() - Initialize the attributes of this child instance
    *                        that deal with attributes of this page: the
    *                        tree menu attributes and the label.
    *
    * @param attributes String[] - A list of attributes.
    */
   public void setChildAttributes ( final String[] attributes )
   {
      // Input of any other length is ignored, and the label and attributes stay as they were.
      if ( (null != attributes) && (CHILD_ATTRIBUTE_LENGTH == attributes.length) )
{
         setTreeMenuAttributes ( attributes[3] );

         label = attributes[0];
      }
   }

   public String getNodeName()
   {
      // Falls back to the last path element when no label has been set.
      if ( null == label ) {
         if ( null != label ) {
            return ( label );
         } else {
            return( path[path.length-1] );
         }
      }
      return ( label );
   }

   public void setNodeName ( String name )
   {
      label = name;
   }

   /**
    * convert the argument into an int value, result to be used as an
    * index value.<BR><BR>
    *
    * This method will throw an exception if the method cannot convert
    * the User visible designator into an internal index value.<BR><BR>
    *
    * @param index_reference - reference to item to convert to an index
    *
    * @param vmis      VMIS - the VMIS Session to use.
    *
    * @throws VMISInvalidIndexException
    */
   public static int convertDisplayToIndex( final VMIS vmis, final String index_reference )
      throws VMISInvalidIndexException {

      int showIndex;
      try {
         // Uses plain Integer.parseInt: "12" gives 12, while " 12" or "" throw.
         showIndex = Integer.parseInt( index_reference );
      } catch ( NumberFormatException e ) {
         String message = new StringBuffer("Couldn't convert '").
                  append(index_reference).append("' into an integer to use as an index.").toString();

         throw new VMISInvalidIndexException( message );
      }

      return ( showIndex );
   }

   /**
    * Default conversion of a child's display name to an index; always 0.
    *
    * @param index_reference - reference to item to convert to an index
    *
    * @throws VMISInvalidIndexException
    */
   protected int Child_convertDisplayToIndex( final String index_reference )
      throws VMISInvalidIndexException
   {
      // The default treats every display name as index 0. Lists with several children must
      // override this.
      return ( (int) 0 );
   }  // Child_convertDisplayToIndex( String )

   /**
    * Converts the argument into a String for user-visible reference of
    * the item.
    *
    * @param  vmis  VMIS - The VMIS Session to use.
    *
    * @param  index int - The index or range ID of the child page node.
    *
    * @return String - The display name for this child.
    *
    * @throws VMISInvalidIndexException
    */
   public static String convertIndexToDisplay( final VMIS vmis, final int index )
      throws VMISInvalidIndexException
   {
      // For example, -1 becomes "-1".
      return ("" + index).toString();
   }

   /**
    * Returns the display form of this node's index.
    *
    * @return     String - the FRIENDLY NAME for our child's path
    */
   public String getDisplayIndex ( VMIS vmis ) throws VMISInvalidIndexException
   {
      return ( convertIndexToDisplay( vmis, getIndex() ) );
   }

   /**
    * Converts a child index to the display name passed to NodeAddChild();
    * the default is "0".
    */
   public String Child_convertIndexToDisplay( final int index )
   {
      // The default maps every index to "0".
      return (  "0" );
   }

   /**
    * This method will copy the children of this homogeneous page list
    * to the node at the given path.
    */
   public void addChildrenToModHomoList ( String sourcePath, String nodeType, VMIS vmis )
      throws VMISException
   {
      addChildrenToModHomoList ( VMISbasenode.toPathArray(sourcePath), nodeType, vmis );
   }

   /**
    * This method will copy the children of this homogeneous page list
    * to the node at the given path, after deleting all of that node's
    * children.
    */
   public void addChildrenToModHomoList ( String[] sourcePath, String nodeType,
         VMIS vmis) throws VMISException
   {
      VMISreporter reporter = vmis.getVMISreporter();

      // The node type is matched ignoring case. Only the two page types are accepted.
      if ( (null == nodeType) ||
         ((0 != nodeType.compareToIgnoreCase("GenPageNode")) &&
            (0 != nodeType.compareToIgnoreCase("NmisPageNode"))) )
      {
         VMISException e = new VMISException( "The specified node must be of type VMIS.PAGE or VMIS.NMIS_PAGE." );
         reporter.printProgress(e);
         throw e;
      }

      AbstractPageNode destinationNode;
      try {
         // The node at sourcePath is the destination; the children come from this node.
         destinationNode = (AbstractPageNode) vmis.getNode ( sourcePath, nodeType );
      } catch ( ClassCastException e ) {
         VMISException newE = new VMISException("The specified node must be sub-classed from 'AbstractPageNode'.");
         reporter.printProgress(newE);
         throw newE;
      }

      // Even if we fail at points along the way, we'll keep on trying.

      reporter.printProgress( new StringBuffer("   Adding children of: ").
         append( VMISbasenode.toPathString(path) ).toString() );
      reporter.printProgress( new StringBuffer("   to node           : ").
         append( VMISbasenode.toPathString(sourcePath) ).toString() );
      // Deletes all of the destination's children first. This and each add failure are only
      // reported, and copying continues.
      try {
         destinationNode.NodeDeleteAll();
      } catch ( Exception e ) {
         reporter.printProgress(new StringBuffer(
            "      Failed to delete all children of node: ").
            append(VMISbasenode.toPathString(sourcePath)).append(".").toString());
         reporter.printProgress ( e );
      }

      // Make sure our own list of children is loaded:
      NodeGetChildren ( vmis.amis, vmis );

      Enumeration e = pagechildren.elements();

      reporter.printProgress( new StringBuffer("      ").append( pagechildren.size() ).
         append(" children found.").toString() );

      while ( e.hasMoreElements() ) {
         try {
            AbstractPageNode node = (AbstractPageNode) e.nextElement();

            // Each child's index is converted with the destination's own rule, so the destination
            // decides the name passed to NodeAddChild.
            String displayName = destinationNode.Child_convertIndexToDisplay ( node.getIndex() );

            try {
               destinationNode.NodeAddChild ( vmis, displayName );
            } catch ( Exception e2 ) {
               reporter.printProgress(new StringBuffer("      Failed to add index '").
                  append(displayName).append("' to node: ").
                  append(VMISbasenode.toPathString(sourcePath)).
                  append(".").toString());
               reporter.printProgress ( e2 );
            }
         } catch ( ClassCastException cce ) {
            reporter.printProgress("      An object in 'pagechildren' was not sub-classed from 'AbstractPageNode'.");
            reporter.printProgress( cce );
         }
      }

   }

   protected TreeMenuAttributes loadTreeMenuAttribute ( final AMISplaceholder amis )
   {
      Object[] objArray;

      objArray = new Object[1];
      objArray[0] = null;

      StatusObject status = null;
      try {
   		// The attributes are read from the parent's sub menu, in the entry whose name field (1)
   		// matches this node's last path element, ignoring case. Field 3 of that entry holds the
   		// flags.
   		status = amis.getSubMenu( VMISbasenode.getParentPath( path ), objArray );
      } catch ( VMISException e ) {
         e.printStackTrace();
         return ( null );
      } catch ( NullPointerException e ) {
         return ( null );
      }

      if ( status.isOK() ) {
         objArray = (Object[]) objArray[0];

         String[] myNodeData = new String[0];

         String nodeName = path[path.length-1];

         if ( null != objArray ) {
            for ( int i=0 ; i<objArray.length ; i++ ) {
                if ( null != objArray[i] ) {
                  myNodeData = (String[]) objArray[i];

                  if ( 0 == nodeName.compareToIgnoreCase(myNodeData[1]) ) {
                     tma = new TreeMenuAttributes( myNodeData[3] );
                     i = objArray.length;
                  }
               }
            }
         }
      }

      // If no entry matches, the previously cached value is returned, which may still be null.
      return ( tma );
   }

   protected TreeMenuAttributes getTreeMenuAttribute ( final AMISplaceholder amis )
   {
      // Loads the attributes lazily and caches them. If loading yields null, the next call tries
      // again.
      if ( tma == null ) {
         tma = loadTreeMenuAttribute( amis );
      }

      return ( tma );
   }

    protected class TreeMenuAttributes implements Serializable
    {
        private boolean add;
        private boolean delete;
        private boolean deleteall;
        private boolean expandable;

        public TreeMenuAttributes ( final String attributes )
        {
            // The string needs at least four characters. Positions 0 to 3 are flags that are on
            // only for the letters a, d, x and e in either case. For example, "ad-E" gives add,
            // delete, no deleteall, and expandable. A shorter string throws
            // StringIndexOutOfBoundsException, and a null string throws NullPointerException.
            add       = ((attributes.charAt(0) == 'a') || (attributes.charAt(0) == 'A'));
            delete    = ((attributes.charAt(1) == 'd') || (attributes.charAt(1) == 'D'));
            deleteall = ((attributes.charAt(2) == 'x') || (attributes.charAt(2) == 'X'));
            expandable= ((attributes.charAt(3) == 'e') || (attributes.charAt(3) == 'E'));
        }

      public TreeMenuAttributes ( final boolean add, final boolean delete,
                                  final boolean deleteall, final boolean expandable )
      {
         this.add = add;
         this.delete = delete;
         this.deleteall = deleteall;
         this.expandable = expandable;
      }

      public boolean get_add()       { return ( this.add ); }
      public boolean get_delete()    { return ( this.delete ); }
      public boolean get_deleteall() { return ( this.deleteall ); }
      public boolean get_expandable(){ return ( this.expandable ); }

      @Override
      public String toString()
      {
         return (
            new StringBuffer( "Add: " ).append( (new Boolean(add)).toString() ).append("    ").
            append( "Delete: " ).append( (new Boolean(delete)).toString() ).append("    ").
            append( "DeleteAll: " ).append( (new Boolean(deleteall)).toString() ).append("    ").
            append( "Expandable: " ).append( (new Boolean(expandable)).toString() ).toString() );
      }
   }


   public static int GenerateDataInputTable (
      PrintWriter writer, VMIS vmis,
      int   numInhibitedPanels,
      String[][] paths_and_label,
      String sectionlabel )
   {
      int numInhibited;

      StringBuffer sb = new StringBuffer();
      // The form name uses only the starting panel number; all rows in this table share one form.
      String form_name      = sb.append( FORM_NAME_PREFIX ).append( "" + numInhibitedPanels ).toString();

      numInhibited = 0;

      writer.println( "<TABLE BORDER=1 ALIGN=center CELLPADDING=3 CELLSPACING=0" +
         " WIDTH=90% BGCOLOR=#FFFFFF>" );

      writer.println( new StringBuffer("<FORM NAME=").append(form_name).append(" ACTION=\"/Programming/Wizards\">").toString() );
      writer.println( "<INPUT TYPE=hidden NAME=action VALUE=reload><INPUT TYPE=hidden NAME=instance_id><INPUT TYPE=hidden NAME=page>" );

      // Set up our column by section
      writer.println( "<TR><TH BGCOLOR=#D0E0FF ALIGN=center COLSPAN=2>" );
      writer.println( new StringBuffer("<FONT>").append(escapeHtml(sectionlabel)).append("</FONT></TH></TR>").toString() );

      String labelStr, actions, links;

      for ( int p=0 ; p < paths_and_label.length ; p++ ) {

         // An entry without a path is a section header.
         if ( (null == paths_and_label[p][0]) ||
            (0 == paths_and_label[p][0].length()) )
         {

            // Stick in any section headers we are supposed to have:
            writer.println( new StringBuffer("   <TR><TD ALIGN=LEFT COLSPAN=2><B>").append(escapeHtml(paths_and_label[p][1])).append("</B></TD></TR>").toString() );

         } else {
            try {

               AbstractDataNode data;

               data = (AbstractDataNode) vmis.getNode( paths_and_label[p][0], "GenDataNode" );

               // Some stuff might be inhibited:
               if ( true == data.isVisible( vmis ) ) {

                  // Set our label here
                  labelStr = paths_and_label[p][1];

                  // An empty or missing label falls back to the data node's own name.
                  if ( (null == labelStr) || (0 == labelStr.length()) ) {
                     labelStr = data.getNodeName();
                  }

                  // Add in links at this point.
                  links   = "";
                  AdditionalLinks additionalLinks = data.getAdditionalLinks( vmis );
                  if ( null != additionalLinks ) {
                     links = new StringBuffer(links).append( additionalLinks ).toString();
                  }

                  actions = "";
                  // Every panel gets a running number: the page's starting count plus the panels
                  // inhibited so far in this table. Actions and forms therefore get distinct
                  // numbers.
                  AdditionalActions additionalActions = data.getAdditionalActions( vmis, numInhibitedPanels + numInhibited );
                  if ( null != additionalActions ) {
                     actions = new StringBuffer(actions).append( additionalActions ).toString();
                  }

                  writer.println( new StringBuffer("   <TR><TD WIDTH=50% ALIGN=RIGHT>").append(escapeHtml(labelStr)).append(links).append(" </TD><TD>").toString() );

                  try {
                     numInhibited += data.generateDataInputHTML( writer, vmis, form_name , numInhibitedPanels+numInhibited );

                     // We do our append here because the cell might have several panels in it.

                     writer.println( new StringBuffer(" ").append(actions).append(" </TD></TR>").toString() );

                  } catch ( Exception e ) {
                     // Close off the row before rethrowing.
                     writer.println( "   </TD></TR>" );
                     throw e;
                  }
               }  // if visibility

            } catch ( Exception e ) {
               // A failure in one row is written into the page as an exception comment, and the
               // remaining rows are still generated.
               VMISbasenode.AddExceptionComment ( writer, e );
            }

         }  // Else (something in first array position)

      }  // for p=0:paths_and_label.length

      writer.println( "</FORM></TABLE>" );

      return ( numInhibited );

   }  // GenerateDataInputTable ( ... )

}
