/*
 * Data node that runs the shared base setup and then installs the configuration description
 * supplied by the HFAnsBack helper class.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Capabilities__path.S__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.HFAnsBack;

/** Class 'HFAnsBack__node'
  */
public class HFAnsBack__node extends AbstractDataNode {
   public HFAnsBack__node(VMIS vmis, VMISbasenode parent, String[] config_param, Integer config_index) throws VMISInvalidIndexException {
      super(vmis, parent, config_param, config_index);
      // This is assigned after super returns, so it replaces any config_info that the base
      // constructor set.
      config_info = HFAnsBack.getConfigureInfo();
   }
//===========================================================================
} // eo class HFAnsBack__node
