/*
 * Lists the Features page's children in order of the index each child reports, not the order the
 * base class returns them. The page is also marked read-only. NodeGetChildren takes the base
 * class's list, then places each entry by asking VMIS for its index.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.S__path.S__index____path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;

/** 
 * <b>class Features__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>Features</b> element in the XML source file.
 *
 */

public class Features__node extends AbstractPageNode {

	public Features__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree,	Integer vector_index) throws VMISInvalidIndexException 	{
		super(myvmis, parent, PlaceInTree, vector_index);
	}
	
	public String[][] NodeGetChildren(AMISplaceholder amis, VMIS myvmis)	throws VMISException {
		String [][] unsortedChildren = super.NodeGetChildren( amis,  myvmis);
		int numChildren = unsortedChildren.length;
		String [][] sortedChildren = new String [numChildren][];
		for (int ii = 0; ii < numChildren; ii++){
			int targetIndex;
			try {
				targetIndex = 
					myvmis.VMIS_GetIndex( unsortedChildren[ii], "GenDataNode" );
				// Indexes are 1-based, so a child reporting index 3 lands in slot 2. An index
				// outside 1..numChildren throws and is logged. A repeated index overwrites the
				// earlier child in that slot.
				sortedChildren[ targetIndex-1 ] = unsortedChildren[ii];
			}
			catch (Exception e){
				// A child whose index could not be resolved is left out, and its slot stays null
				// in the result.
				EL.getInstance().log( e );
			}			
		}
		
		return sortedChildren;
	}

	public boolean isReadOnly(VMIS applicationvmis)	{
		return true;
	}
}
