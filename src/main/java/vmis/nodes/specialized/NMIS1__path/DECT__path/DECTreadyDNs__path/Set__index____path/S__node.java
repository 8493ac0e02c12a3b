/*
 * Defines a section node that takes all its behaviour from NmisSectionNode, except the per-DN
 * apply step, which it overrides.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path.DECTreadyDNs__path.Set__index____path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

public class S__node extends NmisSectionNode {

   public S__node(VMIS vmis, VMISbasenode parent, String[] Path, Integer Index) throws VMISInvalidIndexException {
      // Passes every argument through unchanged, and the constructor adds no state of its own.
      super(vmis, parent, Path, Index);
   }

   /**
    * This section applies nothing per DN; the method is deliberately empty.
    */
   public void applyPerDNSetting(VMIS vmis) throws VMISException {
   }

}
