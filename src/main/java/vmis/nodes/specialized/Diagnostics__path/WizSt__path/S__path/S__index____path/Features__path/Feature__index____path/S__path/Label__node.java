/*
 * Menu label field of an Indexed-type feature, filled from the feature selected in the sibling
 * Name node and rendered read-only. The constructor subscribes this node to Name. It then looks up
 * the Toggle, CallType and Index siblings, whose own constructors subscribe them to Name. On each
 * change notice, the label is fetched from FeatureNode using REF_1 and Name's value, then written
 * back through VMIS.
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
 * <b>class Label__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>Label</b> element in the XML source file.
 *
 */
public class Label__node extends AbstractDataNode {
	
	private ConfigureInfo		Label_configinfo = 
		new ConfigureInfo("Menu Label", "", "rw", "", "t", "s", "25", "", "Label", "", "", "");
	
	AbstractDataNode name_sibling = null;
    	
	public Label__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree, Integer vector_index)	throws VMISInvalidIndexException {
		super(myvmis, parent, PlaceInTree, vector_index);
		this.config_info = Label_configinfo;
		
		// Declared outside the try so the loop below can keep reusing it, overwriting only the
		// last element for each sibling name.
		String[] realnamesibling = getPathCopy();
		try 
		{
			realnamesibling[realnamesibling.length - 1] = "Name";
			name_sibling = (AbstractDataNode)myvmis.getNode(realnamesibling,"GenDataNode");
			name_sibling.addChangeListener(this);
		}
		catch (Exception e)
		{
			EL.getInstance().log(e);
		}
		//
		//	look up the sibling nodes that also listen to the feature name
		//
		String[] targets = new String[]{"Toggle", "CallType", "Index"};
		for (int ii = 0; ii < targets.length; ii++){
			try
			{				
				// The returned node is not kept. Each lookup has its own try, so a missing sibling
				// is logged without skipping the remaining targets.
				realnamesibling[realnamesibling.length - 1] = targets[ii];
				myvmis.getNode(realnamesibling,"GenDataNode");
			}
			catch (Exception e)
			{
				EL.getInstance().log(e);
			}
		}

	}

	public int generateDataInputHTML (PrintWriter out, VMIS applicationvmis, String UniqueName, int indentation) throws VMISException	
	{
		// Set to r only while the base class renders, then restored, so the field appears
		// read-only but its stored type stays rw.
		config_info.set(ConfigureInfo.CONFIG_TYPE, "r");
		int ret =  super.generateDataInputHTML(out,applicationvmis,UniqueName,indentation);
		config_info.set(ConfigureInfo.CONFIG_TYPE, "rw");
		return ret;
	}	
	
	public boolean changeNotify(VMIS applicationvmis,String[] PlaceInTree, String newValue) 
	{
		try 
		{
			String nameValue = name_sibling.NodeGetValue(applicationvmis.amis, applicationvmis);
			String labelValue = FeatureNode.getFeatureValue( config_info.get(ConfigureInfo.REF_1), nameValue );
			// Lookup and write errors are only logged, and the method returns true either way.
			applicationvmis.VMIS_SetValue( getPath(), labelValue, "GenDataNode" );
		}
		catch (Exception e)
		{
			EL.getInstance().log(e);
		}
		return true;
	}		
	
	public boolean isVisible( VMIS vmis) throws VMISException 
	{
  		String typeValue = Type__node.getTypeName(vmis,getPathCopy());
		// Shown only when the sibling Type reads Indexed, ignoring case; a null type from a failed
		// lookup hides it.
		if (typeValue != null && typeValue.compareToIgnoreCase("Indexed") == 0)
			return true;
		else return false;
	}	
}
