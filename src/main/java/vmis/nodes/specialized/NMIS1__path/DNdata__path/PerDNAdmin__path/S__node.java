/*
 * Declares a section node under PerDNAdmin that adds no behaviour of its own; its constructor
 * passes every argument unchanged to NmisSectionNode.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNAdmin__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;

public class S__node	extends vmis.nodes.nonmiserver.NmisSectionNode
	{
	public S__node( VMIS vmis, VMISbasenode _parent, String[] _path,
		Integer _eltIndex )	throws VMISInvalidIndexException
		{
		super( vmis, _parent, _path, _eltIndex );
		}
	}
