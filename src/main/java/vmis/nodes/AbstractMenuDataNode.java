package vmis.nodes;

import unnamed.StatusObject;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;

/**
 * Menu data nodes are written only through their parent menu item, which applies each valid child
 * before its own invoke.
 */
public abstract class AbstractMenuDataNode extends AbstractDataNode {

	public AbstractMenuDataNode( VMIS vmis, VMISbasenode parent, String path[], Integer index ) throws VMISInvalidIndexException {
		super( vmis, parent, path, index );
	}

	public String getNodeType( ) {
		return "GenMenuDataNode";
	}

	public void NodeApply( AMISplaceholder amis, VMIS vmis, VMISrebootlistener rbl ) throws VMISException {
		// Menudata node cannot be modified here - this is handled by using the
		//  parent MenuItem node 'ParentMenuItemNodeApply' function.
	}

	public void ParentMenuItemNodeApply( AMISplaceholder amis, VMIS vmis, VMISrebootlistener rbl ) throws VMISException {
		// Both the vertical and the orientation argument default to "0".
		ParentMenuItemNodeApply( amis, vmis, rbl, "0", "0" );
	}

	public ConfigureInfo retrieveFreshConfigureInfo( AMISplaceholder amis, VMIS vmis ) throws VMISException {
		ConfigureInfo retval = null;
		try {
			// ./MenuRoot/MenuItem
			// ./MenuRoot/MenuItem/MenuData
			((AbstractMenuItemNode)parent).resetMenuDataChildren( amis );
			// The parent's menu data is read again before this node fetches its own configure
			// info. Only a ClassCastException is caught; it is reported and null is returned,
			// while a VMISException still propagates.
			retval = super.retrieveFreshConfigureInfo( amis, vmis );
		}
		catch( ClassCastException ce ) {
			VMISreporter vmisr = vmis.getVMISreporter();
			vmisr.printProgress( "A 'AbstractMenuDataNode' parent node wasn't an instance of the 'AbstractMenuItemNode' class." );
			vmisr.printProgress( ce );
		}
		return retval;
	}

	protected final void ParentMenuItemNodeApply( AMISplaceholder amis, VMIS vmis, VMISrebootlistener rbl, String svertical, String sorientation ) throws VMISException {
		if( isValidData( vmis ) ) {
			// our path with three extra slots at the end
			String suffix[] = AMISplaceholder.prepareInObjArray( path, 3 );
			int len = suffix.length;
			String newpath = "";
			// join the leading path elements with "|", leaving out the element at len-6
			for( int i=0; i<(len-4); i++ ) {
				if( (len-6) == i ) {
					// this element is not part of the new path
				}
				else if( (len-5) == i ) {
					newpath = newpath + suffix[i];
				}
				else {
					newpath = newpath + suffix[i] + "|" ;
				}
			}
			// This must be read before the next line overwrites the slot with "custom"; in the
			// example s is "e".
			String s = suffix[len-4];

			suffix[suffix.length-4] = "custom";
			suffix[suffix.length-3] = newpath;
			suffix[suffix.length-2] = svertical;
			suffix[suffix.length-1] = sorientation;

			// Alt-Name, Value, Type, HelpText, OptionDescription, ErrorMessage, Min, Max, Action, ValidationRegex, FriendlyDefaultMessage, JSValidationRegex
			Object[] insert1 = { s, internal_GetValue(), "m", "", "", "", "", "", s, "", "", "" };
			Object insert[][] = { insert1 };

			StatusObject so = amis.setData( suffix, insert );

			// A null status counts as a failure.
			if( (null == so) || (!so.isOK()) ) {
				throw new VMISApplyFailedException( so, getPathCopy() );
			}
		}
		else {
			throw new VMISApplyFailedException( "The node has no data to apply.", getPathCopy() );
		}
	}
}
