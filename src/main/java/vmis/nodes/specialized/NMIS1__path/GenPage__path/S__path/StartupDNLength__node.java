package vmis.nodes.specialized.NMIS1__path.GenPage__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path.Startup__path.StartDN__node;

/**
 * Holds no value of its own; it reads and sets the length of the Start DN held by the StartDN
 * node.
 */
public class StartupDNLength__node extends vmis.nodes.nonmiserver.NmisDataNode {

	private ConfigureInfo StartupDNLength_configinfo
		= new ConfigureInfo(	"Start DN length",				//label
								"",								//base_value
								"rw",							//attribute
								"",								//opposite_focus
								"b",							//layout
								"i",							//input_type
								"5",							//max_length
								"3|4|5|6|7",					//choices
								"StartupDNLength",				//name
								"",								//size
								"",								//color
								"");							//format

	// constructor
	public StartupDNLength__node(	VMIS inparent_vmis,
						VMISbasenode parent,
						String[] childpath,
						Integer instance)
		throws VMISInvalidIndexException
	{
		super(inparent_vmis, parent, childpath, instance);

		config_info = StartupDNLength_configinfo;

		return;
	} // end StartupDNLength__node constructor

	/**
	* NodeApply does nothing; the value is written to the Start DN node by
	* NodeSetValue.
	*/
	public void NodeApply(AMISplaceholder amis, VMIS my_vmis, VMISrebootlistener reboot_listener)
		throws VMISException
	{
	} // end NodeApply method

	/**
	* performSpecializedApply does nothing for this node.
	*/
       protected void performSpecializedApply(VMIS my_vmis,
										   VMISrebootlistener reboot_listener)
		throws VMISException
	{
		return;
	} // end performSpecializedApply method

	/**
	* performSpecializedGet returns null; the value is read by NodeGetValue.
	*/
       protected String performSpecializedGet(VMIS my_vmis) throws VMISException
	{
		return null;
	} // end performSpecializedGet method

	private vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path
			.Configuration__path.Startup__path.StartDN__node getStartDNSibling(VMIS my_vmis)
	throws VMISException
	{
		vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path
			.Configuration__path.Startup__path.StartDN__node sibling_node;
		try
		{
			// Null when the node at that path is not a StartDN__node. Callers then treat the
			// length as unavailable.
			sibling_node
			    = (vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path
			    		.Configuration__path.Startup__path.StartDN__node) my_vmis.getNode(
			    			"Diagnostics|KSU||Maintenance|Configuration|Startup|StartDN",
			    			"GenMenuDataNode");
		}
		catch(ClassCastException cce)
		{
			sibling_node = null;
		} // ignore the exception and go with the default state of sibling_node

		return sibling_node;
	} // end getStartDNSibling method

	/**
	* NodeGetValue returns the length of the Start DN value, or null if it is
	* not available.
	*/
	public String NodeGetValue(AMISplaceholder amis, VMIS my_vmis) throws VMISException
	{
		String value = null;

        vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path
	        .Configuration__path.Startup__path.StartDN__node sibling_node
	         = (vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path
	    		.Configuration__path.Startup__path.StartDN__node) getStartDNSibling(my_vmis);

		if(null != sibling_node)
		{
			String dn_value = sibling_node.NodeGetValue(amis, my_vmis);

			// For example, Start DN "2210" gives "4". An empty or missing DN gives null.
			if(null != dn_value
			&& 0 != dn_value.length())
				value = "" + dn_value.length();
		}

		return value;
	} // end NodeGetValue method

	/**
	* isValidData determines whether this is a valid node.
	*/
	public boolean isValidData(VMIS my_vmis)
	{
		String node_value = null;

		try
		{
			// Valid only when a non-null value can be read through this node's path. A failed read
			// makes it invalid.
			node_value = my_vmis.VMIS_GetValue(path, "NmisDataNode");
		}
		catch(Exception e)
		{
			node_value = null;
		}

		return null != node_value;
	} // end isValidData method

	/**
	* NodeSetValue writes the value to the associated Start DN, and removes or
	* adds leading characters accordingly.
	*/
	public void NodeSetValue(AMISplaceholder amis, VMIS my_vmis, String new_value)
			throws VMISException
	{
		if(isReadOnly(my_vmis))
			throw new VMISException("Can't set the value of a read-only node.");

		// Validated before parseInt below.
		ensureValidValue(amis, my_vmis, new_value);

		int desired_number_of_digits = Integer.parseInt(new_value);

		vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path
	        .Configuration__path.Startup__path.StartDN__node sibling_node
	         = (vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path
	    		.Configuration__path.Startup__path.StartDN__node) getStartDNSibling(my_vmis);

		if(null != sibling_node)
		{
			String dn_value = sibling_node.NodeGetValue(amis, my_vmis);

			// An empty or missing Start DN is left unchanged.
			if(null != dn_value
			&& 0 != dn_value.length())
			{
				try
				{
					sibling_node.NodeSetValue(amis, my_vmis, getNewStartDN(dn_value,
													desired_number_of_digits));
				}
				catch(Exception e)
				{
					throw new VMISInvalidSelectionException(
						"Could not adjust the '" +
						sibling_node.getNodeName() +
						"' value.");
				}
			}
		}

		return;
	} // end NodeSetValue method

	/**
	* getNewStartDN prepends leading digits if the new number of digits is
	* greater than the current number of digits.  Or it removes leading digits
	* if the new number of digits is less than the current number of digits.
	* If the adjusted value is not a valid Start DN, the original value is
	* returned.
	*/
	protected String getNewStartDN(String str_value, int desired_length)
	{
		String new_value = null;

		int value_length = str_value.length();

		try
		{
			// A Start DN that is not all digits is rebuilt from "221".
			Integer.parseInt(str_value);
		}
		catch(NumberFormatException nfe)
		{
			return getNewStartDN("221", desired_length);  // If the number is not all digits, then
		}											// assume a default start DN.

		// Ends the recursion. Each step below changes the length by exactly one.
		if(desired_length == value_length)
			return str_value;
		else if(desired_length > value_length)
		{
			// Growing repeats the first digit: "221" to length 5 gives "2221", then "22221".
			char leading_char[] = new char[1];
			leading_char[0] = str_value.charAt(0);
			new_value = new String(leading_char) + str_value;
		}
		else   // desired_length < value_length; drop the leading digit
		{
			// Shrinking drops the first digit. If that is not a valid Start DN, a 3-digit result
			// becomes "221" and a longer one gets "8" as its first digit, for example "52210"
			// becomes "2210", then "8210".
			new_value = str_value.substring(1);
			try
			{
				StartDN__node.ensureValidValue(new_value);
			}
			catch(Exception e)
			{
				if(3 == new_value.length())
					new_value = "221";
				else
					new_value = "8" + new_value.substring(1);
			}
		}

		// Recurses one digit at a time until the desired length is reached.
		new_value = getNewStartDN(new_value, desired_length);

		try
		{   // Ensure that the new value has valid starting digits.
			// If the result is rejected, the original value is kept, so a failed change leaves the
			// Start DN as it was.
			StartDN__node.ensureValidValue(new_value);
		}
		catch(Exception e)
		{
			new_value = str_value;
		}

		return new_value;
	} // end getNewStartDN method

} // end StartupDNLength__node class
