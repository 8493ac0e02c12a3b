package vmis.nodes.specialized.Diagnostics__path.WizSt__path.T__path.T__index____path.VoiceMail__path.S__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.AddVoiceMail;

/**  Class for /VoiceMail/Add Voice Mail folder.  
 *  This class represents a data node.
 **/

public class AddVoiceMail__node extends AbstractDataNode
{
    /**
     * Creates a data node.
     */
    public AddVoiceMail__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index)
        throws VMISInvalidIndexException
    {
        super(vmis, parent, path, index);
        // Java requires the super call first, so config_info is set only after the base
        // constructor has run and is not yet this value during it.
        config_info = AddVoiceMail.getConfigureInfo();
    }
    
}
