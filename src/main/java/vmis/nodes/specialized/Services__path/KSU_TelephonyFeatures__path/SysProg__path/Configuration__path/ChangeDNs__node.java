/*
 * A menu-item node whose construction is left to its superclass and whose clear first looks at the
 * first queued menu-data entry, then hands the clear to the superclass.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.SysProg__path.Configuration__path;

import java.util.Vector;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.VMISbasenode;

public class ChangeDNs__node
extends
AbstractMenuItemNode
{
   public ChangeDNs__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws
   VMISInvalidIndexException
   {
      super(vmis, parent, nodename_array, index);
   }

   public void
   ClearMenuData()
   {
      // With nothing queued there is no first list; the parent clear runs either way.
      Vector firstElement = queued_menudata_children.isEmpty() ? null : (Vector)queued_menudata_children.firstElement();

      // Runs last, so the queue is still intact when its first entry is read.
      super.ClearMenuData();
   }
}
