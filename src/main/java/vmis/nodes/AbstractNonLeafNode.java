/*
 * Base for nodes that hold children: each subclass keeps its own child list and uses the shared
 * static lookup to find a child by name, and can turn a list of child names into child path
 * arrays.
 */
package vmis.nodes;

import java.util.Enumeration;
import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;

public abstract class AbstractNonLeafNode extends VMISbasenode {

	public AbstractNonLeafNode( VMIS vmis, VMISbasenode parent, String path[], Integer index ) throws VMISInvalidIndexException {
		super( vmis, parent, path, index );
	}

	/**
	 * A child's name here is its toString(); the result is null when nothing matches, including
	 * for an empty list.
	 */
	public static final VMISbasenode getChild( Vector children, String relative ) {
		// returns the first child whose name matches, ignoring case
		VMISbasenode retval = null;
		VMISbasenode t;
		Enumeration e = children.elements();
		if( null != e ) {
			while(( e.hasMoreElements() ) && ( null == retval )) {
				t = (VMISbasenode)e.nextElement();
				if( 0 == relative.compareToIgnoreCase( t.toString() ) ) {
					retval = t;
				}
			}
		}
		return retval;
	}

	abstract public VMISbasenode getChild( String relative );

	abstract public void addChild( VMISbasenode n ) throws VMISException;

	abstract public String[][] NodeGetChildren( AMISplaceholder amis, VMIS vmis ) throws VMISException;

	/**
	 * Each row is this node's path prepared with one extra slot, whose last slot is filled with
	 * the child name; a null name array gives null and an empty one an empty array.
	 */
	protected String[][] constructChildList( String childs[] ) {
		String retval[][] = null;
		if( null != childs ) {
			int len = childs.length;
			retval = new String[ len ][];
			int i;
			for( i=0; i<len; i++ ) {
				retval[i] = AMISplaceholder.prepareInObjArray( path, 1 );
				retval[i][retval[i].length-1] = childs[i];
			}
		}
		return retval;
	}
}
