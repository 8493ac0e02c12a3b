/*
 * Data node for a free-text template name. It carries its own fixed ConfigureInfo instead of
 * asking a helper class, and it tightens value checking: once the base validation passes, every
 * character of the new value must be a letter, a digit or a space.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.Description__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

/** Class 'Templatename__node'
  */
public class Templatename__node extends AbstractDataNode {
   /**
    * A new instance is built for each node, and the constructor installs it as config_info.
    */
   private ConfigureInfo Templatename_configinfo = new ConfigureInfo("Template name","","rw","","t","s","25","","Templatename","","","");

   public Templatename__node(VMIS vmis, VMISbasenode parent, String[] config_param, Integer config_index) throws VMISInvalidIndexException {
      super(vmis, parent, config_param, config_index);
      // This is assigned after super returns, so it overrides whatever config_info the base
      // constructor set.
      config_info = Templatename_configinfo;
   }

//---------------------------------------------------------------------------
// Description: Returns 'true', if c is a letter, digit, or space.
//              Otherwise it returns false.
   private static boolean isSuitableCharacter(char c) {
      // Character.isLetterOrDigit also accepts non-ASCII letters and digits, so 'é' passes, while
      // a tab, '-' or '_' is rejected.
      return (Character.isLetterOrDigit(c) || (c == ' '));
   }

//===========================================================================
   protected void ensureValidValue(AMISplaceholder ph, VMIS vmis, String new_Status) throws VMISException {
      // The base checks run first. An empty string skips the loop below, so only those base checks
      // apply to it. Example: "Main 2" passes, while "Main-2" throws at the '-'.
      super.ensureValidValue(ph, vmis, new_Status);

      for (int i = 0; i < new_Status.length(); i++) {
         if (!isSuitableCharacter(new_Status.charAt(i))) {
            // The first unsuitable character stops validation, and later characters are not
            // examined.
            String errorMessage = "'"+config_info.getLabel()+"' may contain only digits, letters, and spaces.";
            throw new VMISInvalidSelectionException(errorMessage);
         }
      }
   }

//===========================================================================
} // eo class Templatename__node
