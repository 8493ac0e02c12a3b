package vmis.nodes.specialized.NMIS1__path.RenumberDNs__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.To__path.S__path.MultipleDN_from__node;


/**
 * "Renumber_from" selector. It keeps the MultipleDN_from__node behaviour and re-validates
 * "NewDN_start" whenever it changes.
 */
public class Renumber_from__node extends MultipleDN_from__node {

	private ConfigureInfo 			Renumber_from_configinfo
								=	new ConfigureInfo("Re-number","","rw","","b","s","10",
									null,
									"Renumber_from","","","");

	public	Renumber_from__node( VMIS v,
								 VMISbasenode parent,
								 String[] pathUpToParent,
								 Integer index)
					throws  VMISInvalidIndexException {
		//
		//	Sneak by using the base class constructor.
		super( v, parent, pathUpToParent, index );
		//
		//	But remember to use the VMIS node's config info, not the generic one.
		config_info = Renumber_from_configinfo;
	}

	//	Notify the "NewDN_start" sibling that the range has changed
	public void  NodeSetValue(AMISplaceholder amis, VMIS v, String newValue) throws VMISException {
		// The new value is stored first, so the re-validation triggered below reads the updated
		// range.
		super.NodeSetValue(amis,v,newValue);
		try {
			String[] newDnStartPath = this.getPathCopy();
			newDnStartPath[newDnStartPath.length-1] = "NewDN_start";
			((NewDN_start__node)v.getNode(newDnStartPath,"NmisDataNode")).notifyRangeChange(v);
		} catch (ClassCastException ex) {}
	}

	//	Renumber_from has no conditions for visibility
	public boolean  isVisible(VMIS v) throws VMISException {
		return true;
	}

	//	Not supported by this node
	public String[] getSelectedDNNodeList( VMIS v ) throws VMISException {
		// Always throws. Callers must not use this node for a DN node list.
		throw new VMISException("Method 'getSelectedDNNodeList' called from '"
								+"Renumber_from__node"+"'."
								);
	}

}
