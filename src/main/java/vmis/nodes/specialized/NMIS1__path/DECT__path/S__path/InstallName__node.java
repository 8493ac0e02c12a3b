/*
 * Text node for the DECT installation name, limited to 24 characters from a fixed character set.
 * Its specialized get reads the system identification name and offers it only when every character
 * passes the same check used in validation; otherwise it returns an empty string. As a script
 * component it writes a [DECTName] section in which the gaps between words become the %space
 * token.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path.S__path;

import java.io.PrintWriter;
import java.util.StringTokenizer;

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

public class InstallName__node extends NmisDataNode implements DECTScriptComponent  {
   // This node should copy the value of the Install Name from another store,
   // so long as it is suitable.

   private static final String   LABEL = "Install Name";
   /**
    * Used both as the configured field length and as the validation limit.
    */
   private static final int      MAX_LENGTH = 24;

   private ConfigureInfo InstallName_configinfo = new ConfigureInfo( LABEL,
                                              "",
                                              "rw",
                                              "",
                                              "t",
                                              "s",
                                              String.valueOf(MAX_LENGTH),
                                              "",
                                              "InstallName",
                                              "",
                                              "",
                                              "" );

   public InstallName__node(VMIS vmis, VMISbasenode parent, String[] Path, Integer Index) throws VMISInvalidIndexException {
      super(vmis, parent, Path, Index);

      config_info = InstallName_configinfo;
   }

   protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener)
         throws VMISException {
         }

   /**
    * Writes the section header, then the value with spaces replaced, then a blank line that ends
    * the section.
    */
   public void writeScriptComponent( VMIS vmis, PrintWriter Out ) throws VMISException {
      Out.println( "[DECTName]" );
      Out.println( replaceSpaces(NodeGetValue(vmis.amis, vmis)) );
      Out.println( "" );
   }

   private static final String    SPACE_TOKEN = "%space";
   /**
    * StringTokenizer splits on default whitespace, so leading, trailing and repeated spaces are
    * dropped. For example, "  Main  Hall " becomes "Main %space Hall", and an empty or all-space
    * value gives an empty string.
    */
   private static String replaceSpaces( String inStr ) {
      StringTokenizer   st = new StringTokenizer( inStr );
      String            outStr = "";
      int               count = 0;

      while( st.hasMoreTokens() ) {
         // The separator is added before every token except the first.
         if( 0 != count++ ) {
            outStr = outStr + ' ' + SPACE_TOKEN + ' ';
         }
         outStr = outStr + st.nextToken();
      }

      return outStr;
   }

   /**
    * Allowed characters are A-Z, a-z, the range '(' through '>' (which covers the digits and some
    * punctuation), '"' and '#', space, apostrophe and underscore. Any other character throws, and
    * the message names it.
    */
   private static void ensureValidCharacter( char ch )
                                          throws VMISInvalidSelectionException {
      if( ('A' > ch || 'Z' < ch) &&
          ('a' > ch || 'z' < ch) &&
          ('(' > ch || '>' < ch) &&
          ('"' > ch || '#' < ch) &&
          (' ' != ch) &&
          ('\'' != ch) &&
          ('_' != ch) ) {
         throw new VMISInvalidSelectionException( "The '" + ch +
                                                  "' character may not be used in the '" +
                                                  LABEL +
                                                  "'."  );
      }
   }

      /**
       * A null value or one over 24 characters is rejected with the range message, while an empty
       * string passes. Otherwise the characters are checked in order, and the first one that is
       * not allowed is reported.
       */
      protected void ensureValidValue(
            AMISplaceholder amis,
            VMIS vmis,
            String targetValue )
            throws VMISException {
      // The value must not be too long and every character must be allowed.

      if( (null == targetValue) ||
          (MAX_LENGTH < targetValue.length()) ) {
         throw new VMISInvalidSelectionException( "The '" + LABEL +
                                                 "' must be between 0 and " +
                                                 MAX_LENGTH +
                                                 " characters." );
      } else {
            int index;

            for( index = 0; index < targetValue.length(); index++ ) {
               ensureValidCharacter(targetValue.charAt(index));
            }
      }
   }

   /**
    * Any failure in the lookup is swallowed. A null name, or one with a character that is not
    * allowed, yields the empty default. The length limit is not applied here, so a longer name
    * made only of allowed characters is returned as it is.
    */
   protected String performSpecializedGet(VMIS vmis) throws VMISException {
      String         result = "";
      String         valueName;

      try {
         valueName = vmis.VMIS_GetValue( "System|Identification|Info|Name", "GenDataNode" );
         if( null != valueName ) {
            try {
               for( int index = 0; index < valueName.length(); index++ ) {
                  ensureValidCharacter(valueName.charAt(index));
               }
               return( valueName );
            } catch(VMISInvalidSelectionException VISEx) {}
         }
      } catch(Exception VEx) {}

      return( result );
   }

}
