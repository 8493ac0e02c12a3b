/*
 * Holds the maximum public number length. Its value is read from a Services path, and
 * testPublicNumber validates entries against it. An empty entry always passes. A non-empty entry
 * must parse as an int and be no longer than the node's value.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNAdmin__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.VMISbasenode;

public class PublicLength__node	extends vmis.nodes.nonmiserver.NmisDataNode
	{
	private ConfigureInfo PublicLength_configinfo =
		new ConfigureInfo( "Public length (max)",
			"",
			"rw",
			"",
			"b",
			"i",
			"5",
			"2|3|4|5|6|7",
			"PublicLength",
			"",
			"",
			""
			);

	public PublicLength__node( VMIS vmis, VMISbasenode _parent, String[] _path,
		Integer _eltIndex ) throws VMISInvalidIndexException
		{
		super( vmis, _parent, _path, _eltIndex );

		// use this node's configuration
		config_info = PublicLength_configinfo;
		}


	/**
	 * Fallback of 3, which performSpecializedGet keeps when the Services value cannot be read or
	 * parsed. Otherwise the last successfully parsed value is kept.
	 */
	private int orig_value = 3;

	public static final String PUBLIC_NUMBER = "'Public number'";

	protected String performSpecializedGet( VMIS vmis ) throws VMISException
	{
		try {
		// Any failure while fetching or parsing is swallowed, and the previous orig_value is
		// returned unchanged.
		orig_value = Integer.parseInt( vmis.VMIS_GetValue(
			"Services|KSU||TelephonyFeatures|SysProg|NumberLength|ReceivedLenHeading|S1|PublicLength",
			"GenDataNode" ) );
		} catch ( Exception e ) { }

		return "" + orig_value;
		}

	protected void performSpecializedApply( VMIS vmis, vmis.VMISrebootlistener _listener )
		throws VMISException
	{
	}

	/**
	   Checks that a "Public number" value is blank, or numeric and no longer
	   than this node's value.
	*/
	public void testPublicNumber( VMIS vmis, String _val )
		throws VMISInvalidSelectionException
		{
		// A blank entry is allowed and is not checked further.
		if ( 0 == _val.length() )
			return;
		try {
			// might as well check numericity
			Integer.parseInt( _val );
		} catch ( Exception e )
		{
			throw new VMISInvalidSelectionException( PUBLIC_NUMBER +
				" must be a number or blank." );
		}

		// then check value length
		int valnum = getValue( vmis );
		// Compares character counts. With a value of 5, "12345" passes and "123456" fails. If
		// getValue returns -1, every non-blank number fails.
		if ( _val.length() > valnum )
			throw new VMISInvalidSelectionException(
				PUBLIC_NUMBER + " must be between 1 and " + valnum +
				" digits or blank." );
		}

	private int getValue( VMIS vmis )
		{
		// -1 marks a value that cannot be read or is not numeric.
		int valnum = -1;
		try {
			String val = NodeGetValue( vmis.amis, vmis );

			valnum = Integer.parseInt( val );
		}
		catch ( Exception e ) { }
		return valnum;
		}
	}
