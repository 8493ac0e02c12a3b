package vmis.nodes.nonmiserver;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.VMISbasenode;

/**
 * Generic node for any NonMIS menu data node.
 */
public abstract class NmisMenuDataNode extends AbstractMenuDataNode {

    /**
	 * New NmisMenuDataNode
	 * @throws VMISInvalidIndexException
	 */
	public NmisMenuDataNode(VMIS vmissession, VMISbasenode vmisbasenode,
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
     * Returns 'NmisMenuDataNode'.
     */
    public String getNodeType() {
        // Exact type string used for node type comparisons; keep it stable.
        return "NmisMenuDataNode";
    }

	/**
	 * Does nothing, parent manages apply
     */
	public void NodeApply(AMISplaceholder amis, VMIS vmissession, VMISrebootlistener rebootMgr) throws VMISException {
		// do nothing, parent menu manages
	}

	/**
     * Applies this node data using the <code>performSpecializedApply</code> implementation.
     */
    public void ParentMenuItemNodeApply(AMISplaceholder amis, VMIS vmissession, VMISrebootlistener rebootmgr) throws VMISException {
        
        // The parent menu item calls this instead of NodeApply; apply goes ahead only with valid
        // data.
        if (isValidData(vmissession) )
        {
            performSpecializedApply(vmissession, rebootmgr);
        }
        else
        {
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

    /**
	 * Parent menu manages, this method should not be called
	 */
	public ConfigureInfo retrieveFreshConfigureInfo(AMISplaceholder amis, VMIS vmissession) throws VMISException {
		// Always throws: configuration info for this node is expected to come from its parent
		// menu, never fetched fresh here.
		throw new VMISException("An 'NmisMenuDataNode' used the superclass 'ensureValidValue' method, but didn't have a valid ConfigureInfo object.");
	}
}
