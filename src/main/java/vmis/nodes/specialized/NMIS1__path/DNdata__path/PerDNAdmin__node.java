/*
 * Page node that adds no specialized children and reports the fixed display name "Per-DN Settings
 * Admin"; apart from these two overrides, all of its behavior comes from NmisPageNode and the
 * arguments its constructor forwards.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class PerDNAdmin__node extends NmisPageNode {

  public PerDNAdmin__node(VMIS vmis, VMISbasenode parent_node, String[] path, Integer child_num) throws VMISInvalidIndexException {
    super(vmis, parent_node, path, child_num);
  }

  protected String[] getSpecializedChildren(VMIS vmis) throws VMISException {
    String[] specialized_children = { };
    return specialized_children;
  }

  public String getNodeName() {
    String nodename = "Per-DN Settings Admin";
    return nodename;
  }

}
