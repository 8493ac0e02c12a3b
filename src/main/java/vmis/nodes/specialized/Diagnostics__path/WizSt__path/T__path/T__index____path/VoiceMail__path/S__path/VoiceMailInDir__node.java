package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.VoiceMail__path.S__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.AddVoiceMail;
import vmis.utility.sethelpers.VoiceMailInDir;

/** Class for /VoiceMail in directory.  
 *  This class represents a data node.
 **/

public class VoiceMailInDir__node extends AbstractDataNode
{
    /**
     * Creates a data node.
     */
    public VoiceMailInDir__node(VMIS vmis, VMISbasenode parent, 
        String[] path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
        // config_info takes the VoiceMailInDir settings, while visibility below is decided by
        // AddVoiceMail.
        config_info = VoiceMailInDir.getConfigureInfo();
    }

    /**
     * Checks if this node is visible.
     * @param vmis the VMIS session.
     * @return status of AddVoiceMail.isVoiceMailEnabled(vmis, getPathCopy()).
     */      
    public boolean isVisible(VMIS vmis) 
        throws VMISException
    {
        // Visibility follows AddVoiceMail.isVoiceMailEnabled rather than VoiceMailInDir, so this
        // node appears and disappears together with the route node.
        return AddVoiceMail.isVoiceMailEnabled(vmis, getPathCopy());
    }    
}
