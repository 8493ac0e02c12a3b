/*
 * Text node holding a nine-digit PARI value. Validation requires exactly nine characters that
 * Integer.parseInt accepts, and the default is nine 1s. As a script component it writes a
 * [SystemTime] section of fixed placeholder tokens, followed by a [PARI] section carrying the
 * stored value.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path.S__path;

import java.io.PrintWriter;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.nodes.specialized.NMIS1__path.DECT__path.Apply__path.DECTScriptComponent;

public class PARI__node extends NmisDataNode implements DECTScriptComponent {

   private ConfigureInfo PARI_configinfo = new ConfigureInfo( "PARI Value",
                                              "",
                                              "rw",
                                              "",
                                              "t",
                                              "s",
                                              "9",
                                              "",
                                              "PARI",
                                              "",
                                              "",
                                              "" );

   /**
    * Matches the length given to the configuration above.
    */
   private static final int      EXACT_LENGTH = 9;

   public PARI__node(VMIS vmis, VMISbasenode parent, String[] Path, Integer Index) throws VMISInvalidIndexException {
      super(vmis, parent, Path, Index);

      config_info = PARI_configinfo;
   }

   protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener)
         throws VMISException {
   }

   public void writeScriptComponent( VMIS vmis, PrintWriter toWeb ) throws VMISException {
      // System time placeholders, then the PARI value.

      toWeb.println( "[SystemTime]" );
      // The placeholder tokens are written literally and are not substituted here.
      toWeb.println( "%hour %space %minute %space %second" );
      toWeb.println( "%day %space %month %space %year" );
      toWeb.println( "" );

      toWeb.println( "[PARI]" );
      toWeb.println( NodeGetValue(vmis.amis, vmis) );
      toWeb.println( "" );
   }

   protected void ensureValidValue( AMISplaceholder amis,
                                    VMIS vmis,
                                    String targetValue )
                                       throws VMISException {

      try {
         // A wrong length is thrown into the catch below, so it gets the same message as a parse
         // failure; a null value ends up there too. Nine digits always fit an int, since the
         // largest is 999999999. parseInt also accepts a leading + or - sign.
         if( targetValue.length() != EXACT_LENGTH ) {
            throw new Exception();
         }
         Integer.parseInt(targetValue);
      } catch(Exception pEx) {
         throw new VMISInvalidSelectionException( "The PARI Value must be exactly " +
                                                  EXACT_LENGTH +
                                                  " digits." );
      }
   }

   protected String performSpecializedGet(VMIS vmis) throws VMISException {
      // Fills all nine slots to give "111111111".
      char[] string = new char[EXACT_LENGTH];

      for( int index = 0; index < EXACT_LENGTH; index++ ) { string[index] = '1'; }

      return( new String(string) );
   }

}
