/*
 * Shows, as one text field, the sets that the DECT ready DNs page reports as marked Yes for
 * handset creation. The override of NodeGetValue asks that page for its Yes children on every read
 * and joins them for display. It does not call performSpecializedGet, so the empty string there is
 * not what this override shows.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.nodes.specialized.NMIS1__path.DECT__path.DECTreadyDNs__node;

/**
 * The value is built from the ready DNs page each time it is read. Nothing is applied.
 */
public class CreatePortableInfo__node extends NmisDataNode {
   // This node displays information about the creation of handsets.

   private ConfigureInfo CreatePortableInfo_configinfo = new ConfigureInfo( "Create DECT portables for",
                                              "",
                                              "rw",
                                              "",
                                              "t",
                                              "s",
                                              "30",
                                              "",
                                              "CreatePortableInfo",
                                              "",
                                              "",
                                              "" );

   public CreatePortableInfo__node(VMIS vmis, VMISbasenode parent, String[] Path, Integer Index) throws VMISInvalidIndexException {
      super(vmis, parent, Path, Index);

      config_info = CreatePortableInfo_configinfo;
      // The node is flagged valid as soon as it is built. The DECTReset and EnableCallWaiting
      // nodes do not make this call.
      setValidData( true );
   }

   /**
    * Left empty, so applying this node sends nothing anywhere.
    */
   protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener)
         throws VMISException {
   }

   protected String performSpecializedGet(VMIS vmis) throws VMISException {
      return( "" );
   }

   /**
    * Joins the page's Yes children with "<BR>". For example, "221" and "222" give "221<BR>222". An
    * empty list gives "".
    */
   public String NodeGetValue(AMISplaceholder amis, VMIS vmis)
      throws VMISException {
         String result = "";
         int childnumber = 0;
         String[] DB_target_items;

         // The page is looked up again on each read, with no try block. A failed lookup therefore
         // reaches the caller, unlike the lookup in CreatePortable__node.
         DB_target_items = ((DECTreadyDNs__node)vmis.getNode( "NMIS1|DECT|DECTreadyDNs", "GenPageNode" )).getYesChildren(vmis);
         for(int index = 0; index < DB_target_items.length; index++) {
            // childnumber counts the items already appended. So "<BR>" goes before every item
            // except the first, and no separator is left at the end.
            if( 0 != childnumber ) {
               result = result + "<BR>";
            }
            result = result + DB_target_items[index];
            childnumber++;
         }

         return result;
   }
}
