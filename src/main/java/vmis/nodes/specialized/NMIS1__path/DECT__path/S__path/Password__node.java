/*
 * Password-type text node whose value may be at most five characters. Because nothing beyond null
 * and length is tested, any characters and an empty value are accepted. Apply does nothing.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

public class Password__node extends NmisDataNode {
   // The default value for the node is INSTA

   private static final String   LABEL = "Password";
   /**
    * Feeds both the configured field length and the check below.
    */
   private static final int      MAX_LENGTH = 5;

   /**
    * The options argument here is null, where the other text nodes pass an empty string.
    */
   private ConfigureInfo Password_configinfo = new ConfigureInfo( LABEL,
                                              "",
                                              "rw",
                                              "password",
                                              "t",
                                              "p",
                                              String.valueOf(MAX_LENGTH),
                                              null,
                                              "Password",
                                              "",
                                              "",
                                              "" );

   public Password__node(VMIS vmis, VMISbasenode parent, String[] Path, Integer Index) throws VMISInvalidIndexException {
      super(vmis, parent, Path, Index);

      config_info = Password_configinfo;
   }

   protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener)
         throws VMISException {
   }

   /**
    * For example, "ABCDE" passes at length 5 and "ABCDEF" fails. A null value gets the same
    * message as an overlong one.
    */
   protected void ensureValidValue(
            AMISplaceholder amis,
            VMIS vmis,
            String targetValue )
            throws VMISException {
      // Only the length of the value is checked.

      if( (null == targetValue) ||
          (MAX_LENGTH < targetValue.length()) ) {
         throw new VMISInvalidSelectionException( "The '" + LABEL +
                                                 "' must be between 0 and " +
                                                 MAX_LENGTH +
                                                 " characters." );
      }
   }

   /**
    * The default has five characters, so it passes the length check itself.
    */
   protected String performSpecializedGet(VMIS vmis) throws VMISException {
      return( "INSTA" );
   }
}
