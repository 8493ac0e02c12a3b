package vmis.nodes.specialized.NMIS1__path.CallPilotInit__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.errorlogger.EL;

/*******************************************************************************
 * VMIS UIStyle__node - VMIS node class representing the primary UI style
 * selection (NVM or CallPilot) of the CallPilot initialization.
*******************************************************************************/
public class UIStyle__node extends NmisDataNode {
    
    /**
     * NVM is listed first in the selections string, so getValueOptionIndex maps it to index "0".
     */
    private final static String NVM = "NVM";
    /**
     * CallPilot is listed second and maps to index "1".
     */
    private final static String CP = "CallPilot";

    // Initialize the ConfigureInfo
    private ConfigureInfo UIStyle_configinfo = new ConfigureInfo(
        "Primary UI Style"            /*caption      */,
        ""                              /*prefix       */,
        "rw"                            /*mode         */,
        ""                              /*units        */, 
        "b"                             /*type         */,
        "s"                             /*content      */,
        "30"                            /*length       */,
        NVM+"|"+CP                      /*selections   */,        
        "UIStyle"                       /*value        */,
        ""                              /*description  */,
        ""                              /*future value */,
        ""                              /*temp value   */
    );
    /**
     * Set in the constructor from the Initialize node. A failed lookup is logged and leaves it
     * null.
     */
    private Initialize__node init_node = null;
    
    public boolean isVisible(VMIS VMISrefPE) throws VMISException
        { return(init_node.areCallPilotDetailsRequired()); }
            
    /** 
     * Constructor for a UIStyle__node
     * 
     * @param VMISrefPE - the VMIS object
     * @param basenode - the base node object
     * @param path - the path of this node
     * @param index - the index of this node
    */
    public UIStyle__node(VMIS VMISrefPE, VMISbasenode basenode, String[] path, 
        Integer index) throws VMISInvalidIndexException {
        
        // config_info is assigned after the superclass constructor, so this node's ConfigureInfo
        // replaces the inherited one.
        super(VMISrefPE, basenode, path, index);
        config_info = UIStyle_configinfo;  // Set the config info
        // A lookup failure is logged, not rethrown, so construction still succeeds.
        try { init_node = (Initialize__node)VMISrefPE.getNode(
            "NMIS1|CallPilotInit|S|Initialize", "GenDataNode"); }
        catch(VMISException PEe) { EL.getInstance().log(PEe); }
   } /* end UIStyle__node() */     
        
    /** 
     * Specialized implementation for APPLY and SAVE branches which requires no time.
     * 
     * @param VMISref 
     * @return 0
    */
    public long getRemainingApplyTime(VMIS VMISref){ 
        // The apply step does nothing, so no apply time is reported.
        return(0); 
    }      
            
    /** 
     * Specialized implementation for GET branches which returns the NVM style
     * without reading a value from the AMIS.
     * 
     * @param VMISref - the VMIS object
     * @return the value NVM
    */
    protected String performSpecializedGet(VMIS VMISref) throws VMISException 
        { return(NVM); } 

    /** 
     * Returns the option index for this node's current value...
     * 
     * @param VMISref
     * return the appropriate index
    */
    public String getValueOptionIndex(VMIS VMISref){
        // The index stays "0" (NVM) if reading the current value throws.
        String CurVALUE = "0";
        try{
            // The comparison is case-insensitive. Any other value, including an empty one, maps to
            // index "1".
            if(0 == NodeGetValue(VMISref.amis, VMISref).compareToIgnoreCase(NVM)){
                CurVALUE = "0"; }
            else { CurVALUE = "1"; } }
        catch(Exception be) { }
        return(CurVALUE);
    } /* end getValueOptionIndex() */
    
    /** 
     * Specialized implementation for APPLY and SAVE branches to do absolutely
     * nothing.
     * 
     * @param VMISref
     * @param reboot_listener - object receiving the reboot
     *  information.
     *
     * @exception VMISException not thrown by this implementation
    */
    protected void performSpecializedApply(VMIS VMISref, 
        VMISrebootlistener reboot_listener) throws VMISException { 
    } /* end performSpecializedApply() */
    
} /*end class UIStyle__node */
