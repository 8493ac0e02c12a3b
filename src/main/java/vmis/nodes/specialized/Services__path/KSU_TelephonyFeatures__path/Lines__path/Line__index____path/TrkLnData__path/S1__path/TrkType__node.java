/*
 * Defines the read-only "Trunk type" text data node for a trunk line. Its configuration has no
 * option list and is installed over the inherited one in the constructor. That configuration also
 * supplies the label that getNodeName returns, so renaming the node means editing the
 * configuration, not the class.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.Lines__path.Line__index____path.TrkLnData__path.S1__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

public class TrkType__node extends AbstractDataNode
{
      /**
       * This is an instance field, so each node builds its own ConfigureInfo rather than sharing
       * one.
       */
      private ConfigureInfo
   TrkType_configinfo =
      new ConfigureInfo(
        "Trunk type",
        "",
        "r",
        "",
        "t",                  /* node type: text */
        "s",                  /* relevance: single */
        "24",                 /* max characters */
        "",                 
        "TrkType",            /* amis summary */
        "",                 
        "",
        ""
      );

   public TrkType__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws VMISInvalidIndexException
   {
     super(vmis, parent, nodename_array, index);
     // This assignment follows super, so the superclass constructor still sees the previous
     // config_info.
     this.config_info = TrkType_configinfo;
   }

   public boolean isReadOnly(VMIS vmis)
   {
      // The node is read-only whatever VMIS is passed, even though it carries a text
      // configuration.
      return true;
   }

   public String getNodeName() {
      // The name shown comes from the SCALAR_LABEL entry of the configuration set in the
      // constructor.
      return  this.config_info.get(ConfigureInfo.SCALAR_LABEL);
   }
}
