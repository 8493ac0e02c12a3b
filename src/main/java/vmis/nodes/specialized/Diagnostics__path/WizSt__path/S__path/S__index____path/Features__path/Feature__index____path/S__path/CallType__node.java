/*
 * Data node whose value follows the feature chosen in its sibling Name node. The constructor
 * subscribes it to Name, and each change notice looks up the new value through FeatureNode and
 * writes it back through VMIS. It stays visible whatever the feature type is.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.S__path.S__index____path.Features__path.Feature__index____path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;
import vmis.utility.sethelpers.FeatureNode;

/** 
 * <b>class CallType__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>CallType</b> element in the XML source file.
 *
 */
public class CallType__node extends AbstractDataNode {
	
	private ConfigureInfo		CallType_configinfo = 
		new ConfigureInfo("CallType", "", "rw", "", "t", "s", "25", "", "CallType", "", "", "");
	
	AbstractDataNode name_sibling = null;
		
	public CallType__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree, Integer vector_index)	throws VMISInvalidIndexException {
		super(myvmis, parent, PlaceInTree, vector_index);
		this.config_info = CallType_configinfo;
		
		try 
		{
			// Works on a copy, so replacing the last path element with Name does not change this
			// node's own path.
			String[] realnamesibling = getPathCopy();
			realnamesibling[realnamesibling.length - 1] = "Name";
			name_sibling = (AbstractDataNode)myvmis.getNode(realnamesibling,"GenDataNode");
			name_sibling.addChangeListener(this);
		}
		catch (Exception e)
		{
			// If Name cannot be found or cast, name_sibling stays null and this node is not
			// registered for updates.
			EL.getInstance().log(e);
		}
	}
	
	public boolean changeNotify(VMIS applicationvmis,String[] PlaceInTree, String newValue) 
	{
		try 
		{
			String nameValue = name_sibling.NodeGetValue(applicationvmis.amis, applicationvmis);
			String callTypeValue = FeatureNode.getFeatureValue( config_info.get(ConfigureInfo.REF_1), nameValue );
			// Lookup and write failures are only logged, and the method returns true either way.
			applicationvmis.VMIS_SetValue( getPath(), callTypeValue, "GenDataNode" );
		}
		catch (Exception e)
		{
			EL.getInstance().log(e);
		}
		return true;
	}		
	
	public boolean isVisible( VMIS vmis) throws VMISException 
	{		
		return true;
	} 
}
