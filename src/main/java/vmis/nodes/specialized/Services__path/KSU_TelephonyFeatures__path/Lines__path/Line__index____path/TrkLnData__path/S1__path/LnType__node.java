/*
 * Defines the writable "Line type" data node for a trunk line. The constructor swaps the inherited
 * configuration for this class's own one. That configuration supplies the list of choices the
 * value is picked from and the label that getNodeName returns.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.Lines__path.Line__index____path.TrkLnData__path.S1__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

public class LnType__node extends AbstractDataNode
{
   /**
    * Each node builds its own ConfigureInfo. The choices are pipe-separated and end with a
    * trailing bar: Public, Private to:, then Pool A through Pool O, seventeen entries in all.
    */
   private ConfigureInfo
   LnType_configinfo =
      new ConfigureInfo(
     "Line type",
     "",
     "r",
     "",
     "b",
     "s",
     "24",
     "Public|Private to:|"+
     "Pool A|Pool B|Pool C|Pool D|"+
     "Pool E|Pool F|Pool G|Pool H|"+
     "Pool I|Pool J|Pool K|Pool L|"+
     "Pool M|Pool N|Pool O|",
     "LnType",		/* AMIS commands */
     "",
     "",
     ""
   );

   public LnType__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws VMISInvalidIndexException
   {
     super(vmis, parent, nodename_array, index);
     // This runs only after super returns, so the superclass constructor never sees this
     // configuration in config_info.
     this.config_info = LnType_configinfo;
   }

   public boolean isReadOnly(VMIS vmis)
   {
      // The node is writable whatever VMIS is passed.
      return false;
   }

   public String getNodeName() {
      // Replaces the inherited name with the SCALAR_LABEL entry of the configuration installed by
      // the constructor.
      return  this.config_info.get(ConfigureInfo.SCALAR_LABEL);
   }
}
