package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.VoiceMail__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.VoiceMailFacilityLine;

/** Class for /VoiceMail/Line.  
 *  This class represents a data node.
 **/

public class VoiceMailFacilityLine__node extends AbstractDataNode
{
    /**
     * Creates a data node.
     */
    public VoiceMailFacilityLine__node(VMIS vmis, VMISbasenode parent, 
        String[] path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
        // Java forces the super call first, so config_info holds this value only after the base
        // constructor returns.
        config_info = VoiceMailFacilityLine.getConfigureInfo();
    }
    
    /**
     * Ensures valid value, such as checking value, etc.
     * @param amis the AMIS placeholder.
     * @param vmis the VMIS session.
     * @param entry the value to be checked.  If it's not valid,
     * then it will throw a VMISException.
     * @throws VMISException thrown if the value is invalid.
     */
    protected void ensureValidValue(AMISplaceholder amis, VMIS vmis, String entry)
        throws VMISException
    {
        // Validation is left entirely to the helper; amis is not passed on, and an invalid entry is
        // rejected by the VMISException thrown there.
        VoiceMailFacilityLine.ensureValidValue(vmis, entry);
    }
    
    /**
     * Checks if this node is visible.
     * @param vmis the VMIS session.
     * @return status of VoiceMailFacilityLine.isVisible(vmis, getPathCopy())
     */      
    public boolean isVisible(VMIS vmis) 
        throws VMISException
    {
        // Visibility depends on both the session and this node's path, so the same node may be
        // shown in one session and hidden in another.
        return VoiceMailFacilityLine.isVisible(vmis, getPathCopy());
    }
}
