/*
 * Holds a Yes/No answer to whether the DECT module should be reset to factory settings. The menu
 * offers "Yes|No". Its configuration is fixed in this class and set after the base constructor
 * runs.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

/**
 * A Yes/No setting that reads as "Yes" by default. Applying it does nothing in this node.
 */
public class DECTReset__node extends NmisDataNode {

   /**
    * Public, so the prompt text can be read outside this class. It also serves as the
    * configuration label below.
    */
   public static final String LABEL = "Reset DECT module to the factory default settings?";
   private ConfigureInfo DECTReset_configinfo = new ConfigureInfo( LABEL,
                                              "",
                                              "rw",
                                              "",
                                              "b",
                                              "i",
                                              "6",
                                              "Yes|No",
                                              "PARI",
                                              "",
                                              "",
                                              "" );

   public DECTReset__node(VMIS vmis, VMISbasenode parent, String[] Path, Integer Index) throws VMISInvalidIndexException {
      super(vmis, parent, Path, Index);

      // The base constructor runs first. The class's own configuration then replaces whatever
      // config_info that constructor left.
      config_info = DECTReset_configinfo;
   }

   /**
    * Empty, so applying this node has no effect of its own.
    */
   protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener)
         throws VMISException {
   }

   /**
    * Default when no value has been stored.
    */
   protected String performSpecializedGet(VMIS vmis) throws VMISException {
      return( "Yes" );
   }
}
