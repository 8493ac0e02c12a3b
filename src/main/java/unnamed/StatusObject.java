/*
 * Turns a status array from the management interface into a success check and an error message;
 * the constructor reads the array once and the getters return only what it stored.
 */
package unnamed;

/**
 * The status that the management interface answers for each call: element 0 is the code, "0"
 * when the call succeeded, and element 1 is the message.
 */
public class StatusObject
{
	private String code;
	private String message;

	/**
	 * An empty status array throws ArrayIndexOutOfBoundsException; a status without a message
	 * has an empty one.
	 */
	public StatusObject(String[] status)
	{
		code = status[0];
		message = (1 < status.length) ? status[1] : "";
	}

	public boolean isOK()
	{
		// The constant is on the left, so a null code gives false instead of throwing.
		return "0".equals(code);
	}

	public String getErrorMsg()
	{
		return message;
	}
}
