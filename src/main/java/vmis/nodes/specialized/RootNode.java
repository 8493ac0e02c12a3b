package vmis.nodes.specialized;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;

public class RootNode extends AbstractPageNode
{
    // Constructor
    public RootNode(VMIS vmis)
        throws VMISException
    {
        // The root has no parent and no parent path, and -1 is passed as its instance number.
        super(vmis, null, null, new Integer(-1));

        // The five top-level pages are created in this order before the node is marked valid.
        // 'System' is also the first segment of paths such as "System|Logoff|Reboot".
        VMISbasenode.createNode(vmis, "System", this, "GenPageNode");
        VMISbasenode.createNode(vmis, "Resources", this, "GenPageNode");
        VMISbasenode.createNode(vmis, "Services", this, "GenPageNode");
        VMISbasenode.createNode(vmis, "Management", this, "GenPageNode");
        VMISbasenode.createNode(vmis, "Diagnostics", this, "GenPageNode");

        setValidData(true);
    }


    // VMISbasenode Overridden methods.

    /** (see TreeNode_exporter for details) */
    public boolean isReadOnly(VMIS vmis)
    { return true; }

    /**
     * Always valid, whatever setValidData recorded.
     */
    public boolean isValidData(VMIS vmis)
    { return true; }


    // StandardTreeNode_exporter Overridden methods.

    // StandardTreeNode_exporter PURPOSE #2:  Provide the base portion of the menu path the Node links to.
    public String getNodeName()
    { return "BCM"; }


    // Overridden AbstractNonLeafNode methods.

    // StandardTreeNode_exporter PURPOSE #4:  Determine if the given node can be a direct parent.
    protected boolean isPageChild(VMISbasenode queried_node)
    {
        // Matching is exact and case-sensitive, so only these two type names are accepted as page
        // children.
        return ( (0 == "GenPageNode".compareTo(queried_node.getNodeType()))
                 ||
                 (0 == "NmisPageNode".compareTo(queried_node.getNodeType())) );
    }


    // Overridden AbstractSectionNode methods.

    // StandardTreeNode_exporter PURPOSE #4:  Determine if the given node can be a direct parent.
    protected boolean isSectionChild(VMISbasenode queried_node)
    {
        return ( (0 == "GenSectionNode".compareTo(queried_node.getNodeType()))
                 ||
                 (0 == "NmisSectionNode".compareTo(queried_node.getNodeType())) );
    }


    // Overridden AbstractMenuNode methods.

    // StandardTreeNode_exporter PURPOSE #4:  Determine if the given node can be a direct parent.
    protected boolean isMenuChild(VMISbasenode queried_node)
    {
        return ( (0 == "GenMenuNode".compareTo(queried_node.getNodeType()))
                 ||
                 (0 == "NmisMenuNode".compareTo(queried_node.getNodeType())) );
    }

}
