/*
 * Feature field whose configuration includes FeatureNode.getNameConfigInfo(); it is shown only
 * when the sibling Type value is Indexed. The CallType, Code, Index, Label and Toggle siblings
 * register as change listeners on this node. They refill their own values from FeatureNode using
 * this node's value.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.S__path.S__index____path.Features__path.Feature__index____path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.sethelpers.FeatureNode;

/** 
 * <b>class Name__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>Name</b> element in the XML source file.
 *
 */
public class Name__node extends AbstractDataNode {
	
	private ConfigureInfo		Name_configinfo = 
		new ConfigureInfo("Feature", "", "rw", "", "d", "s", "20", FeatureNode.getNameConfigInfo(), "Name", "", "", "");
	
	public Name__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree, Integer vector_index)	throws VMISInvalidIndexException {
		super(myvmis, parent, PlaceInTree, vector_index);
		this.config_info = Name_configinfo;
	}
	
	public boolean isVisible( VMIS vmis) throws VMISException 
	{
    	// getTypeName overwrites the last element of the array it receives, which is why a copy of
    	// the path is passed.
    	String typeValue = Type__node.getTypeName(vmis, getPathCopy());
		if (typeValue != null && typeValue.compareToIgnoreCase("Indexed") == 0)
			return true;
		else return false;
	}	
}
