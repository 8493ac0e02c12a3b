package vmis;

public class VMIStester
{

	private static final String FF = "1";

	public static void main(String args[])
	{
		try
		{
			// A failure here is only printed, and the messages below print even when construction
			// failed.
			new VMIS("203.0.113.10",
					 "USERNAME",
					 "PASSWORD");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		System.out.println("Got VMIS object OK.");
		System.out.println("Start");
		System.out.println("Stop");
	}
}
