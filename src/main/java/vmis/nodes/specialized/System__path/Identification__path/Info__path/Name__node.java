/*
 * Defines the writable "System Name" text data node. Its value is limited by the configuration and
 * must also contain no space. Validation runs the inherited checks first, then this class's space
 * test, so a value failing both reports the inherited error.
 */
package vmis.nodes.specialized.System__path.Identification__path.Info__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

public class
Name__node
extends
AbstractDataNode
{
   /**
    * Each node builds its own configuration; the length field here is 15 rather than the 24 used
    * by the other text nodes.
    */
   private ConfigureInfo
   Name_configinfo =
      new ConfigureInfo(
         "System Name",
         "",
         "rw",
         "",
         "t",	/* text */
         "s",	/* single */
         "15",
         "",
         "SYSTEM",
         "Name",
         "",
         ""
      );

   public
   Name__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws
   VMISInvalidIndexException
   {
      super(vmis, parent, nodename_array, index);
      this.config_info = Name_configinfo;
   }

   protected void
   ensureValidValue(AMISplaceholder placeholder, VMIS vmis, String value)
   throws
   VMISException
   {
      // This must run first, so the base-class rules are applied before the space rule and their
      // errors come first.
      super.ensureValidValue(placeholder, vmis, value);

      // the system name may not contain a space
      if(-1 != value.indexOf(' '))
         throw new VMISInvalidSelectionException("'"+this.config_info.getLabel()+"' cannot contain a space character.");
   }

   public boolean
   isReadOnly(VMIS vmis)
   {
      return false;
   }
}
