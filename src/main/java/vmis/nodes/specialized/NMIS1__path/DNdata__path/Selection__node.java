/*
 * Page node whose specialized children are the two fixed entries "To" and "From", in that order;
 * its constructor passes its arguments straight to NmisPageNode.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class Selection__node extends NmisPageNode {

  public Selection__node(VMIS vmis, VMISbasenode parent_node, String[] path, Integer child_num) throws VMISInvalidIndexException {
    super(vmis, parent_node, path, child_num);
  }

  protected String[] getSpecializedChildren(VMIS vmis) throws VMISException {
    String[] specialized_children = { "To", "From" };
    return specialized_children;
  }

}
