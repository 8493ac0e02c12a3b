/*
 * Page node listing three fixed specialized children, "SetGeneral", "LineAccess" and
 * "Capabilities", in that order; apart from this list, it relies on NmisPageNode.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class Set__node extends NmisPageNode {

  public Set__node(VMIS vmis, VMISbasenode parent_node, String[] path, Integer child_num) throws VMISInvalidIndexException {
    super(vmis, parent_node, path, child_num);
  }

  protected String[] getSpecializedChildren(VMIS vmis) throws VMISException {
    String[] specialized_children = { "SetGeneral", "LineAccess", "Capabilities" };
    return specialized_children;
  }

}
