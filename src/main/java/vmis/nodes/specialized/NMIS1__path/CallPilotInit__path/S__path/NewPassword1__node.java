package vmis.nodes.specialized.NMIS1__path.CallPilotInit__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.errorlogger.EL;

public
class NewPassword1__node extends NmisDataNode
{
	// CONFIGURE_INFO
	private ConfigureInfo NewPassword1_configinfo =
		new ConfigureInfo("System administrator password","","rw","","t","p","8","","NewPassword1","","","");

	// Specialized nodes in this function
	private Initialize__node   init_node  = null;

	/**
	 * Only visible during initialization.
	 */
	public
	boolean isVisible(VMIS vmis)
		throws VMISException
	{
		return init_node.areCallPilotDetailsRequired();
	}

	public
	NewPassword1__node(VMIS vmisIn,
		VMISbasenode parentNode,
		String[] pathIn,
		Integer indexIn)
		throws VMISInvalidIndexException
	{
		super(vmisIn,parentNode,pathIn,indexIn);
		config_info = NewPassword1_configinfo;

		try {
			init_node = (Initialize__node)vmisIn.getNode("NMIS1|CallPilotInit|S|Initialize","GenDataNode");
		}
		catch(VMISException e)
		{
			EL.getInstance().log(e);
		}
	}

	/**
	 * Setting an invalid value fails with VMISInvalidSelectionException before it is stored.
	 */
	protected
	 void ensureValidValue(AMISplaceholder amis, VMIS vmis, String new_password)
		throws VMISException
	{
		// check a custom logic.
		ensureValidPassword(new_password);
	}

	private static
	boolean isAlphanumeric(String tocheck)
	{
		boolean answer = true;
		for(int index = 0; index < tocheck.length(); index++)
		{
			// isLetterOrDigit accepts any Unicode letter or digit, not only ASCII.
			answer = Character.isLetterOrDigit(tocheck.charAt(index));
			if(!answer) // Failure
			{
				break;
			}
		}

		return answer;
	}

	/**
	 * Rules: non-null, 4 to 8 characters, letters or digits only, and not starting with 0, q or z
	 * in either case. Example: "abc1" passes, while "q123", "0abc" and "ab1" fail.
	 */
	public static
	void ensureValidPassword(String new_password)
		throws VMISInvalidSelectionException
	{
		// Minimum length of 4, max length of 8
		if(null == new_password || 4 > new_password.length() ||
		   8 < new_password.length() || !isAlphanumeric(new_password))
		{
			throw new VMISInvalidSelectionException("The System Administrator password must be alphanumeric text from 4 to 8 characters long.");
		}

		// Cannot begin with q, z, or 0 (upper or lower case)
		char char0 = new_password.charAt(0);
		// charAt(0) cannot fail here, because the length was already checked to be at least 4.
		if('0' == char0 ||
		   'q' == char0 || 'Q' == char0 ||
		   'z' == char0 || 'Z' == char0)
		{
			throw new VMISInvalidSelectionException("The System Administrator password must not start with the digit 0 or the letters q, Q, z, or Z.");
		}
	}

	// --------------------- Miscellaneous -----------------------------------

	public
	long getRemainingApplyTime(VMIS vmis)
	{
		return 0L;
	}

	// --------------------- Update management code --------------------------

	/**
	 * Performs the data writing operation, when the data value has a
	 * legal, but changed value.  The sub-class must implement this so
	 * that it sends the value to the external system and causes it to
	 * take effect at the node's priority level.
	 * The sub-class is responsible for accounting for conflicts that go
	 * beyond the clashes among AMIS conflict groups.
	 */
	protected
	void performSpecializedApply(VMIS vmisIn, VMISrebootlistener reboot_listener)
		throws VMISException
	{
	}

	/**
	 * Performs the reading operation to provide the current value of the
	 * data.  The sub-class must implement this so that it retrieves the
	 * value of the data from the external system.
	 */
	protected
	String performSpecializedGet(VMIS vmisIn)
		throws VMISException
	{
		return "";
	}
}
