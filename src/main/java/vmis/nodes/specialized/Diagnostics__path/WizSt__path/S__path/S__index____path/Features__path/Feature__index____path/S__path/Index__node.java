/*
 * Data node holding the index of the feature chosen in the sibling Name node; it is shown only for
 * Indexed-type features and rendered read-only. The constructor registers it as a change listener
 * on Name. Each notice reads Name's current value, asks FeatureNode for the matching value under
 * this node's REF_1 setting, and stores the result at this node's own path through VMIS.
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
 * <b>class Index__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>Index</b> element in the XML source file.
 *
 */
public class Index__node extends AbstractDataNode {
	
	private ConfigureInfo		Index_configinfo = 
		new ConfigureInfo("BCM feature index", "", "rw", "", "t", "s", "25", "", "Index", "", "", "");
	
	AbstractDataNode name_sibling = null;
    	
	public Index__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree, Integer vector_index)	throws VMISInvalidIndexException {
		super(myvmis, parent, PlaceInTree, vector_index);
		this.config_info = Index_configinfo;
		
		try 
		{
			String[] realnamesibling = getPathCopy();
			// Name sits beside this node, so swapping the last path element on a copy gives its
			// path without touching this node's own.
			realnamesibling[realnamesibling.length - 1] = "Name";
			name_sibling = (AbstractDataNode)myvmis.getNode(realnamesibling,"GenDataNode");
			name_sibling.addChangeListener(this);
		}
		catch (Exception e)
		{
			// A failed lookup, or a node that is not an AbstractDataNode, is logged and leaves
			// name_sibling null. In that case this node is not registered for updates.
			EL.getInstance().log(e);
		}
	}

	public int generateDataInputHTML (PrintWriter out, VMIS applicationvmis, String UniqueName, int indentation) throws VMISException	
	{
		// Switching to r only around the base rendering shows the field as read-only, while the
		// type seen everywhere else stays rw.
		config_info.set(ConfigureInfo.CONFIG_TYPE, "r");
		int ret =  super.generateDataInputHTML(out,applicationvmis,UniqueName,indentation);
		config_info.set(ConfigureInfo.CONFIG_TYPE, "rw");
		return ret;
	}	
	
	public boolean isVisible( VMIS vmis ) throws VMISException 
	{
		String typeValue = Type__node.getTypeName(vmis,getPathCopy());
		// getTypeName was handed a copy because it overwrites the last element; a null or
		// non-Indexed type (case-insensitive) hides the field.
		if (typeValue != null && typeValue.compareToIgnoreCase("Indexed") == 0)
			return true;
		else return false;
	}
	
	public boolean changeNotify(VMIS applicationvmis,String[] PlaceInTree, String newValue) 
	{
		try 
		{
			String nameValue = name_sibling.NodeGetValue(applicationvmis.amis, applicationvmis);
			String indexValue = FeatureNode.getFeatureValue( config_info.get(ConfigureInfo.REF_1), nameValue );
			applicationvmis.VMIS_SetValue( getPath(), indexValue, "GenDataNode" );
		}
		catch (Exception e)
		{
			EL.getInstance().log(e);
		}
		return true;
	}	
}
