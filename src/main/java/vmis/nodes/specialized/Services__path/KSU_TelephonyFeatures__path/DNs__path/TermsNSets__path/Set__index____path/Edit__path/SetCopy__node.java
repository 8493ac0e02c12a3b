/*
 * Holds the edit action that copies one telephone set's settings. Its apply step first loads a
 * custom page and then its data page, keyed by the node's own path. It then applies the child data
 * nodes in a fixed order. SetCopyData and SetCopyType must succeed, and the data page is fetched
 * again after SetCopyType. After that, SetCopyDest, SetCopyFirst, SetCopyLast and SetCopyEquipped
 * are each tried in turn, and a failure in one is only reported.
 */
package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path.TermsNSets__path.Set__index____path.Edit__path;

import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.AbstractNonLeafNode;
import vmis.nodes.VMISbasenode;

/**
 * Menu item node whose work is all in applyChildrenFirst; the constructor just passes its
 * arguments to the superclass.
 */
public class SetCopy__node extends AbstractMenuItemNode {

	public SetCopy__node(VMIS vmis, VMISbasenode parent, String[] pathArray,
			Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, pathArray, index);
	}
	
	/**
	 * Runs before the children are applied in the usual way, and drives the copy by applying
	 * selected children from verifyChildren in order. Only exceptions from the page loads,
	 * SetCopyData and SetCopyType leave this method; any such failure stops the later children
	 * from running.
	 */
	protected void applyChildrenFirst(Vector verifyChildren,
		AMISplaceholder amisPlaceHolder, VMIS vmis, VMISrebootlistener rebootListener)
		throws VMISException {
		
		VMISreporter cliReporter = vmis.getVMISreporter();
		
		Object returnPage = null;
		
		// One request array is built from this node's path and reused for all three page requests;
		// two of its slots, counted from the end, are overwritten below.
		String[] inputPageString = AMISplaceholder.prepareInObjArray(
			path, 4);
		inputPageString[inputPageString.length - 4] = "custom";
		// Single-element holder handed to the page calls; it starts as null and is reset to null
		// before each getData call.
		Object[] inputPage = new Object[] {returnPage};
		amisPlaceHolder.flexibleGetPage(inputPageString, inputPage);
		// Join the path with '|', leaving out the next-to-last element
		String inputIndexString = "";
		// For example, path {"a","b","c","d"} gives "a|b|d": element 2 is skipped and no '|'
		// follows the last element. A one-element path skips nothing and gives just that element.
		for(int i=0; i<path.length; i++) {
			if(i != path.length - 2) {
				inputIndexString += path[i];
				if(i != path.length - 1) {
					inputIndexString += "|";
				}
			}
		}
		// The joined index string takes the slot just after the "custom" slot, so the getData
		// calls below use both the custom marker and this index.
		inputPageString[inputPageString.length - 3] = inputIndexString;
		
		
		inputPage[0] = null;
		
		amisPlaceHolder.getData(inputPageString, inputPage);
		// A lookup or cast failure here is not caught, so the whole copy is aborted when this
		// child is missing or of the wrong type.
		AbstractMenuDataNode applyChild =
			(AbstractMenuDataNode) AbstractNonLeafNode.getChild(verifyChildren, "SetCopyData");
		applyChild.ParentMenuItemNodeApply(amisPlaceHolder, vmis, rebootListener);
		// Re-reads configuration for this child straight after applying it, before SetCopyType is
		// applied.
		applyChild.retrieveFreshConfigureInfo(vmis.amis, vmis);
		cliReporter.printProgress("      Set Copy: applied 'SetCopyData' child node.");
		
		
		
		
		applyChild =
			(AbstractMenuDataNode) AbstractNonLeafNode.getChild(verifyChildren, "SetCopyType");
		applyChild.ParentMenuItemNodeApply(amisPlaceHolder, vmis, rebootListener);
		inputPage[0] = null;
		
		// Refetches the data page after the copy type is applied, so the children applied
		// afterwards work against the refreshed page.
		amisPlaceHolder.getData(inputPageString, inputPage);
		cliReporter.printProgress("      Set Copy: applied 'SetCopyType' child node (including page refresh.)");
		

		
		// The last four children are optional: each lookup and apply is wrapped separately, so any
		// exception is logged as "did not apply" and the next child is still tried.
		try {
		applyChild =
			(AbstractMenuDataNode) AbstractNonLeafNode.getChild(verifyChildren, "SetCopyDest");
			applyChild.ParentMenuItemNodeApply(amisPlaceHolder, vmis, rebootListener);
			cliReporter.printProgress("      Set Copy: applied 'SetCopyDest' child node.");
		}
		catch(Exception e) {
			cliReporter.printProgress("      Set Copy: did not apply 'SetCopyDest' child node.");
		}
		
		
		
		try {
		applyChild =
			(AbstractMenuDataNode) AbstractNonLeafNode.getChild(verifyChildren, "SetCopyFirst");
			applyChild.ParentMenuItemNodeApply(amisPlaceHolder, vmis, rebootListener);
			cliReporter.printProgress("      Set Copy: applied 'SetCopyFirst' child node.");
		}
		catch(Exception e) {
			cliReporter.printProgress("      Set Copy: did not apply 'SetCopyFirst' child node.");
		}
		
		
		try {
		applyChild =
			(AbstractMenuDataNode) AbstractNonLeafNode.getChild(verifyChildren, "SetCopyLast");
			applyChild.ParentMenuItemNodeApply(amisPlaceHolder, vmis, rebootListener);
			cliReporter.printProgress("      Set Copy: applied 'SetCopyLast' child node.");
		}
		catch(Exception e) {
			cliReporter.printProgress("      Set Copy: did not apply 'SetCopyLast' child node.");
		}
		
		
		try {
		applyChild =
			(AbstractMenuDataNode) AbstractNonLeafNode.getChild(verifyChildren, "SetCopyEquipped");
			applyChild.ParentMenuItemNodeApply(amisPlaceHolder, vmis, rebootListener);
			cliReporter.printProgress("      Set Copy: applied 'SetCopyEquipped' child node.");
		}
		catch(Exception e) {
			cliReporter.printProgress("      Set Copy: did not apply 'SetCopyEquipped' child node.");
		}

	}

}
