package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNAdmin__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__node;

/**
 * Toggle node. Every set clears all target lines through PerDNSettings__node, whatever the new
 * value is.
 */
public class ShowTargetLines__node	extends vmis.nodes.nonmiserver.NmisDataNode
	{

	private ConfigureInfo ShowTargetLines_configinfo =
		new ConfigureInfo( "Show Target Lines",
			"",
			"rw",
			"",
			"b",
			"i",
			"5",
			"Yes|No",
			"ShowTargetLines",
			"",
			"",
			""
			);

	public ShowTargetLines__node( VMIS vmis, VMISbasenode _parent, String[] _path,
		Integer _eltIndex ) throws VMISInvalidIndexException
		{
		super( vmis, _parent, _path, _eltIndex );

		// use this node's configuration
		config_info = ShowTargetLines_configinfo;
		}

	protected String performSpecializedGet( VMIS vmis )
		throws VMISException
	{
		/*
		 *  Will always be No the first time, but the user must click on
		 *  the link to view target lines.
		 */
		String def = "No";
		/*
		 * set to default value
		 */

		return def;
	}


	/**
	   Return whether or not this node is showing target lines; that is, if it
	   is in "Clear" state.
	*/
	private static final boolean DEFAULT_VALUE	= false;
	public boolean showTargetLines( VMIS vmis )
		{
		// Any failure, including a null value, counts as not showing.
		boolean retval = DEFAULT_VALUE;
		try {
			retval =
				0 == NodeGetValue( vmis.amis, vmis ).compareToIgnoreCase( "Yes" );
		} catch ( Exception e ) { }
		return retval;
		}



	protected void performSpecializedApply( VMIS vmis, vmis.VMISrebootlistener _listener )
		throws VMISException
	{
	}


	public void generateItemInputHTML( java.io.PrintWriter _out,
		VMIS vmis, int _inputid, String[] _enter,
		String preReq, String preReqValue )	throws VMISException
		{
		String linktxt = "Show Target Lines";
		// The link always submits the opposite of the current state. "Yes" shows "Clear" and sends
		// "No".
		String nuval = "Yes";

		// If target lines are being shown, switch button state to clear lines
		if ( showTargetLines( vmis ) )
			{
			linktxt = "Clear";
			nuval = "No";
			}

		_out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
		_out.println( "<!--" );
		_out.println( "function TL_getHref() {  window.location=hrefStr;  }  " );
		_out.print( "function "  + getChangemadeFunctionName( _inputid ) +
			" { " );
		_out.print( " var v = new Object();  v.value = \"" + nuval + "\";  " );
		_out.print( "SubmitSet( document.URL, \"S\", \"" + toPathString( path ) );
		_out.println( "\", v, \"" +  getNodeType() + "\" ); }" );
		_out.println( "// --> " );
		_out.println( "</SCRIPT> " );
		_out.println( "[<A HREF=\"javascript:TL_getHref()\" onClick=" +
			getChangemadeFunctionName(_inputid) + "><B>" + linktxt + "</B></A>]" );
		}


	/**
	    Override the NodeSetValue so that the target lines are cleared
	    whenever this value is set.
	 */
	public void NodeSetValue( AMISplaceholder amis, VMIS vmis, String _val )
		throws VMISException
		{
		// The value is stored before the lines are cleared. If storing throws, nothing is cleared.
		super.NodeSetValue( amis, vmis, _val );

		// Clear all target lines
		clearTargetLines( vmis );
		}

	private void clearTargetLines( VMIS vmis ) throws VMISException
	{
		// Only a ClassCastException from the lookup is swallowed. Other failures reach
		// NodeSetValue's caller after the value has already been stored.
		try {
		PerDNSettings__node pdns = 
			(PerDNSettings__node) vmis.getNode( "NMIS1|DNdata|PerDNSettings",
					"GenPageNode" );
		pdns.clearTargetLines( vmis );
		} catch ( ClassCastException cce ) { }
		return;
	}

	}
