package vmis.nodes.nonmiserver;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuNode;
import vmis.nodes.VMISbasenode;

/**
 * Generic node for any NonMIS menu node.
 */
public abstract class NmisMenuNode extends AbstractMenuNode
{

    /**
	 * New NmisMenuNode
	 * @throws VMISInvalidIndexException
	 */
	public NmisMenuNode(VMIS vmissession, VMISbasenode vmisbasenode,
			String[] parent_path, Integer index) throws VMISInvalidIndexException {
		super(vmissession, vmisbasenode, parent_path, index);
	}

    /**
     * Returns 'NmisMenuNode'.
     */
    public String getNodeType()
    {
        return "NmisMenuNode";
    }

	/**
	 * Adds the child to the menu items of this menu.
	 */
	public void addChild(VMISbasenode child)
	    throws VMISException
	{
	    // No null or duplicate check is made before adding to menu_items.
	    menu_items.add(child);
	}

	/**
	 * Lazy initialization of the menu: creates a menu item node for
	 * each key returned by <code>getSpecializedChildren</code>.
	 * 
     * @param amis
     * @param vmissession
	 * @throws VMISException
	 */
	protected void getValidData(AMISplaceholder amis, VMIS vmissession) 
	    throws VMISException
	{
	    // Children are built only once; setValidData(true) below stops later calls from creating
	    // them again.
	    if ( ! isValidData(vmissession) )
	    {
	        String [] children = getSpecializedChildren(vmissession);
	        // A null key array means no children, and the menu is still marked valid.
	        if ( null != children )
	        {
	            for (int count = 0; count < children.length; count++)
	            {
		        	// Each key produces one node, created with this menu as its parent and
		        	// "NmisMenuItemNode" as its type name.
		        	NmisMenuItemNode child = (NmisMenuItemNode) VMISbasenode.createNode(vmissession, children[count], this, "NmisMenuItemNode");
	            }
	        }
	        // Set even when no children were created, so getSpecializedChildren is not asked
	        // again.
	        setValidData(true);
	    }
	}
	
	/** Used to allow the factory method to add all known children
	 * to the menu node.
	 * 
     * @param vmissession The current <code>VMIS</code> session
	 * @return the list of children
	 * @throws VMISException
	 */
	protected abstract String [] /*Nmis MenuItem Keys*/ getSpecializedChildren(VMIS vmissession)
    	throws VMISException;
}
