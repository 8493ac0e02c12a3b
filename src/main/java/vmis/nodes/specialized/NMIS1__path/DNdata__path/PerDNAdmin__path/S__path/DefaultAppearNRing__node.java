/*
 * Holds the default appearance-and-ring type as one of three fixed choices and renders it as an
 * immediately submitting drop-down list. performSpecializedGet gives "Appr&Ring" as the default.
 * getNodeName replaces the name with a fixed label.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNAdmin__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;

public class DefaultAppearNRing__node	extends vmis.nodes.nonmiserver.NmisDataNode
	{

	private ConfigureInfo DefaultAppearNRing_configinfo =
		new ConfigureInfo( "Appr type",
			"",
			"rw",
			"",
			"d",
			"s",
			"25",
			"Ring only|Appr&Ring|Appr only",
			"DefaultAppearNRing",
			"",
			"",
			""
			);

	public DefaultAppearNRing__node( VMIS vmis, VMISbasenode _parent, String[] _path,
		Integer _eltIndex ) throws VMISInvalidIndexException
		{
		super( vmis, _parent, _path, _eltIndex );

		// use this node's configuration
		config_info = DefaultAppearNRing_configinfo;
		}

	/**
	 * Fixed display label, including its trailing space, whatever name the configuration holds.
	 */
	public String getNodeName()
		{
		return "Appr type ";
		}


	public void generateItemInputHTML( java.io.PrintWriter _out,
		VMIS vmis, int _inputid, String[] _enter,
		String preReq, String preReqValue )	throws VMISException
		{

		String[] options = config_info.getTokenizedOptions();
		final int num_opt = options.length;

		// If the stored value is null or matches no option case-insensitively, the first option,
		// "Ring only", is marked selected. This differs from the "Appr&Ring" default.
		int valnum = 0;
		String val = NodeGetValue( vmis.amis, vmis );
		if ( null != val )
			{
			for ( int i=0; i < num_opt; i++ )
				{
				if ( 0 == val.compareToIgnoreCase( options[i] ) )
					{
					valnum = i;
					// Pushing i to the end stops the scan after the first match.
					i = options.length;
					}
				}
			}

		_out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
		_out.println( "<!--" );
		_out.println( "function " + getChangemadeFunctionName( _inputid ) + " { " );
		_out.println( "    SubmitSet( document.URL, \"S\", \"" + toPathString( path ) + "\", " );
		// The value submitted is the selected OPTION element, looked up through the form named
		// Values.
		_out.println( "               document.Values." + getInputID(_inputid) +
					".options[ " +
					"document.Values." + getInputID(_inputid) + ".selectedIndex ]," );
		_out.println( "               \"" + getNodeType() + "\" ); }" );
		_out.println( "// --> " );
		_out.println( "</SCRIPT> " );

		_out.println( "Appr type : <SELECT NAME=" +

					getInputID( _inputid ) + " onChange=" +
					getChangemadeFunctionName( _inputid ) + " > " );
		for ( int i=0; i < num_opt; i++ )
			{
			_out.println ("   <OPTION VALUE=\"" + options[i] + "\"" +
				evaluateSelected( (valnum == i) ) + ">" + options[i] );
			}

		// End select.
		_out.println( "</SELECT>" );

		}

	protected String performSpecializedGet( VMIS vmis )
		throws VMISException
	{
		// Default choice, the second of the three options.
		String def = "Appr&Ring";
		/*
		 * set to default value
		 */

		return def;
	}

	protected void performSpecializedApply( VMIS vmis, vmis.VMISrebootlistener _listener )
		throws VMISException
	{
	}

	}
