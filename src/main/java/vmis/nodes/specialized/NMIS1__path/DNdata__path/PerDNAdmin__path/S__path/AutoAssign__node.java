package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNAdmin__path.S__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__node;

public class AutoAssign__node	extends vmis.nodes.nonmiserver.NmisDataNode
	{
	/**
	 * This field is looked up once, when the node is built. If the lookup fails it stays null, and
	 * it is only read when the DN scheme is on.
	 */
	private AbstractDataNode pl_node = null;


	public AutoAssign__node( VMIS vmis, VMISbasenode _parent, String[] _path,
		Integer _eltIndex )	throws VMISInvalidIndexException
		{
		super( vmis, _parent, _path, _eltIndex );

		// pl_node stays null if the node cannot be found.
		try {
			// The path and node type must match how the node is registered. Otherwise the lookup
			// throws, the exception is swallowed and pl_node stays null.
			pl_node = (AbstractDataNode) vmis.getNode(
				"NMIS1|GenPage|S|CurrentPublicLength", "GenDataNode" );
		} catch ( Exception e ) { }
		}

	/* Renders an "Auto Assign" link that submits an empty value for this
		node; NodeSetValue() then performs the assignment.
	*/
	public void generateItemInputHTML( java.io.PrintWriter _out,
		VMIS vmis, int _inputid, String[] _enter,
		String preReq, String preReqValue )	throws VMISException
		{
		_out.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
		_out.println( "<!--" );
		_out.println( "function AA_getHref() {  window.location=hrefStr;  }  " );
		_out.print( "function "  + getChangemadeFunctionName( _inputid ) +
			" { " );
		// The submitted value is ignored by NodeSetValue().
		_out.print( " var v = new Object();  v.value = \"\";  " );
		// The empty value goes through the same SubmitSet call as the other inputs, so the
		// assignment starts in the usual set path.
		_out.print( "SubmitSet( document.URL, \"S\", \"" + toPathString( path ) );
		_out.println( "\", v, \"" +  getNodeType() + "\" ); }" );
		_out.println( "// --> " );
		_out.println( "</SCRIPT> " );
		_out.println( "[<A HREF=\"javascript:AA_getHref()\" onClick=" +
			getChangemadeFunctionName(_inputid) + "><B>Auto Assign</B></A>]" );
		}


	/**
	 * Ignores _val. It checks the DN length against the public length, then clears and renumbers
	 * every panel line. A VMISException reaches the caller; any other exception is reported to
	 * the caller as a VMISInvalidSelectionException.
	 */
	public void NodeSetValue( AMISplaceholder _amis_p, VMIS _amis, String _val )
		throws VMISException
		{
		// The pl_node value is only asked for when the DN scheme is used.
		try {

			// If not using dn scheme, we can skip this panic checking
			boolean use_dn =
				( 0 == "Yes".compareToIgnoreCase(
					_amis.VMIS_GetValue( "NMIS1|DNdata|PerDNAdmin|S|DNasPubNum", "GenDataNode" ) ) );

			// Check for user-selected DN scheme panic case.  Refuse to assign
			// a new DN scheme if their selected DN scheme is too long
			if ( use_dn )
			{

				// Get current PL.  
				String pl = pl_node.NodeGetValue( _amis_p, _amis );

				// Fall back to 7 if PL is not a number.
				int pl_threshold = 7;
				// The threshold comes from pl_node. For example, PL "5" with a DN length of 6
				// refuses the assignment and the message asks for 6. A non-numeric PL such as ""
				// keeps the threshold at 7.
				try {
					pl_threshold = Integer.parseInt( pl );
				} catch ( NumberFormatException nfe ) { }

				// If the direct number assignment length is too long, tell
				// the user to correct things.
				if ( vmis.utility.DNselection.getDNlength(_amis) > pl_threshold )
					{

					// Set up an error message for the user
					String msg =
						"You must exit this dialog box and do one of the following:\n" +
						"    - in the Unified Manager, increase the the 'Public length (max)' value to " +
							vmis.utility.DNselection.getDNlength(_amis) + "\n" +
						"    - or, in the wizard, change the 'use DN as Public #?' setting to 'No'.\n" +
						"\nThen click 'Auto Assign' again.";

					// Throw the exception
					throw new VMISInvalidSelectionException( msg );
					}
				}

			// If we did not get an exception above, then clear the old 
			// assignments
			PerDNSettings__node pdns = 
				(PerDNSettings__node) _amis.getNode( "NMIS1|DNdata|PerDNSettings",
					"GenPageNode" );
			// Clearing happens only after the length check, so a refused Auto Assign leaves the
			// existing assignments untouched. If StartAt below is not a number, the outer catch
			// reports the error with the lines already cleared.
			pdns.clearTargetLines( _amis );

			// Start at starting value
			int start_at = Integer.parseInt( _amis.VMIS_GetValue( 
					"NMIS1|DNdata|PerDNAdmin|S|StartAt", "GenDataNode" ) );

			// Get the DefaultAppear/Ring and DefaultApear data to stamp out
			String appear_ring = _amis.VMIS_GetValue( 
					"NMIS1|DNdata|PerDNAdmin|S|DefaultAppearNRing", "GenDataNode" );
			String appear = _amis.VMIS_GetValue( 
					"NMIS1|DNdata|PerDNAdmin|S|DefaultAppearances", "GenDataNode" );

			// Now do auto assigns on all panel lines
			String tls[][] = _amis.VMIS_GetChildren( "NMIS1|DNdata|PerDNSettings", 
				"GenPageNode" );
			// Numbers are handed out in the order VMIS_GetChildren returns the lines.
			for ( int i=0; i < tls.length; i++)
				{

				// Only assign target line numbers up to 412
				if ( !(start_at > 412 ) )
				{
					// Move this number to the next target line
					_amis.VMIS_SetValue( 
						toPathString( tls[i] ) + "|S|TargetLine",
						"" + start_at, "GenDataNode" );
					// The counter only advances on lines that get a number. With StartAt 410 and
					// five lines, the first three get 410, 411 and 412, and the last two keep
					// their cleared values and get no appearance data.
					start_at++;

					// If requested, add the DN as the public #
					if ( use_dn )
						{
						// Add DN as public number
						String stn = vmis.utility.DNselection.removeDNPrefix(
							_amis.VMIS_GetName( tls[i], "GenPageNode" ) );
						// A failure on one line's public number is ignored, and that line still
						// gets its AppearNRing and Appearances values.
						try {
							_amis.VMIS_SetValue( 
								toPathString( tls[i] ) + "|S|PublicNumber",
								stn, "GenDataNode" );
						} catch ( Exception e )
							{
							// If it could not be done, just don't do it
							}
						}
						
	
					// Add the appear/ring and appearance values from the 
					// wizard
					_amis.VMIS_SetValue( 
						toPathString( tls[i] ) + "|S|AppearNRing",
						appear_ring, "GenDataNode" );
					// Every numbered line gets the same two wizard defaults, both read once before
					// the loop.
					_amis.VMIS_SetValue( 
						toPathString( tls[i] ) + "|S|Appearances",
						appear, "GenDataNode" );
				}
				}
			}
		catch ( VMISInvalidSelectionException ivse )
			{
			// Re-throw the panic message
			throw ivse;
			}
		catch ( Exception e )
			{
			if ( e instanceof VMISException )
				throw (VMISException) e;
			throw new VMISInvalidSelectionException( "Auto Assign could not be completed: " + e );
			}
		}


	protected String performSpecializedGet( VMIS vmis ) throws VMISException
	{ return ""; }

	// Nothing to apply for this node
	protected void performSpecializedApply( VMIS vmis, vmis.VMISrebootlistener _listener )
		throws VMISException
	{ return; }
	}
