/*
 * Models a read-only menu whose children are menu item nodes, built lazily from a drop-down
 * listing fetched for this node's path. NodeGetChildren checks visibility, calls getValidData once
 * if the valid-data flag is unset, then returns the path copies of the items collected in
 * menu_items through addChild. Applying always throws, and isReadOnly always answers true.
 */
package vmis.nodes;

import java.util.Enumeration;
import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInvalidIndexException;

public abstract class AbstractMenuNode extends AbstractNonLeafNode {

	/**
	 * Children in insertion order; NodeGetChildren treats any entry that is not a menu item node
	 * as fatal.
	 */
	protected Vector menu_items;
	/**
	 * Each drop-down entry must be a String array of exactly this many attributes, or loading
	 * fails fatally.
	 */
	private static final int CHILD_ATTRIBUTE_LENGTH = 5;

	public AbstractMenuNode( VMIS vmis, VMISbasenode parent, String path[], Integer index ) throws VMISInvalidIndexException {
		super( vmis, parent, path, index );
		menu_items = new Vector();
	}

	public String getNodeType( ) {
		return "GenMenuNode";
	}

	public void addChild( VMISbasenode n ) throws VMISException {
		menu_items.add( n );
	}

	public void NodeApply( AMISplaceholder amis, VMIS vmis, VMISrebootlistener rbl ) throws VMISException {
		throw new VMISException("Menu nodes cannot be modified.");
	}

	public boolean isReadOnly( VMIS vmis ) {
		boolean retval = false;
		// no menu nodes are writable
		retval = true;
		return retval;
	}

	public VMISbasenode getChild( String relative ) {
		return AbstractNonLeafNode.getChild( menu_items, relative );
	}

	protected void getValidData( AMISplaceholder amis, VMIS vmis ) throws VMISException {
		if( isValidData(vmis) ) {
		}
		else {
			Object ro[] = { null };
			// ro[0] receives the array of entries; a status that is not OK leaves the node
			// invalid, so NodeGetChildren then throws.
			if( amis.getDropDownMenu( path, ro ).isOK() ) {
				Object menuitems[] = (Object[])ro[0];
				if( null != menuitems ) {
					AbstractMenuItemNode tempnode;
					String childstrs[] = new String[0];
					for( int i=0; i<menuitems.length; i++ ) {
						if( null != menuitems[i] ) {
							// The flag is set only once a non-null entry is seen, so an empty or
							// all-null listing leaves the node invalid.
							setValidData( true );

							String childatts[] = (String[])menuitems[i];
							if( CHILD_ATTRIBUTE_LENGTH == childatts.length ) {
								// create a menu item node named after the second attribute
								tempnode = (AbstractMenuItemNode)(VMISbasenode.createNode( vmis, childatts[1], this, "GenMenuItemNode" ));
								// Attribute 2 becomes the item's MenuAction and attribute 3 its
								// MenuType; for an entry {x, "Save", "a1", "t", y} the item is
								// named Save, with action a1 and type t, while attributes 0 and 4
								// are not read.
								tempnode.setMenuComponents( childatts[2], childatts[3] );
							}
							else {
								VMISException e = new VMISException("we don't have " + CHILD_ATTRIBUTE_LENGTH + " items in a child attribute list.");
								throw new VMISFatalException(e);
							}
						}
					} // end("Child") for
				} // end null /= menuitems
			} // end dropdown ok
		} // end valid data
	} // end getvaliddata

	public String[][] NodeGetChildren( AMISplaceholder amis, VMIS vmis ) throws VMISException {
		String children[][] = null;
		AbstractMenuItemNode tempnode;
		// first check that this node still exists
		if( isVisible( vmis ) ) {
			if( !isValidData( vmis ) ) {
				getValidData( amis, vmis );
			}
			if( !isValidData( vmis ) ) {
				// we tried
				throw new VMISException("Could not get children for a menu node, no valid data.");
			}
			else {
				int num = menu_items.size();
				children = new String[ num ][];
				Enumeration e = menu_items.elements();
				num = 0;
				// The bound on num keeps writes inside the array sized before enumeration began.
				while(( null != e ) && e.hasMoreElements() && (num < children.length) ) {
					try {
						tempnode = (AbstractMenuItemNode)e.nextElement();
					}
					catch( ClassCastException ce ) {
						throw new VMISFatalException(ce);
					}
					children[num++] = tempnode.getPathCopy();
				}
			}
		}
		// Null when the node is not visible.
		return children;
	}

}
