package vmis.nodes.specialized.Diagnostics__path.WizSt__path.S__path.S__index____path.Features__path;

import vmis.VMIS;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;

/** 
 * <b>class Feature__index____node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>Feature</b> element in the XML source file.
 *
 */

public class Feature__index____node extends AbstractPageNode {


	public Feature__index____node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree,	Integer vector_index) throws VMISInvalidIndexException 	
	{
		super(myvmis, parent, PlaceInTree, vector_index);		
	}	

	/**
	 * Always read-only.
	 */
	public boolean isReadOnly(VMIS applicationvmis)	{
		return true;
	}

	/**
	 * The display name comes from the node index, so index 2 shows as "Feature 2".
	 */
	public String getNodeName()
	{
		return "Feature " + getIndex();
	};
}
