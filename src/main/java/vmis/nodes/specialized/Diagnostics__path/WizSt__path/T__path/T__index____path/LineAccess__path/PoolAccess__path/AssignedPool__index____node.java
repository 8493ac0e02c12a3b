package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.LineAccess__path.PoolAccess__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.AssignedPool;

/**
 * AssignedPool__index____node class.
 * Handles an assigned pool node under Pool Access.
 **/

public class AssignedPool__index____node extends AbstractPageNode
 {
    /**
    * Constructs a node object.
    * @param vmis the VMIS object.
    * @param parent my parent node.
    * @param path An array used to describe the path.
    * @param index my index.
    */
    
    public AssignedPool__index____node(VMIS vmis, VMISbasenode parent,
                                       String path[], Integer index)
                         throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
    }

    /**
    * Creates tree menu attribute for the node.
    * @param amis not used.
    */
     
    protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis)
    {
        // The attributes come only from the AssignedPool helper and amis is ignored, so every pool
        // index shares them.
        return new TreeMenuAttributes(AssignedPool.getTMAString());
    }

    /**
     * Gets read-only status.
     * @param vmis not used
     * @return false.
     */
     
    public boolean isReadOnly(VMIS vmis)
    {
        // Always writable, whereas the assigned line node is always read-only.
        return false;
    }
    
    /**
    * Checks if the index is valid, as decided by AssignedPool.
    * @param  vmis  the VMIS session, which is not used.
    * @param  posn  the posn to be checked.
    * @return true if it is.
    */

    protected boolean isValidIndex(VMIS vmis, int posn)
        throws VMISInvalidIndexException
    {
        // Only posn is passed to the helper and vmis is dropped, so the result is the same for
        // every session.
        return AssignedPool.isValidIndex(posn);
    }

    /**
    * Loads the data through the super class if it is not yet valid.
    * @param amis the AMIS placeholder for communication.
    * @param vmis the VMIS session.
    */
   
    protected void getValidData(AMISplaceholder amis, VMIS vmis)
        throws VMISException {
     if (!isValidData(vmis)) {
    }

        // The super class load runs only while the data is not yet valid, so data already held is
        // not fetched again on later calls.
        if (!isValidData(vmis)) {
            super.getValidData(amis, vmis);
        }
    }
    
    /**
    * Gets the node name.
    * @return the name from AssignedPool.getNodeName(getIndex()).
    */

    public String getNodeName()
    {
        return AssignedPool.getNodeName(getIndex());
    }
    
    /**
     * Converts display string to an integer.
     * @param dis the display string.
     * @return the corresponding index.
     * @exception VMISInvalidIndexException Display is invalid.
     */
    public static int convertDisplayToIndex(String dis)
        throws VMISInvalidIndexException
    {
        // This is static, so no node instance is needed; a display string the helper rejects
        // surfaces as VMISInvalidIndexException.
        return AssignedPool.convertDisplayToIndex(dis);
    }
            
    /**
     * Converts index into appropriate display.
     * @param index index into the container.
     * @return the actual value displayed to the end user.
     * @exception VMISInvalidIndexException Cannot convert index to
     * actual position.
     */
    public static String convertIndexToDisplay(int index) 
        throws VMISInvalidIndexException
    {
        // The index is passed through unchanged, unlike the assigned line node, which subtracts
        // one before converting.
        return AssignedPool.convertIndexToDisplay(index);
    }
    
    /**
     * Returns the displayed index, which is the index as text.
     * @param vmis not used.
     * @return the display name.
     */
    public String getDisplayIndex(VMIS vmis)
        throws VMISInvalidIndexException
    {
        // This shows the plain index as text and does not use convertIndexToDisplay, so index 5
        // shows as "5" whatever the helper would return.
        return ("" + getIndex());
    }
}
