/*
 * A read-only page node grouping system identification. It gives no behaviour of its own beyond
 * fixed tree-menu flags and refusing writes.
 */
package vmis.nodes.specialized.System__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;

public class
Identification__node
extends
AbstractPageNode
{
   public
   Identification__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws
   VMISInvalidIndexException
   {
      super(vmis, parent, nodename_array, index);
   }

   protected AbstractPageNode.TreeMenuAttributes
   loadTreeMenuAttribute(AMISplaceholder placeholder) 
   {
      // Of the four flags passed positionally, only the last is true.
      return new TreeMenuAttributes(false, false ,false, true);
   }

   public boolean
   isReadOnly(VMIS vmis)
   {
      return true;
   }
}
