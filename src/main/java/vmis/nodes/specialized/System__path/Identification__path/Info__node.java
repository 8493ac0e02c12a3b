/*
 * A section node listing the identification fields under it. It returns a fixed set of eight child
 * names, but only while the node is visible.
 */
package vmis.nodes.specialized.System__path.Identification__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractSectionNode;
import vmis.nodes.VMISbasenode;

public class
Info__node
extends
AbstractSectionNode
{
   /**
    * This list is static, so it is shared by all instances. Children are built in this order, and
    * renaming an entry changes which child node name is produced.
    */
   private static String[] children_names =
      new String[] { "Date" , "Time", "Zone", "DayLight", "Country", "Domain",
                     "NewDomain", "NextDomain" };

   public
   Info__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws
   VMISInvalidIndexException
   {
      super(vmis, parent, nodename_array, index);
   }

   public String[][]
   NodeGetChildren(AMISplaceholder placeholder, VMIS vmis)
   throws
   VMISException
   {
      if(!isVisible(vmis))
         return null;   // do not continue if isVisible returns false

      // A fresh child list is built from the shared names on each call.
      return constructChildList(children_names);
   }
}
