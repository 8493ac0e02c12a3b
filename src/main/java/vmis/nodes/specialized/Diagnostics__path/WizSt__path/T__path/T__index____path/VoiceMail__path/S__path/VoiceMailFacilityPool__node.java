package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.VoiceMail__path.S__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.VoiceMailFacilityPool;

/** Class for /VoiceMail/Pool.  
 *  This class represents a data node.
 **/

public class VoiceMailFacilityPool__node extends AbstractDataNode
{
    /**
     * Creates a data node.
     */
    public VoiceMailFacilityPool__node(VMIS vmis,
                                    VMISbasenode parent, String[] path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
        // config_info is assigned only after the base constructor has run, because the super call
        // must come first.
        config_info = VoiceMailFacilityPool.getConfigureInfo();
    }
    
    /**
     * Checks if this node is visible.
     * @param vmis the VMIS session.
     * @return status of VoiceMailFacilityPool.isVisible(vmis, getPathCopy()).
     */      
    public boolean isVisible(VMIS vmis) 
        throws VMISException
    {
        // Visibility is decided by the helper from the session and this node's path, not by the
        // node itself.
        return VoiceMailFacilityPool.isVisible(vmis, getPathCopy());
    }
    
}
