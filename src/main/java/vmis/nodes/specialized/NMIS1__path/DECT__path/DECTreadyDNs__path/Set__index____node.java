/*
 * Page node for one set under the DECT-ready DNs area. It takes its display name from the
 * configuration entry chosen by the last element of its path, and it declares no specialized
 * children.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path.DECTreadyDNs__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class Set__index____node extends NmisPageNode {
   // Handles the Set ## Section Page.

   public Set__index____node(VMIS vmis, VMISbasenode parent, String[] Path, Integer Index) throws VMISInvalidIndexException {
      super(vmis, parent, Path, Index);

      // The last path element selects the entry. For example, a path ending in "3" looks up
      // "...|TermsNSets|3".
      final String NODE_PATH = "Services|KSU||TelephonyFeatures|DNs|TermsNSets|" + Path[ Path.length - 1];
      try {
         // Any failure of the name lookup is swallowed, and setNodeName is then not called.
         setNodeName( vmis.VMIS_GetName(NODE_PATH, "GenDataNode") );
      } catch(Exception E) {}
   }

   protected String[] getSpecializedChildren(VMIS vmis) throws VMISException {
      return( new String[0] );
   }

}
