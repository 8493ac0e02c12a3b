/*
 * Page node whose only addition to NmisPageNode is its specialized child list. That list names
 * LineAssign and then PoolAccess, in that order, and the constructor passes every argument through
 * unchanged.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class LineAccess__node extends NmisPageNode
{
  // INTERFACE
  public LineAccess__node(VMIS vmis, VMISbasenode parent, String[] parentpath, Integer index)
      throws VMISInvalidIndexException
  {
    super(vmis, parent, parentpath, index);
  }

  @Override
  protected String[] getSpecializedChildren(VMIS vmis) throws VMISException
  {
      return new String[] {"LineAssign", "PoolAccess"};
  }
}
