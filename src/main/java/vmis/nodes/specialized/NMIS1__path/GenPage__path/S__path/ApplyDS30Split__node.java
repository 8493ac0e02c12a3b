package vmis.nodes.specialized.NMIS1__path.GenPage__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.base.AdditionalLinks;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISRebootImminentException;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.VMISbasenode;

/**
* The node which performs the logic for the "3/5 DS30 Split to increase
* IP telephony capacity?" readwrite selection.
*/
public class ApplyDS30Split__node extends vmis.nodes.nonmiserver.NmisDataNode {

	/**
	 * Applying this menu item performs the split. Its child at PATH_DS30_SPLIT_MENUDATA holds the
	 * split value itself.
	 */
	private static final String PATH_DS30_SPLIT_MENUITEM = "Diagnostics|KSU||Maintenance|Configuration|Ds30SplitHead2";
	private static final String PATH_DS30_SPLIT_MENUDATA = "Diagnostics|KSU||Maintenance|Configuration|Ds30SplitHead2|Ds30Split2";
	private static final String DS30_SPLIT_VALUE_35 = "3/5";
	private static final String DS30_SPLIT_VALUE_26 = "2/6";

	private ConfigureInfo ApplyDS30Split_configinfo
		= new ConfigureInfo(	"3/5 DS30 Split to increase IP telephony capacity?",	//label
								"",								//base_value
								"rw",							//attribute
								"",								//opposite_focus
								"d",							//layout
								"s",							//input_type
								"5",							//max_length
								"No|Yes",						//choices
								"ApplyDS30Split",				//name
								"",								//size
								"",								//color
								"");							//format


	/**
	 * 8 * 60 + 30 = 510 seconds. getRemainingApplyTime reports this as 510000 ms, but only when a
	 * change is pending.
	 */
	private static long APPLY_TIME_SECONDS = 8 * 60 + 30;


	// constructor
	public ApplyDS30Split__node(	VMIS inparent_vmis,
						VMISbasenode parent,
						String[] childpath,
						Integer instance)
		throws VMISInvalidIndexException
	{
		super(inparent_vmis, parent, childpath, instance);

		config_info = ApplyDS30Split_configinfo;

		return;
	} // end ApplyDS30Split__node constructor

	/**
	* getRemainingApplyTime returns the number of milliseconds remaining for the
	* apply operation associated with this node.
	*/
	public long getRemainingApplyTime(VMIS vmis)
	{
		long tot_time = 0L;

		// Zero when the current split already matches the request, because apply then changes
		// nothing and does not reboot.
		if(isDS30ChangeRequired(vmis))
			tot_time = APPLY_TIME_SECONDS * 1000;

		return tot_time;
	} // end getRemainingApplyTime method

	/**
	* getActualDS30SplitNode returns a reference to the node which is directly
	* associated with the DS30 Split choice of the menu item identified by
	* PATH_DS30_SPLIT_MENUITEM.
	*/
	protected static AbstractMenuDataNode getActualDS30SplitNode(VMIS my_vmis)
		throws VMISException
	{
		return (AbstractMenuDataNode) my_vmis.getNode(PATH_DS30_SPLIT_MENUDATA, "GenMenuDataNode");
	} // end getActualDS30SplitNode method

	/**
	* isDS30ChangeRequired read the required DS30 Split value and compares it
	* to the current value of the DS30 Split.  If the change is required, then
	* this method will return true.  Otherwise, it will return false.
	*/
	public boolean isDS30ChangeRequired(VMIS my_vmis)
	{
		// Both readers fall back to "2/6" on failure. An unreadable current value combined with a
		// "No" request therefore counts as no change.
		return 0 != getCurrentDS30SplitValue(my_vmis).compareToIgnoreCase(
											getDesiredDS30SplitValue(my_vmis));
	} // end isDS30ChangeRequired method

	/**
	* getCurrentDS30SplitValue returns the current DS30 Split value, read from
	* the node returned by getActualDS30SplitNode(my_vmis), or 2/6 if it
	* cannot be read.
	*/
	public static String getCurrentDS30SplitValue(VMIS my_vmis)
	{
		String result = DS30_SPLIT_VALUE_26;
		try
		{
			AbstractMenuDataNode node = getActualDS30SplitNode(my_vmis);
			result = node.NodeGetValue(my_vmis.amis, my_vmis);
		}
		catch(Exception e)
		{
		} // leave result as default if an exception occurs

		return result;
	} // end getCurrentDS30SplitValue method

