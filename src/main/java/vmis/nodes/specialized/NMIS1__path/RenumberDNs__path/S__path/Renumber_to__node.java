package vmis.nodes.specialized.NMIS1__path.RenumberDNs__path.S__path;

import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.To__path.S__path.MultipleDN_to__node;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.To__path.S__path.SingleDN__node;

/**
 * "Renumber_to" selector. Its option list runs from the "Renumber_from" DN to the last DN, so an
 * option's position plus one is the renumber count.
 */
public class Renumber_to__node 	extends MultipleDN_to__node {


	private ConfigureInfo 			Renumber_to_configinfo
								=	new ConfigureInfo("through","","rw","","b","s","10",
									null,
									"Renumber_to","","","");

	public	Renumber_to__node( VMIS v,
							   VMISbasenode parent,
							   String[] pathUpToParent,
							   Integer index)
					throws  VMISInvalidIndexException {
		//
		//	Sneak by using the base class constructor.
		super( v, parent, pathUpToParent, index );
		//
		//	But remember to use the VMIS node's config info, not the generic one.
		config_info = Renumber_to_configinfo;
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

	//	Renumber_to has no conditions for visibility
	public boolean  isVisible(VMIS v) throws VMISException {
		return true;
	}

	//
	//	Builds 'DN_NodeList' from the DN selected in the "Renumber_from" sibling
	//	through the last DN in the system.
	protected void EnsureValidDnPathList(VMIS v) throws VMISException {
		// Both the list and config slot 7 are reset before rebuilding. If the "Renumber_from" node
		// can't be found, the list stays null.
		DN_NodeList = null;
		config_info.set(ConfigureInfo.VALID_DATA,null);
		//
		String[][]	children = v.VMIS_GetChildren("Services|KSU||TelephonyFeatures|DNs|TermsNSets",
												  "GenPageNode");
		//
		//
		if (null!=children && 0!=children.length) {
			//
			//	First get a handle to the corresponding "from" node
			String[] fromNodePath = this.getPathCopy();
			fromNodePath[fromNodePath.length-1] = "Renumber_from";
			SingleDN__node fromNode;
			try {
				fromNode = (Renumber_from__node)v.getNode(fromNodePath,"NmisDataNode");
			} catch (ClassCastException ex) {
				fromNode = null;
			}
			//
			//	Keep the DNs starting at the one selected in the "from" node.
			if (null!=fromNode) {
				String[] nodeList = fromNode.getSelectedDNPath(v);
				// The last path element is the DN name compared against the child names.
				String String_to_find = nodeList[nodeList.length-1];
				//
				{
					DN_NodeList = new Vector();
					boolean haveHitTheDN = false;
					//
					for (int i=0; i<children.length; i++) {
						String name = children[i][children[i].length-1];
						if (haveHitTheDN) {
							DN_NodeList.add(name);
						} else if (0 == String_to_find.compareTo(name) ) {
							haveHitTheDN = true;
							DN_NodeList.add(name);
						}
					}
				}
			}
		} else {
			// With no DNs at all, nothing can be renumbered, so this throws.
			throw new VMISException("No DNs");
		}
	}

}
