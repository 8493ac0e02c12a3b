/*
 * Data node showing the code of the feature picked in the sibling Name node; it is visible only
 * when the sibling Type value is Indexed. Like its sibling listeners, it subscribes to Name in the
 * constructor. On each change it looks up its value with FeatureNode and stores it through VMIS.
 * The page renders it read-only even though its stored configuration is rw.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.S__path.S__index____path.Features__path.Feature__index____path.S__path;

import java.io.PrintWriter;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;
import vmis.utility.sethelpers.FeatureNode;

/** 
 * <b>class Code__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>Code</b> element in the XML source file.
 *
 */
public class Code__node extends AbstractDataNode {
	
	private ConfigureInfo		Code_configinfo = 
		new ConfigureInfo("Code", "", "rw", "", "t", "s", "25", "", "Code", "", "", "");
	
	AbstractDataNode name_sibling = null;
    	
	public Code__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree, Integer vector_index)	throws VMISInvalidIndexException {
		super(myvmis, parent, PlaceInTree, vector_index);
		this.config_info = Code_configinfo;
		
		try 
		{
			// Name sits beside this node, so replacing the last element of a copy gives its path
			// without touching this node's own path.
			String[] realnamesibling = getPathCopy();
			realnamesibling[realnamesibling.length - 1] = "Name";
			name_sibling = (AbstractDataNode)myvmis.getNode(realnamesibling,"GenDataNode");
			name_sibling.addChangeListener(this);
		}
		catch (Exception e)
		{
			EL.getInstance().log(e);
		}
	}

	public int generateDataInputHTML (PrintWriter out, VMIS applicationvmis, String UniqueName, int indentation) throws VMISException	
	{
		// The type is switched to r only for the duration of the base rendering and then set back,
		// so the field shows as read-only while the configuration seen outside rendering stays rw.
		config_info.set(ConfigureInfo.CONFIG_TYPE, "r");
		int ret =  super.generateDataInputHTML(out,applicationvmis,UniqueName,indentation);
		config_info.set(ConfigureInfo.CONFIG_TYPE, "rw");
		return ret;
	}	
	
	public boolean isVisible( VMIS vmis ) throws VMISException 
	{
		// getTypeName overwrites the last element of the path it is given with Type, so a copy is
		// passed. A null result from a failed lookup, or any type other than Indexed (compared
		// case-insensitively), hides the node.
		String typeValue = Type__node.getTypeName(vmis,getPathCopy());
		if (typeValue != null && typeValue.compareToIgnoreCase("Indexed") == 0)
			return true;
		else return false;
	}
	
	public boolean changeNotify(VMIS applicationvmis,String[] PlaceInTree, String newValue) 
	{
		try 
		{
			String nameValue = name_sibling.NodeGetValue(applicationvmis.amis, applicationvmis);
			String codeValue = FeatureNode.getFeatureValue( config_info.get(ConfigureInfo.REF_1), nameValue );
			applicationvmis.VMIS_SetValue( getPath(), codeValue, "GenDataNode" );
		}
		catch (Exception e)
		{
			EL.getInstance().log(e);
		}
		return true;
	}	
}
