/*
 * Data node that runs the shared base setup and then takes its configuration description from the
 * PageZone helper class.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.S__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.PageZone;

/** Class 'PageZone__node'
  */
public class PageZone__node extends AbstractDataNode {
   public PageZone__node(VMIS vmis, VMISbasenode parent, String[] config_param, Integer config_index) throws VMISInvalidIndexException {
      super(vmis, parent, config_param, config_index);
      // This is assigned after super returns, so it replaces any config_info that the base
      // constructor set.
      config_info = PageZone.getConfigureInfo();
   }
//===========================================================================
} // eo class PageZone__node
