/*
 * Command-line check that builds a VMIS for the first argument's host, or a default host, then
 * prints fixed messages.
 */
package vmis;

public class VMIStester
{

	private static final String FF = "1";

	public static void main(String args[])
	{
		String host = "203.0.113.10";
		if (1 <= args.length) host = args[0];

		try
		{
			new VMIS(host,
					 "USERNAME",
					 "PASSWORD");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Reached whether or not construction threw, because the catch only prints the stack
		// trace.
		System.out.println("Got VMIS object OK.");
		System.out.println("Start");
		System.out.println("Stop");
	}
}
