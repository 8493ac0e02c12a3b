/*
 * Page node that reports no specialized children. getSpecializedChildren returns a new zero-length
 * array on each call rather than null, so callers can iterate over it without a null check.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Set__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class VoiceMail__node extends NmisPageNode
{
  // INTERFACE
  public VoiceMail__node(VMIS vmis, VMISbasenode parent, String[] parentpath, Integer index)
      throws VMISInvalidIndexException
  {
    super(vmis, parent, parentpath, index);
  }

  @Override
  protected String[] getSpecializedChildren(VMIS vmis) throws VMISException
  {
      return new String[0];
  }

}
