package vmis.nodes.specialized.NMIS1__path.GenPage__path.S__path;

import java.util.Date;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;

/**
 * Runnable so that NodeGetValue can do the read on a helper thread and give up after about 3
 * seconds.
 */
public class CurrentPublicLength__node extends vmis.nodes.nonmiserver.NmisDataNode implements Runnable
{

	/**
	 * Returned as "7" whenever the read fails or times out.
	 */
	public static final int MAX_PUBLIC_LENGTH = 7;

	/**
	 * Sentinels for thread_refreshed_value: "waiting" while a read runs and "idle" when none does.
	 * NodeGetValue never returns either one.
	 */
	private static final String WAITING_FOR_REFRESH_VALUE = "waiting";
	private static final String IDLE_FOR_REFRESH_VALUE = "idle";
	private static final long   MAX_WAIT_FOR_REFRESH_THREAD = 3000;
	private static final long   WAIT_INTERVAL = 100;

	private String thread_refreshed_value = IDLE_FOR_REFRESH_VALUE;
	private Thread    refresh_thread = null;
	private VMIS vmis;

	private Date last_read_time = null;
	private String last_read_value = null;

	private ConfigureInfo CurrentPublicLength_configinfo
		= new ConfigureInfo(	"Current Public Length",		//label
							"",								//base_value
							"r",							//attribute
							"",								//opposite_focus
							"t",							//layout
							"s",							//input_type
							"2",							//max_length
							"",								//choices
							"CurrentPublicLength",					//name
							"",								//size
							"",								//color
							"");							//format


	// constructor
	public CurrentPublicLength__node(	VMIS inparent_vmis,
						VMISbasenode parent,
						String[] childpath,
						Integer instance)
		throws VMISInvalidIndexException
	{
		super(inparent_vmis, parent, childpath, instance);

		config_info = CurrentPublicLength_configinfo;
		setValidData(true);

		vmis = inparent_vmis;

		return;
	} // end CurrentPublicLength__node constructor

	/**
	* getRemainingApplyTime returns the number of milliseconds remaining for the
	* apply operation associated with this node.
	*/
	public long getRemainingApplyTime(VMIS my_vmis)
	{
		return 0;
	} // end getRemainingApplyTime method

	/**
	* performSpecializedApply does nothing since the value cannot be
	* modified through this node.
	*/
       protected void performSpecializedApply(VMIS my_vmis,
										   VMISrebootlistener reboot_listener)
		throws VMISException
	{
	} // end performSpecializedApply method

	/**
	* performSpecializedGet returns an empty string; the value is read by
	* NodeGetValue.
	*/
       protected String performSpecializedGet(VMIS my_vmis) throws VMISException
	{
		return "";
	} // end performSpecializedGet method

	/**
	* run reads the current public length on a separate thread and stores it
	* in thread_refreshed_value.
	*/
	public void run()
	{
		// Any failure leaves "7" as the result. The waiting loop therefore always sees a value
		// other than "waiting" once run finishes.
		String value = String.valueOf(MAX_PUBLIC_LENGTH);
		try
		{
			String path = "Services|KSU||TelephonyFeatures|SysProg|NumberLength|ReceivedLenHeading|S1|PublicLength";
			String path_array[] = VMISbasenode.toPathArray(path);

			// Replace the "S1" element with the path of its parent.
			int loop = path_array.length - 2;
			if(0 <= loop
			&& path_array.length > loop
			&& 0 == "S1".compareToIgnoreCase(path_array[loop]))
			{
				path = "";
				for(loop=0; loop < path_array.length - 2; ++loop)
					path += path_array[loop] +
							"|";

				path_array[path_array.length - 2] = path.substring(0, path.length() - 1);
			}

			ConfigureInfo ci = null;
			ci = vmis.amis.getData(path_array, "GenDataNode");

			if(null == ci)
				throw new VMISException("Failed to read the current value of the 'Public length (max)' node.");

			value = ci.getValue();
		}
		catch(Exception e)
		{
		} // ignore any exceptions

		synchronized(thread_refreshed_value)
		{
			thread_refreshed_value = value;
		}
		refresh_thread = null;

		return;
	} // end run method

	private void killRefreshThread()
	{
		if(null != refresh_thread)
		{
			refresh_thread.interrupt();
			refresh_thread = null;
		}
		thread_refreshed_value = IDLE_FOR_REFRESH_VALUE;
	} // end killRefreshThread method

	/**
	* NodeGetValue returns the value read within the last second, or starts
	* the refresh thread and waits for it to read the current value.
	*/
	public String NodeGetValue(AMISplaceholder amis, VMIS my_vmis) throws VMISException
	{
		String value = String.valueOf(MAX_PUBLIC_LENGTH);

		// A value read less than 1000 ms ago is returned without starting a new read.
		if(null == last_read_time
		|| (last_read_time.getTime() + 1000) <= (new Date()).getTime())
		{

			// Holding the VMIS lock allows only one refresh at a time.
			synchronized(vmis)
			{
				synchronized(thread_refreshed_value)
				{
					// A refresh left over from an earlier call is interrupted before a new one
					// starts.
					if(0 != IDLE_FOR_REFRESH_VALUE.compareToIgnoreCase(thread_refreshed_value))
						killRefreshThread();
				}

				 thread_refreshed_value = WAITING_FOR_REFRESH_VALUE;
				
				refresh_thread = new Thread(this, "public length refresh thread");
				refresh_thread.start();

				long wait_time = 0;
				boolean ready = false;
				// Polls every 100 ms. On the 31st poll (3100 ms > 3000) it gives up with "7" and
				// interrupts the thread. A timed-out result is not cached, so the next call tries
				// again.
				while(!ready)
				{
					wait_time += WAIT_INTERVAL;
					try
					{
						Thread.sleep(WAIT_INTERVAL);
					}
					catch(InterruptedException ignore)
					{
					}

					synchronized(thread_refreshed_value)
					{
						if(wait_time > MAX_WAIT_FOR_REFRESH_THREAD)
						{
							value = String.valueOf(MAX_PUBLIC_LENGTH);
							killRefreshThread();
							ready = true;
						}
						else if(0 != WAITING_FOR_REFRESH_VALUE.compareToIgnoreCase(thread_refreshed_value))
						{
							ready = true;
							value = thread_refreshed_value;

							last_read_time = new Date();
							last_read_value = value;
						}
					}
				}
			}
		}
		else
		{
			return last_read_value;
		}

		// Ensures a sentinel is never returned as the length.
		if(0 == IDLE_FOR_REFRESH_VALUE.compareToIgnoreCase(value)
		|| 0 == WAITING_FOR_REFRESH_VALUE.compareToIgnoreCase(value))
			value = String.valueOf(MAX_PUBLIC_LENGTH);

		synchronized(thread_refreshed_value)
		{
			thread_refreshed_value = IDLE_FOR_REFRESH_VALUE;
		}

		return value;
	} // end NodeGetValue method

} // end CurrentPublicLength__node class
