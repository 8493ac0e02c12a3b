package vmis.nodes.specialized.NMIS1__path.CallPilotInit__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.errorlogger.EL;

/*******************************************************************************
 * VMIS NewPassword2__node - 
 * The node class for confirming the system administrator password entered
 * at the NewPassword1 node.
*******************************************************************************/
public class NewPassword2__node extends NmisDataNode {

    // Initialize the ConfigureInfo
    private ConfigureInfo NewPassword2_configinfo = new ConfigureInfo(
        "System administrator password confirmation"            /*caption      */,
        ""                                                      /*prefix       */,
        "rw"                                                    /*mode         */,
        ""                                                      /*units        */, 
        "t"                                                     /*type         */,
        "p"                                                     /*content      */,
        "8"                                                     /*length       */,
        ""                                                      /*selections   */,        
        "NewPassword2"                                          /*value        */,
        ""                                                      /*description  */,
        ""                                                      /*future value */,
        ""                                                      /*temp value   */
    );

    /**
     * Set once in the constructor from the Initialize node. A failed lookup is logged and leaves
     * it null.
     */
    private Initialize__node init_node = null;
    /**
     * The NewPassword1 node. It supplies the value the confirmation must match and sends change
     * notifications to this node.
     */
    private NmisDataNode np1_node = null;
    
    /**
     * Visible only while the Initialize node reports that CallPilot details are required.
     */
    public boolean isVisible(VMIS VMISref) throws VMISException { 
        return (init_node.areCallPilotDetailsRequired());
    }
            
    /** 
     * Constructor for a NewPassword2__node
     * 
     * @param VMISref - the VMIS object
     * @param ancestor - the base node object
     * @param path - the path of this node
     * @param index - the index of this node
    */
    public NewPassword2__node(VMIS VMISref, VMISbasenode ancestor, String[] path, 
        Integer index) throws VMISInvalidIndexException {
        
        // The superclass constructor runs first, so the config_info assigned next replaces
        // whatever the superclass set.
        super(VMISref, ancestor, path, index);
        
        // Set the config info
        config_info = NewPassword2_configinfo;
        
        // Initialize the init_node        
        try{
            // The lookup failure is logged rather than rethrown, so the node is still constructed.
            init_node = (Initialize__node)VMISref.getNode(
                "NMIS1|CallPilotInit|S|Initialize", "GenDataNode");
        } catch(VMISException PEe) { EL.getInstance().log(PEe); }
        
        // Initialize the np1_node
        try {
            np1_node = (NmisDataNode)VMISref.getNode(
                "NMIS1|CallPilotInit|S|NewPassword1", "GenDataNode");
            // Registering here makes changeNotify run whenever NewPassword1 changes. If the lookup
            // throws, this line is skipped and no listener is registered.
            np1_node.addChangeListener(this);
        } catch(VMISException PEe) { EL.getInstance().log(PEe); }
                
    } /* end NewPassword2__node() */     

    /***********************************************************************
     * changeNotify
     * 
     * This method makes sure that the internally stored value is blanked
     * out if the "NewPassword1" node changes, so that the confirmation has
     * to be entered again for the new password.
     * 
     * Handle the update messages from change-listeners
     * 
     * @param VMISref - the VMIS object
     * @param path - the path of the node which changed
     * @param value - the new value
     * @return false
     ***********************************************************************/    
    public boolean changeNotify(VMIS VMISref, 
        String[] path, String value){ 
        // The joined path is compared case-insensitively. Notifications from any other path leave
        // the stored confirmation untouched.
        if(0 == VMISbasenode.toPathString(path).compareToIgnoreCase(
            "NMIS1|CallPilotInit|S|NewPassword1")){ 
            // Blanking the confirmation forces it to be entered again whenever the first password
            // changes. The value is stored through internal_SetValue, not through NodeSetValue.
            this.internal_SetValue(VMISref, ""); }
        // Always returns false, whether or not the value was blanked.
        return(false);
    }
            
    /***********************************************************************
     * Validate a proposed new password to verify that the passwords match.  We
     * make this a method within this node class so that it can disallow the
     * value with a specific error message rather than using the general methods,
     * which would produce a generic error message.
     * 
     * @param APSref - the AMIS placeholder
     * @param VMISref - the VMIS object
     * @param new_password - the new password without quotes
     * @exception VMISException thrown if the value is invalid
    *************************************************************************/
    protected void ensureValidValue(
        AMISplaceholder APSref, VMIS VMISref, 
        String new_password) throws VMISException {
        // Validate the new_password string
        NewPassword1__node.ensureValidPassword(new_password);
        // Make sure that the new password matches the existing one
        String existing_password1 = 
           np1_node.NodeGetValue(APSref, VMISref);
        // The format check above runs first, so a malformed password fails there before any
        // comparison. This comparison is case-sensitive, so the two entries must match exactly.
        if(0 == existing_password1.compareTo(new_password)){ return;} // Values matched
        // Values did not match, invalidate the value stored in this node and
        // throw the appropriate error message
        if(0 != existing_password1.compareTo(NodeGetValue(APSref, VMISref))){
            // Value stored here does not equal the value at node 1
            internal_SetValue(VMISref, ""); }
        // Thrown on every mismatch. The stored value is cleared only when it also differs from
        // NewPassword1, so a previously confirmed value is kept.
        throw new VMISInvalidSelectionException(
            "The confirmation password does not match the corresponding system administrator password.");
    } /* end ensureValidValue() */
    
    /** 
     * Specialized implementation for APPLY and SAVE branches which requires no time.
     * 
     * @param VMISref 
     * @return 0
    */
    public long getRemainingApplyTime(VMIS VMISref){ return(0); }      

    /** 
     * Specialized implementation for APPLY branches.  This implementation does absolutely
     * nothing.
     * 
     * @param VMISref - the VMIS object
     * @param reboot_listener - the object receiving the reboot information.
     *
     * @exception VMISException not thrown by this implementation
     *
    */
    protected void performSpecializedApply(VMIS VMISref,
        VMISrebootlistener reboot_listener) throws VMISException { }
               
    /** 
     * Specialized implementation for GET branches which returns an empty string
     * 
     * @param VMISref - the VMIS object
     * @return an empty string
     *
     * @exception VMISException not thrown by this implementation
     *
    */
    protected String performSpecializedGet(VMIS VMISref)
        throws VMISException { 
        // GET never reads a value back, so the confirmation is not fetched from the AMIS.
        return("");
    }    
} /*end class NewPassword2__node */
