package vmis.nodes.specialized.NMIS1__path.CoreSW__path.Upload__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuDataNode;
import vmis.utility.errorlogger.EL;

/*******************************************************************************
 * VMIS Carrier__node - VMIS node class representing the carrier protocol
 * (T1 or E1) at the NMIS1|CoreSW|Upload|Carrier node.  Changes are passed
 * on to the sibling "Version" node.
*******************************************************************************/
public class Carrier__node extends NmisMenuDataNode {

    // Initialize the ConfigureInfo
    private ConfigureInfo Carrier_configinfo = new ConfigureInfo(
        "Carrier protocol"          /*caption      */,
        ""                          /*prefix       */,
        "rw"                        /*mode         */,
        ""                          /*units        */, 
        "b"                         /*type         */,
        "i"                         /*content      */,
        "24"                        /*length       */,
        getOptions()                /*selections   */,        
        "Carrier"                   /*value        */,
        ""                          /*description  */,
        ""                          /*future value */,
        ""                          /*temp value   */
    );
    
    // The carrier protocol options
    public static String getOptions(){ return("T1|E1"); }
                
    /** 
     * Constructor for a Carrier__node
     * 
     * @param VMISrefPE - the VMIS object
     * @param ancestor - the VMISbasenode of this node
     * @param path - the path of this node
     * @param index - the index of this node
    */
    public Carrier__node(VMIS VMISrefPE, 
        VMISbasenode ancestor, String[] path, Integer 
        index) throws VMISInvalidIndexException {
        
        // config_info is replaced after the superclass constructor. The options come from the
        // static getOptions, which can be called during field initialisation.
        super(VMISrefPE, ancestor, path, index); 
        config_info = Carrier_configinfo; // Reset the config info
    } // Carrier__node

    /***********************************************************************
     * NMIS specific implementation for perform_specialized_get
     * method. The return value is the initial carrier of the sibling
     * "Version" node.
     * 
     * @param VMISrefPE - the VMIS object
     * @return the value of the item read...
     * 
     * @exception VMISException - thrown if the Version node cannot be
     *     accessed
     *          
    ***********************************************************************/
    protected String performSpecializedGet(VMIS VMISrefPE)
        throws VMISException{ return(getVersionSibling(VMISrefPE).
        getInitialCarrier(VMISrefPE)); }
        
    
    /***********************************************************************
     * NMIS specific implementation for perform_specialized_apply
     * method.  This node is a leaf node which cannot
     * initiate any operations on its own, the method is a no-op.
     * 
     * @param VMISrefPE - the VMIS object
     * @param reboot_listener - the reboot info object
     * 
     * @exception VMISException is not expected to be thrown by this method
     *          
    ***********************************************************************/
    protected void performSpecializedApply(VMIS VMISrefPE,
         VMISrebootlistener reboot_listener) throws VMISException { }
    
    /***********************************************************************
     * informChange
     *
     * Inform this node about its value...  Note that this method
     * bypasses the standard setValue method.
     *
     * @param VMISref
     * @param value - the value to be assigned
    ***********************************************************************/
    public void informChange(VMIS VMISref,
        String value){
        // This does not go through this class's NodeSetValue, so it never calls
        // informCarrierChange back on the Version node.
        internal_SetValue(VMISref, value);
    } /* end informChange() */
    
    /***********************************************************************
     * NodeSetValue
     * 
     * Set the value for this node and, if the value changed, inform the
     * sibling "Version" node about the new carrier.
     *
     * @param APSref - the AMIS placeholder
     * @param VMISref - the VMIS entry to use
     * @param value - the value to be assigned
     *
     * @exception VMISException if setting the value fails
     ***********************************************************************/
    public void NodeSetValue(AMISplaceholder APSref, VMIS VMISref, 
        String value) throws VMISException {
        // Only inform the Version node when the value actually changed
        String oldvalue = internal_GetValue();
        // The old value is captured before the set, so the change check compares before and after.
        super.NodeSetValue(APSref, VMISref, value);
        // A null old value counts as a change. The comparison ignores case, so "t1" to "T1" sends
        // no notification.
        if((null == oldvalue) || (0 != oldvalue.compareToIgnoreCase(internal_GetValue()))){
            try { 
                // A failure here is logged and swallowed. The new carrier value stays set.
                getVersionSibling(VMISref).informCarrierChange(
                    internal_GetValue(), VMISref); }
            // Assume that we do not care about failing (not the sending node)
            catch(Exception PEe){ EL.getInstance().log(PEe); }
        }
    } // end NodeSetValue() */
    
    /**
     * Looked up lazily and cached. A failed cast leaves it null, so the lookup is retried on the
     * next call.
     */
    private Version__node version = null;  // Null is reasonable
    protected Version__node getVersionSibling(
        VMIS VMISref) throws VMISException {
        if(null == version){
            try { 
                // Avoid cache corruption!
                String[] AMISpath = getPathCopy();
                // Works on a copy so this node's own path is not altered. For example,
                // NMIS1|CoreSW|Upload|Carrier becomes NMIS1|CoreSW|Upload|Version.
                AMISpath[AMISpath.length-1] = "Version";
                version = (Version__node)VMISref.getNode(
                    AMISpath, "NmisMenuDataNode"); }
            catch(ClassCastException cce){ version = null; } }
        // Returns null when the sibling found is not a Version__node.
        return(version);
    } // end getVersionSibling() */    

} /* end class Carrier__node */
