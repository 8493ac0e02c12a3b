/*
 * Menu node whose specialized child list is the single fixed entry "Invoke"; its constructor only
 * passes its arguments on to NmisMenuNode, and no other behavior is added here.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuNode;

public class DataApply__node extends NmisMenuNode {

  public DataApply__node(VMIS vmis, VMISbasenode parent_node, String[] path, Integer child_num) throws VMISInvalidIndexException {
    super(vmis, parent_node, path, child_num);
  }

  protected String[] getSpecializedChildren(VMIS vmis) throws VMISException {
    String[] specialized_children = { "Invoke" };
    return specialized_children;
  }

}
