/*
 * A page node that holds a loop's assigned DNs as a modifiable list of LoopDNX__index__ children,
 * each shown with the prefix "DN ". Converting between a child's shown DN and its index is passed
 * to LoopDNX__index____node's static methods. The VMIS kept from the constructor is handed to
 * those calls.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.Loops__path.LoopX__index____path.LoopDNs__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.Loops__path.LoopX__index____path.LoopDNs__path.AssignDNs__path.LoopDNX__index____node;

public class AssignDNs__node
extends
AbstractPageNode
{
   /**
    * Kept from the constructor because the child conversion methods get no VMIS argument of their
    * own.
    */
   private VMIS
   v = null;

   public AssignDNs__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws
   VMISInvalidIndexException
   {
      super(vmis, parent, nodename_array, index);
      v = vmis;
   }

   protected String isModifyableHomogeneousList()
   {
      // Names the child node type that users may add to and remove from this list.
      return "LoopDNX__index__";
   }

   public boolean isReadOnly(VMIS vmis)
   {
      return false;
   }

   protected TreeMenuAttributes
   loadTreeMenuAttribute(AMISplaceholder placeholder)
   {
      return new TreeMenuAttributes(true, false ,true, true);
   }

   protected String getChildPrefixString()
   {
      // The prefix shown before each child's DN digits.
      return "DN ";
   }

   protected int
   Child_convertDisplayToIndex(String display_string)
   throws VMISInvalidIndexException
   {
      // A display string that does not map to a DN comes back as a VMISInvalidIndexException from
      // the delegate.
      return LoopDNX__index____node.convertDisplayToIndex(v, display_string);
   }
   
   public String Child_convertIndexToDisplay(int index)
   {
      // Returns the child's DN as decimal digits, built from its set index.
      return LoopDNX__index____node.convertIndexToDisplay(v, index);
   }
}
