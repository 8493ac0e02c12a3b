package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.LineAccess__path.LineAssign__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.AssignedLine;

/** Class for the assigned line menu L#.
 *  This class is based on a menu page.
 **/

public class AssignedLine__index____node extends AbstractPageNode {
    /**
     * Constructor: calls super class constructor.
     * @param vmis the VMIS object.
     * @param parent my parent node.
     * @param path my path, from the root node, as an array of Strings.
     * @param index my index.
     */
    public AssignedLine__index____node(VMIS vmis, VMISbasenode parent,
            String[] path, Integer index)
            throws VMISInvalidIndexException {
        super(vmis, parent, path, index);
    }

    /**
     * Gets the TreeMenuAttributes from the AssignedLine helper.
     * @return (new TreeMenuAttributes(AssignedLine.getTMAString()))
     * @param amis not used
     */
    protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis) {
        // The attributes come only from the AssignedLine helper and amis is ignored, so every index
        // under this menu gets the same attributes.
        return new TreeMenuAttributes(AssignedLine.getTMAString());
    }
    
    /**
     * Gets my name.
     * @return the name from AssignedLine.getNodeName(getIndex()).
     */
    public String getNodeName() {
        // The name depends only on the index, so two nodes with the same index get the same name.
        return AssignedLine.getNodeName(getIndex());
    }
    
    /**
     * Checks if this index is valid, as decided by AssignedLine.
     * @param vmis the VMIS session.
     * @param posn the index to check.
     * @return true if appropriate.
     */
    protected boolean isValidIndex(VMIS vmis, int posn)
        throws VMISInvalidIndexException
    {
        // Unlike the assigned pool node, the session is passed on to the helper, so the same posn
        // may be valid in one session and not in another.
        return AssignedLine.isValidIndex(vmis, posn);
    }

    /**
     * Converts posn to display.
     * @param vmis the VMIS session.
     * @return the display for this posn.
     * @exception VMISInvalidIndexException Error converting display.
     */
    public String getDisplayIndex(VMIS vmis)
        throws VMISInvalidIndexException
    {
        // The helper receives one less than getIndex(), so index 3 is converted as 2.
        return AssignedLine.convertIndexToDisplay(getIndex() - 1);
    }
    
    /**
     * Gets the read-only status.
     * @param vmis not used
     * @return true.
     */
    public boolean isReadOnly(VMIS vmis) {
        // Always read-only, whatever the session.
        return true;
    }

}
