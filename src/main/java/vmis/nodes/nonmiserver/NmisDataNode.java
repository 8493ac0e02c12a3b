package vmis.nodes.nonmiserver;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

/**
 * Generic node for any NonMIS data node.
 */
public abstract class NmisDataNode extends AbstractDataNode {

    /**
	 * New NmisDataNode
	 * @throws VMISInvalidIndexException
	 */
	public NmisDataNode(VMIS vmissession, VMISbasenode vmisbasenode,
			String[] parent_path, Integer index) throws VMISInvalidIndexException {
		super(vmissession, vmisbasenode, parent_path, index);
	}
	
	/**
     * By default, NonMIS data nodes are not read-only.
     */
    public boolean isReadOnly(VMIS vmissession) {
        return false;
    }
    
    /**
     * Returns 'NmisDataNode'.
     */
    public String getNodeType() {
        // Node types are compared by exact string elsewhere, as in NmisPageNode, so renaming this
        // breaks those checks.
        return "NmisDataNode";
    }

	/**
     * Applies this node data using the <code>performSpecializedApply</code> implementation.
	 * @throws VMISException if the node has no data to apply
     */
    public void NodeApply(AMISplaceholder amis, VMIS vmissession,
            VMISrebootlistener rebootmgr) throws VMISException {
        
        // Apply goes ahead only when valid data is held, which is what lets
        // performSpecializedApply assume there is data.
        if (isValidData(vmissession)) {
            performSpecializedApply(vmissession, rebootmgr);
        } else {
            // Invalid data is an error rather than a silent skip; the exception carries a copy of
            // this node's path.
            throw new VMISApplyFailedException("The node has no data to apply.",
                    getPathCopy());
        }
    }
    
    /**
     * Gets the data, if necessary, using the <code>performSpecializedGet</code>
     * implementation.
     */
    public String NodeGetValue(AMISplaceholder amis, VMIS vmissession)
            throws VMISException {
        
        // Hidden nodes return null without calling performSpecializedGet, so subclasses may assume
        // visibility.
        if (!isVisible(vmissession)) {
            return null;
        }
        
        // Fetch only when no valid value is held; otherwise the stored value is returned without
        // another specialized get.
        if (!isValidData(vmissession)) {
            internal_SetValue(vmissession, performSpecializedGet(vmissession));
        }
        
        return internal_GetValue();
    }
    
    /** 
     * The 'performSpecializedGet' invokes any data specific get functions
     * required.
     * <p>
     * NOTE: This function can assume that <code>isVisible(session)==true</code>.
     * 
     * @param session The current <code>VMIS</code> session
     * @throws VMISException
     */
    protected abstract String performSpecializedGet(VMIS session)
        throws VMISException;

    /** 
     * The <code>performSpecializedApply</code> invokes any data specific apply
     * functions required.
     * <p> NOTE: This function can assume that <code>isVisible(session)==true</code>
     * and there is valid data to be applied.
     * 
     * @param session The current <code>VMIS</code> session
     * @param rebootMgr
     * @throws VMISException
     */
    protected abstract void performSpecializedApply(VMIS session,
            VMISrebootlistener rebootMgr)
        throws VMISException;
}
