/*
 * Holds the Yes or No choice of whether the DN is used as the public number and renders it as a
 * drop-down list that submits on each change. The generated script function passes the chosen
 * option, this node's path and its type to SubmitSet. performSpecializedGet answers "Yes" as the
 * default.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNAdmin__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;

public class DNasPubNum__node	extends vmis.nodes.nonmiserver.NmisDataNode
	{

	private ConfigureInfo DNasPubNum_configinfo =
		new ConfigureInfo( "use",
			"",
			"rw",
			"",
			"b",
			"s",
			"5",
			"Yes|No",
			"DNasPubNum",
			"",
			"",
			""
			);

	public DNasPubNum__node( VMIS vmis, VMISbasenode _parent, String[] _path,
		Integer _eltIndex ) throws VMISInvalidIndexException
		{
		super( vmis, _parent, _path, _eltIndex );

		// use this node's configuration
		config_info = DNasPubNum_configinfo;
		}

	public void generateItemInputHTML( java.io.PrintWriter _out,
		VMIS vmis, int _inputid, String[] _enter,
		String preReq, String preReqValue )	throws VMISException
		{
		String[] options = config_info.getTokenizedOptions();
		final int num_opt = options.length;

		// Index of the option to mark as selected. It stays 0, the first option, when the value is
		// null or matches no option, compared case-insensitively.
		int valnum = 0;
		String val = NodeGetValue( vmis.amis, vmis );
		if ( null != val )
			{
			for ( int i=0; i < num_opt; i++ )
				{
				if ( 0 == val.compareToIgnoreCase( options[i] ) )
					{
					valnum = i;
					// Setting i to the array length ends the loop at the first match.
					i = options.length;
					}
				}
			}

		_out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
		_out.println( "<!--" );
		_out.println( "function " + getChangemadeFunctionName( _inputid ) + " { " );
		_out.println( "    SubmitSet( document.URL, \"S\", \"" + toPathString( path ) + "\", " );
		// Passes the selected OPTION element itself as the value argument, not a copy of its text.
		_out.println( "               document.Values." + getInputID(_inputid) +
					".options[ " +
					"document.Values." + getInputID(_inputid) + ".selectedIndex ]," );
		_out.println( "               \"" + getNodeType() + "\" ); }" );
		_out.println( "// --> " );
		_out.println( "</SCRIPT> " );

		_out.println( "use DN as Public #? <SELECT NAME=" +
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
		// Default answer. Because it is the first option, it matches the fallback index used
		// above.
		String def = "Yes";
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
