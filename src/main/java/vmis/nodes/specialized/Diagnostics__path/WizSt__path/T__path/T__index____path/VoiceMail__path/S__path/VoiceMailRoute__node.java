package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.VoiceMail__path.S__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.AddVoiceMail;
import vmis.utility.sethelpers.VoiceMailRoute;

/** Class for /VoiceMail/Route.
 *  This class represents a data node.
 **/

public class VoiceMailRoute__node extends AbstractDataNode
{
    /**
     * Creates a data node.
     */
    public VoiceMailRoute__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
        // config_info is set only once the base constructor has returned, since the super call
        // must come first.
        config_info = VoiceMailRoute.getConfigureInfo();
    }

     /**
     * Checks if this node is visible.
     * @param vmis the VMIS session.
     * @return status of AddVoiceMail.isVoiceMailEnabled(vmis, getPathCopy()).
     */       
    public boolean isVisible(VMIS vmis) 
        throws VMISException
    {
        // This is the same visibility rule as the in-directory node, so changing it here without
        // changing it there makes them diverge.
        return AddVoiceMail.isVoiceMailEnabled(vmis, getPathCopy());
    }    
}
