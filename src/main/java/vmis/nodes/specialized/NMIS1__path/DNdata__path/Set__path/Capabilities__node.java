/*
 * Page node under Set that adds only one behavior to NmisPageNode: getSpecializedChildren returns
 * a fixed two-entry child name list. The constructor passes every argument through unchanged.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class Capabilities__node extends NmisPageNode
{
  // INTERFACE
  public Capabilities__node(VMIS vmis, VMISbasenode parent, String[] parentpath, Integer index)
      throws VMISInvalidIndexException
  {
    super(vmis, parent, parentpath, index);
  }

  @Override
  protected String[] getSpecializedChildren(VMIS vmis) throws VMISException
  {
      return new String[] {"", ""};
  }
}
