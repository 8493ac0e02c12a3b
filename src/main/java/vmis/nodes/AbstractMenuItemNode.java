package vmis.nodes;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.StatusObject;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;

/**
 * Menu data lists are queued, so data added after ClearMenuData waits until the earlier list has
 * been applied. The last queued list is always the current one that addChild fills.
 */
public abstract class AbstractMenuItemNode extends AbstractNonLeafNode {

	protected Vector menudata_children;
	protected Vector queued_menudata_children;
	protected String MenuAction;
	protected String MenuType;
	private Integer invokecount;

	public AbstractMenuItemNode( VMIS vmis, VMISbasenode parent, String path[], Integer index ) throws VMISInvalidIndexException {
		super( vmis, parent, path, index );
		MenuAction = null;
		MenuType = null;
		invokecount = new Integer(0);

		// the current menudata list is always kept in the queue as well
		menudata_children = new Vector();
		queued_menudata_children = new Vector();
		queued_menudata_children.add( menudata_children );
	}

	/**
	 * The previous list stays queued and is applied by a later NodeApply.
	 */
	public void ClearMenuData( ) {
		menudata_children = new Vector();
		queued_menudata_children.add( menudata_children );
	}

	public String getNodeType( ) {
		return "GenMenuItemNode";
	}

	public void setMenuComponents( String id, String menutype ) {
		MenuAction = id;
		MenuType = menutype;
	}

	public String[][] NodeGetChildren( AMISplaceholder amis, VMIS vmis ) throws VMISException {
		// invoke actions can't have children.
		return null;
	}
	
	public void NodeUpdateInvokeCount( VMIS vmis, int i ) throws VMISException {
		invokecount = new Integer( invokecount.intValue() + i );
	}

	public int NodeGetInvokeCount( ) {
		return invokecount.intValue();
	}

	/**
	 * Each NodeApply needs a positive invoke count. The count is taken before anything is applied,
	 * so a failed apply still uses it up.
	 */
	protected void ensureInvokeExpected( VMIS vmis ) throws VMISException {
		int icnt = NodeGetInvokeCount();
		if( 0 < icnt ) {
			NodeUpdateInvokeCount( vmis, -1 );
		}
		else {
			throw new VMISException("The node has no data to apply.");
		}
	}

	/**
	 * The page is fetched first, then the data for the "custom" request, and both results are
	 * discarded. For path {a,b,c,d} pathstring is "a|b|d".
	 */
	protected void resetMenuDataChildren( AMISplaceholder amis ) throws VMISException {
		String request[] = AMISplaceholder.prepareInObjArray( path, 4);
		request[request.length-4] = "custom";
		Object ro[] = { null }, ro1[] = { null };
		amis.flexibleGetPage( request, ro );
		String pathstring = "";
		int i;
		for( i=0; i<path.length; i++ ) {
			// leave out the second to last element of the path,
			//  and put no "|" after the last one
			if( (path.length-2) == i ) {
			}
			else {
				pathstring += path[i];
				if( (path.length-1) != i ) {
					pathstring += "|";
				}
			}

		}
		// The last two extra slots keep the values prepareInObjArray gave them.
		request[request.length-3] = pathstring;
		// fetch the data at the menu item's path after the page has been fetched
		amis.getData( request, ro1 );
	}

	/**
	 * Failures here are only reported. A failed reset, a child that is not an
	 * AbstractMenuDataNode, or a failing child apply does not stop the remaining children.
	 * Children without valid data are skipped.
	 */
	protected void applyChildrenFirst( Vector v, AMISplaceholder amis, VMIS vmis, VMISrebootlistener rbl ) throws VMISException {
		VMISreporter vmisr = vmis.getVMISreporter();

		try {
			resetMenuDataChildren( amis );
		}
		catch( Exception et ) {
			vmisr.printProgress( et );
		}

		// now go through the children for more applys
		AbstractMenuDataNode singlechild;
		Enumeration e = v.elements();
		while(( null != e ) && e.hasMoreElements() ) {
			try {
				singlechild = (AbstractMenuDataNode)e.nextElement();
				if( singlechild.isValidData(vmis) ) {
					singlechild.ParentMenuItemNodeApply( amis, vmis, rbl );
				}
			}
			catch( Exception et ) {
				vmisr.printProgress( et );
			}
		}
	}

	protected void applyInvoke( AMISplaceholder amis, VMIS vmis, VMISrebootlistener rbl ) throws VMISException {
		// An empty value with type "GenMenuItemNode" is written at the item's path, and a null
		// status counts as a failure.
		StatusObject so = amis.setData( null, path, "", "GenMenuItemNode" );
		if( (null == so) || (!so.isOK()) ) {
			throw new VMISApplyFailedException( so, getPathCopy() );
		}
	}

	public void NodeApply( AMISplaceholder amis, VMIS vmis, VMISrebootlistener rbl ) throws VMISException {
		// first check that this node is expected to be applied
		ensureInvokeExpected( vmis );

		// Move up one stack
		menudata_children = (Vector)queued_menudata_children.remove(0);
		if( null == menudata_children ) {
			throw new VMISException("An 'AbstractMenuItemNode' did not had an empty 'queued_menudata_children'.");
		}

		// Apply the contents of the children
		applyChildrenFirst( menudata_children, amis, vmis, rbl );

		// if we have no more queued children, add a fresh one
		if( queued_menudata_children.isEmpty() ) {
			// The queue is kept non-empty so that lastElement() below and the next remove(0) have
			// a list to return.
			queued_menudata_children.add( new Vector() );
		}

		// Current stack
		menudata_children = (Vector)queued_menudata_children.lastElement();

		// apply the invoke itself
		applyInvoke( amis, vmis, rbl );
	}

	public boolean isReadOnly( VMIS vmis ) {
		boolean retval = false;
		// all menuitem nodes are writable
		return retval;
	}

	public VMISbasenode getChild( String relative ) {
		// Only the current list is searched, not older queued lists.
		return AbstractNonLeafNode.getChild( menudata_children, relative );
	}

	public void addChild( VMISbasenode n ) throws VMISException {
		menudata_children.add( n );
	}

}
