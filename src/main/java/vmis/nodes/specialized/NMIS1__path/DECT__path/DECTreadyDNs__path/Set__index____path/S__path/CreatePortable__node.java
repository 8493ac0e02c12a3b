/*
 * Yes/No data node that decides whether a handset is created for a DECT-ready directory number
 * set. At construction it looks up the shared DECT-ready DNs page node, and it sets its value to
 * Yes when that node's allowedYesChild reports so. The cached handle to that page node is reused
 * later by validation, which rejects switching from No to Yes once 32 or more Yes selections are
 * counted. The node renders its own drop-down whose change handler submits the chosen option at
 * once. Its specialized get returns No and its apply does nothing.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path.DECTreadyDNs__path.Set__index____path.S__path;

import java.io.PrintWriter;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.nodes.specialized.NMIS1__path.DECT__path.DECTreadyDNs__node;

public class CreatePortable__node extends NmisDataNode {

   /**
    * The option string "Yes|No" is tokenized for the drop-down below. Yes is therefore at index 0,
    * which makes it the preselected option whenever the current value matches neither.
    */
   private ConfigureInfo CreatePortable_configinfo = new ConfigureInfo( "Create handset",
                                              "",
                                              "rw",
                                              "",
                                              "b",
                                              "i",
                                              "7",
                                              "Yes|No",
                                              "CreatePortable",
                                              "",
                                              "",
                                              "" );

   public CreatePortable__node(VMIS vmis, VMISbasenode parent, String[] Path, Integer Index) throws VMISInvalidIndexException {
      super(vmis, parent, Path, Index);

      config_info = CreatePortable_configinfo;
      // If the page node cannot be found, the value is not set here.
      if( ensureDRDNhandle(vmis) ) {
         if( drDNnode.allowedYesChild() ) {
            internal_SetValue(vmis, "Yes");
         }
      }
   }

   protected String performSpecializedGet(VMIS vmis) throws VMISException {
      return( "No" );
   }

   /**
    * Lazily fetches and caches the DECT-ready DNs page node. A failed lookup or a failed cast is
    * swallowed and leaves the handle null, so the next call tries again. The return value tells
    * whether a handle is available.
    */
   private boolean ensureDRDNhandle(VMIS vmis) {
      if( null == drDNnode ) {
         try {
            drDNnode = (DECTreadyDNs__node)vmis.getNode( "NMIS1|DECT|DECTreadyDNs", "GenPageNode" );
         } catch(Exception E) {}
      }

      return( null != drDNnode );
   }

   /**
    * Shared by the constructor and ensureValidValue. It stays null until a lookup succeeds.
    */
   private DECTreadyDNs__node  drDNnode = null;

   protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener)
         throws VMISException {
      return;
   }

   /**
    * Writes a script function that submits the selected option as soon as the selection changes.
    * It then writes a select element with the current value preselected.
    */
   public void generateItemInputHTML( PrintWriter Out,
                                      VMIS vmis,
                                      int parentIndex,
                                      String[] context,
                                      String indentPrefix,
                                      String indentPostfix )
         throws VMISException {

      Out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
      Out.println( "<!--" );
      Out.println( "function " + getChangemadeFunctionName(parentIndex) + " { " );
      Out.println( "    SubmitSet( document.URL, " +
                   "\"S\", " +
                   "\"" + VMISbasenode.toPathString(this.path) + "\", " );
      // Passes the selected option element of this node's input field in the form named Values.
      Out.println( "               " + "document.Values." + VMISbasenode.getInputID(parentIndex) +
                                   ".options[ " + "document.Values." + VMISbasenode.getInputID(parentIndex) + ".selectedIndex ]," );
      Out.println( "               " + "\"" + getNodeType() + "\" ); }" );
      Out.println( "// --> " );
      Out.println( "</SCRIPT> " );

      // We print a normal drop down menu that applies.

      String[]   operators = NodeGetConfigInfo(vmis.amis, vmis).getTokenizedOptions();
      int        oper_length = operators.length;
      int        index, defaultOper = 0;
      String     node_value = NodeGetValue(vmis.amis, vmis);

      // Matching ignores case. With a null value or no match, the first option stays selected.
      if( null != node_value ) {
         for( index = 0; index < oper_length; index++ ) {
            if( 0 == node_value.compareToIgnoreCase(operators[index]) ) {
               defaultOper = index;
               // Setting index to the length ends the loop at the first match.
               index = operators.length;
            }
         }
      }

      Out.println( "<SELECT NAME=" + VMISbasenode.getInputID(parentIndex) +
                   " onChange=" + getChangemadeFunctionName(parentIndex) + ">" );
      for( index = 0; index < oper_length; index++ ) {
         Out.println( "<OPTION VALUE=\"" + operators[index] + "\"" +
                      VMISbasenode.evaluateSelected( defaultOper == index ) +
                      ">" + operators[index] );
      }
      Out.println( "</SELECT>" );
   }

   protected void ensureValidValue( AMISplaceholder amis, VMIS vmis, String targetValue )
                                       throws VMISException {

      super.ensureValidValue(amis, vmis, targetValue);

      // Only a change from No to Yes is limited; resubmitting Yes or choosing No is never counted.
      // For example, with 32 Yes entries already counted this throws, and with 31 it passes. If
      // the page node cannot be found, no limit is applied.
      if( 0 == targetValue.compareToIgnoreCase("Yes") ) {
         if( 0 == NodeGetValue( amis, vmis ).compareToIgnoreCase( "No" ) ) {
            if( ensureDRDNhandle(vmis) ) {
               if( drDNnode.getNumberCreatePortableYes( vmis ) >= 32 ) {
                  throw new VMISInvalidSelectionException( "No more than 32 DECT handsets may be created." );
               }
            }
         }
      }
   }

}
