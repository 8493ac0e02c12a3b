/*
 * Section node for Hotline that adds no behavior to NmisSectionNode. Its constructor passes every
 * argument through unchanged.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path.Capabilities__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

public class Hotline__node extends NmisSectionNode
{
  // INTERFACE
  public Hotline__node(VMIS vmis, VMISbasenode parent, String[] parentpath, Integer index)
      throws VMISInvalidIndexException
  {
    super(vmis, parent, parentpath, index);
  }
}
