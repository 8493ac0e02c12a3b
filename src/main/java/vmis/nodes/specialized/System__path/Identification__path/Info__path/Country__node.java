/*
 * Defines the writable "CallPilot Region" drop-down data node. It borrows its option list from
 * Region__node, so both nodes offer the same choices. The configuration is installed over the
 * inherited one in the constructor.
 */
package vmis.nodes.specialized.System__path.Identification__path.Info__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path.Startup__path.Region__node;

public class
Country__node
extends
AbstractDataNode
{
   /**
    * Region__node.getOptions() is called each time a Country node is built, so options changed
    * there show up in nodes built afterwards.
    */
   private ConfigureInfo
   Country_configinfo =
      new ConfigureInfo(
        "CallPilot Region",
        "",
        "rw",
        "",
        "d",                           // node type: drop-down menu field
        "s",
        "50",
        Region__node.getOptions(),
        "Country",
        "",                            // readparms
        "",                            // writeparms
        ""                             // modify/rename/delete parms
      );
      
   public Country__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws VMISInvalidIndexException
   {
      super(vmis, parent, nodename_array, index);
      // This runs after super, so the superclass constructor still sees the earlier config_info.
      this.config_info = Country_configinfo;
   }
   
   public boolean
   isReadOnly(VMIS vmis)
   {
      // The node is writable whatever VMIS is passed.
      return false;
   }
}
