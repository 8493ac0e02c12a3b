/*
 * A data node that adds nothing to AbstractDataNode: it only passes its constructor arguments
 * through, so its configuration, name and access all come from the base class.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.SysProg__path.NumberLength__path.ReceivedLenHeading__path.S1__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

public class PublicLength__node extends AbstractDataNode
{
   public PublicLength__node(VMIS vmis, VMISbasenode parent, String[] nodename_array, Integer index)
   throws VMISInvalidIndexException
   {
      super(vmis, parent, nodename_array, index);
   }
}
