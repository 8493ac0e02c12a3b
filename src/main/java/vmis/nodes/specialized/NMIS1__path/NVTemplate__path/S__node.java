/*
 * Section node for the template area under NVTemplate; it adds no behavior of its own and relies
 * on the NmisSectionNode constructor and inherited methods.
 */
package vmis.nodes.specialized.NMIS1__path.NVTemplate__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;

public class S__node extends NmisSectionNode
{
    /************************************************************************/
    public S__node
    (
        VMIS vmis,
        VMISbasenode parent,
        String[] path, 
        Integer shared
    )
            throws VMISInvalidIndexException
    /************************************************************************/
    {
       // Passes every argument through unchanged; the superclass may throw
       // VMISInvalidIndexException.
       super(vmis,parent,path,shared);
    }
}
