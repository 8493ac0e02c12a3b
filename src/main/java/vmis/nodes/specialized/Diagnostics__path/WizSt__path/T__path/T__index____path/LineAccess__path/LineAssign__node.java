/*
 * Page node that delegates its name, its tree-menu attributes and the conversion between child
 * display text and index to static methods of the LineAssign helper. It reports itself writable
 * and accepts every index.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.LineAccess__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.LineAssign;

/** Class 'LineAssign__node'
  */
public class LineAssign__node extends AbstractPageNode {
   public LineAssign__node(VMIS vmis, VMISbasenode parent, String[] config_param, Integer config_index) throws VMISInvalidIndexException {
      super(vmis, parent, config_param, config_index);
   }

   /**
    * The placeholder argument is ignored, and the attributes are built only from the helper's TMA
    * string.
    */
   protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder ph) {
      return new TreeMenuAttributes(LineAssign.getTMAString());
   }

   /**
    * Despite the method name, this returns the helper's child name as a String rather than a
    * boolean.
    */
   protected String isModifyableHomogeneousList() {
      return LineAssign.getChildName();
   }

   public String getNodeName() {
      return LineAssign.getNodeName();
   }

   protected String getChildPrefixString() {
      return LineAssign.getChildPrefixString();
   }

   /**
    * Always writable, whatever vmis is passed.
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
    * The text-to-index parsing is left entirely to the helper, which may throw
    * VMISInvalidIndexException as declared.
    */
   protected int Child_convertDisplayToIndex(String sDisplay) throws VMISInvalidIndexException {
      return LineAssign.Child_convertDisplayToIndex(sDisplay);
   }

   /**
    * This is the inverse of the method above, and the helper formats the display text.
    */
   public String Child_convertIndexToDisplay(int iIndex) {
      return LineAssign.Child_convertIndexToDisplay(iIndex);
   }
}
