/*
 * Toggle field that follows the feature chosen in the sibling Name node. The constructor registers
 * it with Name. Each change notice reads Name's value, looks up the matching toggle value through
 * FeatureNode using this node's REF_1 setting, and stores it at this node's path through VMIS.
 * Unlike several siblings, it does not override isVisible.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.S__path.S__index____path.Features__path.Feature__index____path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;
import vmis.utility.sethelpers.FeatureNode;

/** 
 * <b>class Toggle__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>Toggle</b> element in the XML source file.
 *
 */
public class Toggle__node extends AbstractDataNode {
	
	private ConfigureInfo		Toggle_configinfo = 
		new ConfigureInfo("Toggle", "", "rw", "", "t", "s", "25", "", "Toggle", "", "", "");

	AbstractDataNode name_sibling = null;
	
	public Toggle__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree, Integer vector_index)	throws VMISInvalidIndexException {
		super(myvmis, parent, PlaceInTree, vector_index);
		this.config_info = Toggle_configinfo;
		
		try 
		{
			// Copying the path keeps this node's own path intact when the last element is replaced
			// with Name.
			String[] realnamesibling = getPathCopy();
			realnamesibling[realnamesibling.length - 1] = "Name";
			name_sibling = (AbstractDataNode)myvmis.getNode(realnamesibling,"GenDataNode");
			name_sibling.addChangeListener(this);
		}
		catch (Exception e)
		{
			// If Name is missing or not an AbstractDataNode, name_sibling stays null and this node
			// gets no change notices.
			EL.getInstance().log(e);
		}
	}
	
	public boolean changeNotify(VMIS applicationvmis,String[] PlaceInTree, String newValue) 
	{
		try 
		{
			String nameValue = name_sibling.NodeGetValue(applicationvmis.amis, applicationvmis);
			String toggleValue = FeatureNode.getFeatureValue( config_info.get(ConfigureInfo.REF_1), nameValue );
			applicationvmis.VMIS_SetValue( getPath(), toggleValue, "GenDataNode" );
		}
		catch (Exception e)
		{
			EL.getInstance().log(e);
		}
		// Errors from the lookup or the write are logged, and true is returned regardless.
		return true;
	}	
}
