/*
 * Data node that runs the shared base setup and then installs the configuration description
 * supplied by the AuxRinger helper class.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.S__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.AuxRinger;

/** Class 'AuxRinger__node'
  */
public class AuxRinger__node extends AbstractDataNode {
   public AuxRinger__node(VMIS vmis, VMISbasenode parent, String[] config_param, Integer config_index) throws VMISInvalidIndexException {
      super(vmis, parent, config_param, config_index);
      // This runs after the superclass constructor, so this value overrides any config_info set
      // during base setup.
      config_info = AuxRinger.getConfigureInfo();
   }
//===========================================================================
} // eo class AuxRinger__node
