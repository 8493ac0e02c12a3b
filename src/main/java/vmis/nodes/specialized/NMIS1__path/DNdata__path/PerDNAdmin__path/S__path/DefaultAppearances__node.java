/*
 * Holds the default number of appearances as a drop-down of numeric choices. A change is submitted
 * straight away through SubmitSet. performSpecializedGet returns the public static DEFAULT, "1".
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNAdmin__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;

public class DefaultAppearances__node	extends vmis.nodes.nonmiserver.NmisDataNode
	{

	private ConfigureInfo DefaultAppearances_configinfo =
		new ConfigureInfo( "Appearances",
			"",
			"rw",
			"",
			"d",
			"s",
			"25",
			"1|2|3|4|5|6|7|8|9|10|",
			"DefaultAppearances",
			"",
			"",
			""
			);

	public DefaultAppearances__node( VMIS vmis, VMISbasenode _parent, String[] _path,
		Integer _eltIndex ) throws VMISInvalidIndexException
		{
		super( vmis, _parent, _path, _eltIndex );

		// use this node's configuration
		config_info = DefaultAppearances_configinfo;
		}


	public String getNodeName()
		{
		return "Appearances ";
		}

	public void generateItemInputHTML( java.io.PrintWriter _out,
		VMIS vmis, int _inputid, String[] _enter,
		String preReq, String preReqValue )	throws VMISException
		{
		String[] options = config_info.getTokenizedOptions();
		final int num_opt = options.length;

		// Stays 0 unless the stored value equals an option ignoring case. For example, a stored
		// "3" gives index 2, while a null or unlisted value leaves the first option selected.
		int valnum = 0;
		String val = NodeGetValue( vmis.amis, vmis );
		if ( null != val )
			{
			for ( int i=0; i < num_opt; i++ )
				{
				if ( 0 == val.compareToIgnoreCase( options[i] ) )
					{
					valnum = i;
					// Forces the loop to finish once the match is found.
					i = options.length;
					}
				}
			}
		_out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
		_out.println( "<!--" );
		_out.println( "function " + getChangemadeFunctionName( _inputid ) + " { " );
		_out.println( "    SubmitSet( document.URL, \"S\", \"" + toPathString( path ) + "\", " );
		_out.println( "               document.Values." + getInputID(_inputid) +
					".options[ " +
					"document.Values." + getInputID(_inputid) + ".selectedIndex ]," );
		_out.println( "               \"" + getNodeType() + "\" ); }" );
		_out.println( "// --> " );
		_out.println( "</SCRIPT> " );
		// The label is written ahead of the SELECT, and its onChange calls the function generated
		// above.
		_out.println( "Appearances: <SELECT NAME=" +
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




	/**
	 * Read each time performSpecializedGet runs. Because the field is not final, assigning it
	 * changes the default returned by later calls.
	 */
	public static String DEFAULT	= "1";


	protected String performSpecializedGet( VMIS vmis )
		throws VMISException
	{
		String def;
		/*
		 * set to default value
		 */
		def = DEFAULT;

		return def;
	}

	protected void performSpecializedApply( VMIS vmis, vmis.VMISrebootlistener _listener )
		throws VMISException
	{
	}
	}
