/*
 * Models a read-only section whose children are data nodes, filled from header data fetched once
 * for this node. getValidData requests data under a rearranged copy of the path, and for each
 * returned row asks vmis for a data node named by that row under this node's path and hands it a
 * ConfigureInfo built from the row. NodeGetChildren triggers that load when the valid-data flag is
 * unset, then returns the path copies of the nodes registered through addChild. Applying always
 * throws and isReadOnly always answers true.
 */
package vmis.nodes;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.StatusObject;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInvalidIndexException;

public abstract class AbstractSectionNode extends AbstractNonLeafNode {

	private Vector children;

	public AbstractSectionNode( VMIS vmis, VMISbasenode parent, String path[], Integer index ) throws VMISInvalidIndexException {
		super( vmis, parent, path, index );
		children = new Vector();
	}

	public String getNodeType( ) {
		return "GenSectionNode";
	}

	public void addChild( VMISbasenode n ) throws VMISException {
		children.add( n );
	}

	protected void getValidData( AMISplaceholder amis, VMIS vmis ) throws VMISException {
		if( isValidData(vmis) ) {
		}
		else {
			// This node will only deal with header data, not node paths.
			String request[] = AMISplaceholder.prepareInObjArray( path, 5);
			// Moves the element six from the end into the third-from-last slot, then blanks its
			// old place.
			request[request.length-3] = request[request.length-6];
			request[request.length-6] = "";
			Object ro[] = { null };
			StatusObject so;
			so = vmis.amis.getData( request, ro );
			if( null != so ) {
				if( so.isOK() ) {
					// Set whenever the status is OK, even when the result array is null, so a
					// successful but empty reply still counts as loaded; a failed status leaves
					// the node invalid and NodeGetChildren throws.
					setValidData( true );
					Object mainroot[] = (Object[])ro[0];
					if( null != mainroot ) {
						String childstrs[] = new String[0];
						ConfigureInfo ci;
						String name;
						AbstractDataNode tdn;
						for( int i=0; i<mainroot.length; i++ ) {
							if( null != mainroot[i] ) {
								String mrchildatts[] = (String[])mainroot[i];

								// the child name is the ninth attribute, or else the tenth
								name = null;
								// Each row must have at least ten attributes; a row whose ninth
								// and tenth attributes are both empty is skipped.
								if( 0 != mrchildatts[8].length() ) {
									name = mrchildatts[8];
								}
								else if( 0 != mrchildatts[9].length() ) {
									name = mrchildatts[9];
								}
								if( null != name ) {
									// Requested from vmis as a data node at this node's path
									// joined to the name with "|", then cast to AbstractDataNode.
									tdn = (AbstractDataNode)(vmis.getNode( getPath() + "|"+name, "GenDataNode" ));
									// store the data on the node
									ci = new ConfigureInfo(mrchildatts);
									tdn.handleFreshConfigureInfo( vmis, ci );
								}
							}
						}
					} // end null /= mainroot
				} // end so.isok()
			} // end so /= null
		} // end valid data
	} // end getvaliddata

	public String[][] NodeGetChildren( AMISplaceholder amis, VMIS vmis ) throws VMISException {
		String retval[][] = null;
		AbstractDataNode tempnode;
		// first check that this node still exists
		if( isVisible( vmis ) ) {
			if( !isValidData( vmis ) ) {
				getValidData( amis, vmis );
			}
			if( !isValidData( vmis ) ) {
				// we tried
				throw new VMISException("Could not get children for this section node, no valid data.");
			}
			else {
				int num = children.size();
				retval = new String[ num ][];
				Enumeration e = children.elements();
				num = 0;
				// The bound on num keeps writes inside the array sized before enumeration began; a
				// non-data child is fatal.
				while(( null != e ) && e.hasMoreElements() && (num < retval.length) ) {
					try {
						tempnode = (AbstractDataNode)e.nextElement();
					}
					catch( ClassCastException ce ) {
						throw new VMISFatalException(ce);
					}
					retval[num++] = tempnode.getPathCopy();
				}
			}
		}
		// Null when the node is not visible.
		return retval;
	}

	public void NodeApply( AMISplaceholder amis, VMIS vmis, VMISrebootlistener rbl ) throws VMISException {
		throw new VMISException("Section nodes cannot be modified.");
	}

	public boolean isReadOnly( VMIS vmis ) {
		boolean retval = false;
		// no Section nodes are writable
		retval = true;
		return retval;
	}

	protected boolean isValidIndex( VMIS vmis, int index ) throws VMISInvalidIndexException {
		// any index is accepted for a section node
		return true;
	}

	/**
	 * Case-insensitive lookup by name in this section's own child list.
	 */
	public VMISbasenode getChild( String relative ) {
		return AbstractNonLeafNode.getChild( children, relative );
	}

}
