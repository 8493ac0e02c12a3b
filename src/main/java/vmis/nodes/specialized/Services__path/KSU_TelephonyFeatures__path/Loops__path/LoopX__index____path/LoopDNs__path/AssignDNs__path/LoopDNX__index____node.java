/*
 * A read-only page node for one DN assigned to a loop, indexed 0 to 215. Its static methods map a
 * displayed DN to a set index and back through DNselection. AssignDNs__node calls these methods,
 * and this node uses them for its own display index.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.Loops__path.LoopX__index____path.LoopDNs__path.AssignDNs__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.DNselection;

public class LoopDNX__index____node
extends
AbstractPageNode
{
   private VMIS
   v = null;

   public LoopDNX__index____node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws
   VMISInvalidIndexException
   {
      super(vmis, parent, nodename_array, index);
      v = vmis;
   }

   protected AbstractPageNode.TreeMenuAttributes
   loadTreeMenuAttribute(AMISplaceholder placeholder) 
   {
      return new TreeMenuAttributes(false, true, false, false);
   }

   /**
    * Only 216 indexes are accepted: for example 0 and 215 pass, while -1 and 216 return false.
    */
   protected boolean
   isValidIndex(VMIS vmis, int index)
   throws
   VMISInvalidIndexException
   {
      // valid range is 0..215 inclusive
      if((0<=index) && (215>=index))
         return true;

      return false;
   }

   public String
   getDisplayIndex(VMIS vmis)
   throws
   VMISInvalidIndexException
   {
      // The node's index is converted with the VMIS saved at construction; the vmis argument is
      // not used here.
      return convertIndexToDisplay(v, getIndex());
   }

   public boolean isReadOnly(VMIS vmis)
   {
      return true;
   }

   public static int
   convertDisplayToIndex(VMIS vmis, String display_string)
   throws
   VMISInvalidIndexException
   {
      // This -1 is never returned: the try either assigns a real index or the catch throws.
      int return_int = -1;

      try {
      // First the DN prefix is stripped, then the digits are mapped to a "Set[n]" style name, and
      // finally n is extracted as the index.
      return_int = VMISbasenode.getNodenameIndex(
         DNselection.convertDNToSet(vmis, DNselection.removeDNPrefix(display_string)));
      } 
      catch (Exception e) {
         // A VMISInvalidIndexException is rethrown unchanged to keep its message. Any other
         // exception, checked or unchecked, becomes one that quotes the rejected input.
         if(e instanceof VMISInvalidIndexException)
            throw (VMISInvalidIndexException)e;
         else
            throw new VMISInvalidIndexException("'"+display_string+"' is not a valid DN.");
      }

      return return_int;
   }
   
   public static String
   convertIndexToDisplay(VMIS vmis, int index)
   {
      // Reverse of convertDisplayToIndex: for example, index 5 becomes "Set[5]", which is mapped
      // to its DN and returned as the DN's integer value in decimal.
      String dn_string = DNselection.convertSetToDN(vmis, "Set["+index+"]");
      
      return ""+DNselection.getDNasInteger(dn_string);
   }
}
