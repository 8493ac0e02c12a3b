package vmis.nodes.nonmiserver;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;

/**
 * Generic node for any NonMIS page node.
 */
public abstract class NmisPageNode extends AbstractPageNode {

    /**
	 * New NmisPageNode
	 * @throws VMISInvalidIndexException
	 */
	public NmisPageNode(VMIS vmissession, VMISbasenode vmisbasenode,
			String[] parent_path, Integer index) throws VMISInvalidIndexException {
		super(vmissession, vmisbasenode, parent_path, index);
	}

	/**
     * Nothing to do.
     */
    public void NodeApply(AMISplaceholder amis, VMIS vmissession,
                          VMISrebootlistener rebootmgr) throws VMISException {
        // Nothing to do
    }
    
    /**
     * By default, NonMIS pages are read-only.
     */
    public boolean isReadOnly(VMIS vmissession)
    {
        // Read-only by default; subclasses override this to allow edits. GenPageNode returns false
        // instead.
        return true;
    }
    
    /**
     * Returns null, so <code>getValidData</code> builds the children
     * from <code>getSpecializedChildren</code>.
     */
    protected String isModifyableHomogeneousList()
    {
        // Returning null is what enables child creation in getValidData; a non-null value skips
        // getSpecializedChildren entirely.
        return null;
    }
    
    /**
     * Does nothing.
     */
    public void NodeAddChild(String new_instance) throws VMISException
    {
    }
    
    /**
     * Returns 'NmisPageNode'.
     */
    public String getNodeType()
    {
        return "NmisPageNode";
    }
    
    /**
     * True if the child is an 'NmisPageNode'.
     */
    protected boolean isPageChild(VMISbasenode child)
    {
        // Matches by exact type string, so a subclass whose getNodeType returns another name is
        // not counted as a page child.
        return ( 0 == "NmisPageNode".compareTo(child.getNodeType()) );
    }
    
    /**
     * True if the child is an 'NmisSectionNode'.
     */
    protected boolean isSectionChild(VMISbasenode child)
    {
        // Matches the exact string returned by NmisSectionNode.getNodeType.
        return ( 0 == "NmisSectionNode".compareTo(child.getNodeType()) );
    }
    
    /**
     * True if the child is an 'NmisMenuNode'.
     */
    protected boolean isMenuChild(VMISbasenode child)
    {
        // Matches the exact string returned by NmisMenuNode.getNodeType.
        return ( 0 == "NmisMenuNode".compareTo(child.getNodeType()) );
    }
    
    /**
     * Lazily creates the children of this page from the keys returned by
     * <code>getSpecializedChildren</code>.
     */
    protected void getValidData(AMISplaceholder amis, VMIS vmissession) 
	    throws VMISException
	{
	    // Children are built only once; the page is marked valid below whether or not any were
	    // created.
	    if ( ! isValidData(vmissession) )
	    {
	        // For pages this can only be used if it is not a list of known homogeneous nodes
	        if ( null == isModifyableHomogeneousList() )
	        {
	            String [] children = getSpecializedChildren(vmissession);
	            // A null key array means no children, and the page is still marked valid.
	            if ( null != children )
	            {
	                for (int count = 0; count < children.length; count++)
	                {
		        		// Each key produces one node, created with this page as its parent.
		        		VMISbasenode child = VMISbasenode.createNode(vmissession, children[count], this, "NmisMenuNode");
	                }
	            }
	        }
	        setValidData(true);
	    }
	}
    
    /**
     * Generic NonMIS pages return no sections.
     */
    public String[][] NodeGetSections(AMISplaceholder amis, VMIS vmissession)
        throws VMISException
    {
        // Returns null rather than an empty array, so callers must handle null.
        return null;
    }
	
	/** Used to allow the factory method to add all known children
	 * to the page node.
	 * 
     * @param vmissession The current <code>VMIS</code> session
	 * @return the list of children
	 * @throws VMISException
	 */
	protected abstract String [] getSpecializedChildren(VMIS vmissession)
    	throws VMISException;
	
    /** Generic NonMIS pages use all-false tree menu attributes.
     */
    protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis)
    {
    	
        // All four tree menu flags are off for generic NonMIS pages.
        return 
        	new TreeMenuAttributes(
        			false,
        			false,
        			false,
        			false);
        
    }
}
