/*
 * Defines the writable "New DN" text data node, which sits under a menu item. Its configuration is
 * installed over the inherited one in the constructor. When the parent menu item is applied, the
 * work is passed to the inherited overload with two fixed extra arguments.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.SysProg__path.Configuration__path.ChangeDNs__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.VMISbasenode;

public class NewDNDigits__node extends AbstractMenuDataNode
{
   private ConfigureInfo
   NewDNDigits_configinfo =
   new ConfigureInfo(
      "New DN",
      "",
      "rw",
      "",
      "t",  /* node type: text */
      "s",  /* relevance: single */
      "24", /* max characters */
      "",
      "NewDNDigits",		/* AMIS commands */
      "",
      "",
      ""
   );

   public NewDNDigits__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws VMISInvalidIndexException
   {
      super(vmis, parent, nodename_array, index);
      // This runs after super, so the superclass constructor does not see this configuration.
      this.config_info = NewDNDigits_configinfo;
   }

   public boolean
   isReadOnly(VMIS vmis)
   {
      return false;
   }
   
   public void ParentMenuItemNodeApply(AMISplaceholder placeholder, VMIS vmis, VMISrebootlistener rebootlistener)
   throws VMISException
   {
      // Forwards to the inherited five-argument overload, fixing both trailing arguments at "1".
      // Changing either one changes what every apply of this node sends.
      ParentMenuItemNodeApply(
         placeholder, vmis, rebootlistener, 
         "1",
         "1");
   }
}