	/**
	* getDesiredDS30SplitValue returns the DS30 Split value requested by the
	* user.
	*/
	protected String getDesiredDS30SplitValue(VMIS my_vmis)
	{
		String result = DS30_SPLIT_VALUE_26;
		try
		{
			// Only "Yes", in any case, requests 3/5. Any other value, or a failed read, means 2/6.
			if(0 == NodeGetValue(my_vmis.amis, my_vmis).compareToIgnoreCase("Yes"))
				result = DS30_SPLIT_VALUE_35;
			else
				result = DS30_SPLIT_VALUE_26;
		}
		catch(Exception e)
		{
		} // leave result as default if an exception occurs

		return result;
	} // end getDesiredDS30SplitValue method

	/**
	* getAdditionalLinks returns the links for this node, which consist of
	* its help page.  The provided URI is relative to the system's root
	* directory.
	*/
	public AdditionalLinks getAdditionalLinks(VMIS my_vmis)
	{
		AdditionalLinks links = new AdditionalLinks();

		links.addLink("help", "/java/DS30Split_help.html");

		return links;
	} // end getAdditionalLinks method

	/**
	* performSpecializedApply changes the current value to match the desired
	* value requested by the user, if necessary, and then reboots the system.
	*/
    protected void performSpecializedApply(VMIS my_vmis, VMISrebootlistener reboot_listener)
		throws VMISException
	{
		VMISreporter reporter = my_vmis.getVMISreporter();
		try
		{
			String cur_value = getCurrentDS30SplitValue(my_vmis);
			String new_value = getDesiredDS30SplitValue(my_vmis);

			reporter.printProgress("    " + DS30_SPLIT_VALUE_35 + " DS30 Split - current value: " +
				cur_value +
				"  desired value: " +
				new_value);

			if(0 != cur_value.compareToIgnoreCase(new_value))
			{
				reporter.printProgress("    " + DS30_SPLIT_VALUE_35 + " DS30 Split - Split is required.");

				// The new value is written to the data node first, so that applying the menu item
				// below uses it.
				AbstractMenuDataNode node = getActualDS30SplitNode(my_vmis);
				node.NodeSetValue(my_vmis.amis, my_vmis, new_value);

				AbstractMenuItemNode action_node
						= (AbstractMenuItemNode) my_vmis.getNode(PATH_DS30_SPLIT_MENUITEM,
													"GenMenuItemNode");

				action_node.NodeUpdateInvokeCount(my_vmis, 1);

				try
				{
					// A failed split apply is ignored so that the reboot below still runs.
					action_node.NodeApply(my_vmis.amis, my_vmis, reboot_listener);
				}
				catch(VMISApplyFailedException e)
				{
				}


				reporter.printProgress("    " + DS30_SPLIT_VALUE_35 + " DS30 Split - Split has been applied.");

				// The split takes effect through a reboot. A VMISRebootImminentException raised
				// here passes to the caller.
				action_node = (AbstractMenuItemNode) my_vmis.getNode("System|Logoff|Reboot",
														"GenMenuItemNode");
				action_node.NodeUpdateInvokeCount(my_vmis, 1);

				action_node.NodeApply(my_vmis.amis, my_vmis, reboot_listener);
			}
			else
				reporter.printProgress("    " + DS30_SPLIT_VALUE_35 + " DS30 Split - Split is not required.");
		}
		catch(VMISRebootImminentException e)
		{
			throw e;
		} // Allow this exception to propagate.
		catch(Exception e)
		{
			reporter.printProgress(e);
		}

		return;
	} // end performSpecializedApply method


	/**
	* performSpecializedGet returns the default value of the 3/5 DS30 Split
	* choice.
	*/
       protected String performSpecializedGet(VMIS my_vmis) throws VMISException
	{
		// Defaults to "No", so the split is requested only when the user picks "Yes".
		return "No";
	} // end performSpecializedGet method

} // end ApplyDS30Split__node class
