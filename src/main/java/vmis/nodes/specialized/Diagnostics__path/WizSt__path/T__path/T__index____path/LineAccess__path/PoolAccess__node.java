/*
 * Page node that delegates its name, its tree-menu attributes and the conversion between child
 * display text and index to static methods of the PoolAccess helper. It reports itself writable
 * and accepts every index.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.LineAccess__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.PoolAccess;

/** Class 'PoolAccess__node'
  */
public class PoolAccess__node extends AbstractPageNode {
   public PoolAccess__node(VMIS vmis, VMISbasenode parent, String[] config_param, Integer config_index) throws VMISInvalidIndexException {
      super(vmis, parent, config_param, config_index);
   }

   /**
    * The placeholder argument is unused, and the attributes come only from the helper's TMA
    * string.
    */
   protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder ph) {
      return new TreeMenuAttributes(PoolAccess.getTMAString());
   }

   /**
    * Despite the method name, this returns the helper's child name as a String rather than a
    * boolean.
    */
   protected String isModifyableHomogeneousList() {
      return PoolAccess.getChildName();
   }

   public String getNodeName() {
      return PoolAccess.getNodeName();
   }

   protected String getChildPrefixString() {
      return PoolAccess.getChildPrefixString();
   }

   /**
    * Never read-only, for any vmis.
    */
   public boolean isReadOnly(VMIS vmis) {
      return false;
   }

   /**
    * Any index is accepted here, including negative or very large values, and no range check is
    * made at this level.
    */
   protected boolean isValidIndex(VMIS vmis, int iIndex) throws VMISInvalidIndexException {
      return true;
   }

   /**
    * The helper does all of the text-to-index parsing and may throw VMISInvalidIndexException as
    * declared.
    */
   protected int Child_convertDisplayToIndex(String sDisplay) throws VMISInvalidIndexException {
      return PoolAccess.Child_convertDisplayToIndex(sDisplay);
   }

   /**
    * This is the inverse of the method above, and the helper formats the display text.
    */
   public String Child_convertIndexToDisplay(int iIndex) {
      return PoolAccess.Child_convertIndexToDisplay(iIndex);
   }
}
