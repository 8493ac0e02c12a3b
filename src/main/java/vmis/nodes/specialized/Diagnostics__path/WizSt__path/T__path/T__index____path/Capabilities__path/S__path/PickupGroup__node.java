/*
 * Data node that runs the shared base setup and then installs the configuration description
 * supplied by the PickupGroup helper class.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.S__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.PickupGroup;

/** Class 'PickupGroup__node'
  */
public class PickupGroup__node extends AbstractDataNode {
   public PickupGroup__node(VMIS vmis, VMISbasenode parent, String[] config_param, Integer config_index) throws VMISInvalidIndexException {
      super(vmis, parent, config_param, config_index);
      // This is assigned after super returns, so it replaces any config_info that the base
      // constructor set.
      config_info = PickupGroup.getConfigureInfo();
   }
//===========================================================================
} // eo class PickupGroup__node
