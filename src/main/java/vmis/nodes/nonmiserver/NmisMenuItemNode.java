package vmis.nodes.nonmiserver;

import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.VMISbasenode;

/**
 * Generic node for any NonMIS menuitem node.
 */
public abstract class NmisMenuItemNode extends AbstractMenuItemNode {

	/**
	 * New NmisMenuItemNode
	 * @throws VMISInvalidIndexException
	 */
	public NmisMenuItemNode(VMIS vmissession,
			VMISbasenode vmisbasenode, String[] parent_path, Integer index)
			throws VMISInvalidIndexException {
		super(vmissession, vmisbasenode, parent_path, index);
	}

	/**
     * Returns 'NmisMenuItemNode'.
     */
    public String getNodeType()
    {
        // Exact type string used for node type comparisons; keep it stable.
        return "NmisMenuItemNode";
    }

	/**
     * Applies this node data using the <code>applySpecializedInvoke</code> implementation.
     */
	protected void applyInvoke(AMISplaceholder amis, VMIS vmissession, VMISrebootlistener rebootMgr) throws VMISException
	{
        // The amis argument is not passed on; the specialized invoke sees only the session and
        // reboot listener.
        applySpecializedInvoke(vmissession, rebootMgr);
	}
	
	/** 
	 * The 'applySpecializedInvoke' invokes any data specific functions
	 * required.
	 * 
	 * @param session The current <code>VMIS</code> session
	 * @param rebootMgr
	 * @throws VMISException
	 */
	protected abstract void applySpecializedInvoke(VMIS session, VMISrebootlistener rebootMgr) throws VMISException; 
	
    /**
     * Overrides with an empty body, so nothing is reset for this item's menu data children.
     */
    protected void resetMenuDataChildren(AMISplaceholder amis)
        throws VMISException
    {
        // Do nothing!!!  child menu items are handled by function call
    }
	
    /**
     * Lets the subclass view the current children before the superclass applies them.
     */
    protected void applyChildrenFirst(Vector/*VMISbasenode*/ myHiddenChildren, AMISplaceholder amis, VMIS vmissession,
            VMISrebootlistener rebootMgr)
        throws VMISException
    {
        // The subclass must view the children before the superclass applies them; swapping these
        // two calls would show them only after apply.
        viewCurrentChildren(myHiddenChildren, amis, vmissession);
        
        // Applying the children is still done by the superclass, after the view.
        super.applyChildrenFirst(myHiddenChildren, amis, vmissession, rebootMgr);
    }

	/** 
	 * View the current children of this menu item before they are applied.
	 * @param myHiddenChildren menuitem's children
	 * @param amis
	 * @param vmissession
	 * @throws VMISException
	 */
	protected abstract void viewCurrentChildren(Vector/*VMISBaseNode*/ myHiddenChildren,
            AMISplaceholder amis, VMIS vmissession) throws VMISException;
}
