/*
 * Selection node choosing which of eight recording base stations, or None, is used for handset
 * subscription. Its script component writes a [RecordingBaseStation] section with one Y or N line
 * per option in fixed order, putting Y only at the position that matches the current value.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path.S__path;

import java.io.PrintWriter;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.nodes.specialized.NMIS1__path.DECT__path.Apply__path.DECTScriptComponent;

public class MobileRecording__node extends NmisDataNode implements DECTScriptComponent {

   /**
    * This order fixes both the drop-down order after None and the order of the Y/N lines.
    */
   private static final String[]       OPTIONS = { "6-0", "6-1", "6-2", "6-3",
                                                   "7-0", "7-1", "7-2", "7-3" };

   private ConfigureInfo MobileRecording_configinfo = new ConfigureInfo( "Mobile Recording (Handset Subscription) base station",
                                              "",
                                              "rw",
                                              "",
                                              "b",
                                              "i",
                                              "15",
                                              "None|" + VMISbasenode.toPathString(OPTIONS),
                                              "MobileRecording",
                                              "",
                                              "",
                                              "" );



   public MobileRecording__node(VMIS vmis, VMISbasenode parent, String[] Path, Integer Index) throws VMISInvalidIndexException {
      super(vmis, parent, Path, Index);

      config_info = MobileRecording_configinfo;
   }

   /**
    * Searches from the end, ignoring case, and returns the matching position. When nothing
    * matches, as for "None", the loop runs past 0 and returns -1.
    */
   private static int getOptionIndex( String targetValue ) {
      int index = OPTIONS.length;

      for( --index; index >= 0; index-- ) {
         if( 0 == OPTIONS[index].compareToIgnoreCase(targetValue) ) {
            break;
         }
      }
      return( index );
   }

   public void writeScriptComponent( VMIS vmis, PrintWriter Out ) throws VMISException {
      Out.println( "[RecordingBaseStation]" );

      // For example, "6-2" gives 2, so the third line is Y and the other seven are N. "None" gives
      // -1, so all eight lines are N.
      int numberScripted = getOptionIndex( NodeGetValue(vmis.amis, vmis) );

      for( int index = 0; index < OPTIONS.length; index++ ) {
         if( numberScripted == index ) {
            Out.println( "Y" );
         } else {
            Out.println( "N" );
         }
      }
      Out.println( "" );
   }

   protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener)
         throws VMISException {
   }

   /**
    * The default is the first station, not None.
    */
   protected String performSpecializedGet(VMIS vmis) throws VMISException {
      return( OPTIONS[0] );
   }

}
