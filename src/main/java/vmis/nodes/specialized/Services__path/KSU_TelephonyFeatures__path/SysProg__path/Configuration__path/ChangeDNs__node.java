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
      // Vector.firstElement throws NoSuchElementException when nothing is queued, so the parent
      // clear runs only if a child is queued.
      Vector firstElement = (Vector)queued_menudata_children.firstElement();

      super.ClearMenuData();
   }
}
