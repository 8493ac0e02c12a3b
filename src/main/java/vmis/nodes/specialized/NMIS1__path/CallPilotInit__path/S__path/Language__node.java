package vmis.nodes.specialized.NMIS1__path.CallPilotInit__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.errorlogger.EL;

public
class Language__node extends NmisDataNode
{
	/**
	 * The position of each label in getOptions is the index posted as PrimaryLanguage. Reordering
	 * them changes what is sent.
	 */
	private static final String ENG_NA = "English (North American)";
	private static final String FR_CAN = "French (Canadian)";
	private static final String ENG_AUS = "English (Australian)";
	private static final String ITA = "Italian";
	private static final String GER = "German";
	private static final String FR_EURO = "French (European)";
	private static final String ESP_EURO = "Spanish (European)";
	private static final String ESP_NA = "Spanish (North American)";
	private static final String MAND_TAI = "Mandarin (Taiwan)";
	private static final String NOR = "Norwegian";
	private static final String SWE = "Swedish";
	private static final String DUT = "Dutch";
	private static final String ENG_UK = "English (UK)";
	private static final String DAN = "Danish";

	// CONFIGURE_INFO
	private static
	String getOptions()
	{
		// The position of each option is its index value.
		return
			ENG_NA + "|" +
			FR_CAN + "|" +
			ENG_AUS + "|" +
			ITA + "|" +
			GER + "|" +
			FR_EURO + "|" +
			ESP_EURO + "|" +
			ESP_NA + "|" +
			MAND_TAI + "|" +
			NOR + "|" +
			SWE + "|" +
			DUT + "|" +
			ENG_UK + "|" +
			DAN;
	}

	private ConfigureInfo Language_configinfo =
		new ConfigureInfo("Primary Language","","rw","","b","s","25",getOptions(),"Language","","","");

	// Specialized nodes in this function
	private Initialize__node      init_node         = null;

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
   	Language__node(VMIS vmisIn,
   	               VMISbasenode parentNode,
   	               String[] pathIn,
   	               Integer indexIn)
   		throws VMISInvalidIndexException
	{
		super(vmisIn,parentNode,pathIn,indexIn);

	    config_info = Language_configinfo;

		try {
			init_node      = (Initialize__node)vmisIn.getNode("NMIS1|CallPilotInit|S|Initialize","GenDataNode");
		}
		catch(VMISException e)
		{
			EL.getInstance().log(e);
		}

		// Only track the country node to set a default value.
		try
		{
			vmisIn.VMIS_AddChangeListener("System|Identification|Info|Country","GenDataNode",this);
		}
		catch(VMISException e)
		{
			EL.getInstance().log(e);
		}
		// Applies the country default once at construction instead of waiting for the first
		// change.
		changeNotify(vmisIn,VMISbasenode.toPathArray("System|Identification|Info|Country"),"GenDataNode");
	}

	/**
	 * Field initializers run before the constructor body, so this is already false when the
	 * constructor calls changeNotify.
	 */
	private Boolean modified_directly = new Boolean(false);
	public
	void NodeSetValue(AMISplaceholder amis, VMIS vmis, String new_value)
		throws VMISException
	{
		super.NodeSetValue(amis, vmis, new_value);
		// After any direct set, country changes no longer overwrite the chosen language.
		modified_directly = new Boolean(true);
	}

	public
	boolean changeNotify(VMIS vmisIn, String[] pathIn, String typenameIn)
	{
		// Ignore these after a direct setting.  This allows the user to
		// deviate from the standard.
		if(!modified_directly)
		{
			int index = 0;
			if(0 == VMISbasenode.toPathString(pathIn).compareToIgnoreCase("System|Identification|Info|Country"))
			{
				// Use the country to set the default value
				try
				{
					String country_val = vmisIn.VMIS_GetValue("System|Identification|Info|Country",typenameIn);
					// Starts from the current value, so an unlisted country rewrites it unchanged.
					String lang_val = NodeGetValue(vmisIn.amis, vmisIn);
					if(0 == country_val.compareToIgnoreCase("North America"))
					{
						lang_val = ENG_NA;
					}
					else if(0 == country_val.compareToIgnoreCase("UK"))
					{
						lang_val = ENG_UK;
					}
					else if(0 == country_val.compareToIgnoreCase("Australia"))
					{
						lang_val = ENG_AUS;
					}
					else if(0 == country_val.compareToIgnoreCase("CALA") ||
							0 == country_val.compareToIgnoreCase("Carib"))
					{
						lang_val = ESP_NA;
					}
					else if(0 == country_val.compareToIgnoreCase("Denmark"))
					{
						lang_val = DAN;
					}
					else if(0 == country_val.compareToIgnoreCase("France"))
					{
						lang_val = FR_EURO;
					}
					else if(0 == country_val.compareToIgnoreCase("Holland"))
					{
						lang_val = DUT;
					}
					else if(0 == country_val.compareToIgnoreCase("Spain"))
					{
						lang_val = ESP_EURO;
					}
					else if(0 == country_val.compareToIgnoreCase("Italy"))
					{
						lang_val = ITA;
					}
					else if(0 == country_val.compareToIgnoreCase("Europe"))
					{
						lang_val = FR_EURO;
					}
					else if(0 == country_val.compareToIgnoreCase("Germany"))
					{
						lang_val = GER;
					}
					else if(0 == country_val.compareToIgnoreCase("Norway"))
					{
						lang_val = NOR;
					}
					else if(0 == country_val.compareToIgnoreCase("Sweden"))
					{
						lang_val = SWE;
					}
					else if(0 == country_val.compareToIgnoreCase("Switzerland"))
					{
						lang_val = GER;
					}
					else if(0 == country_val.compareToIgnoreCase("Taiwan"))
					{
						lang_val = MAND_TAI;
					}

					internal_SetValue(vmisIn,lang_val);
				}
				catch(java.lang.Exception e)
				{
					EL.getInstance().log(e);
				}
			}
		}
		// Always returns false, whatever the notification.
		return false;
	}

	// --------------------- Miscellaneous -----------------------------------

	public
	long getRemainingApplyTime(VMIS vmis)
	{
		return 0L;
	}

	public
	String getValueOptionIndex(VMIS vmis)
	{
		// No match, or any exception, yields "0", the first option. Example: "German" yields "4".
		String answer = "0";
		try
		{
			// Little bit of a hack.  The index of the option corresponds to
			// the selected index.

			// Get the value and perform a linear search to locate the option.
			String val = NodeGetValue(vmis.amis,vmis);
			// Splits the '|'-joined options the same way toPathArray splits paths.
			String array[] = VMISbasenode.toPathArray(getOptions());
			int size = 0;
			while(array.length > size && 0 != array[size].compareToIgnoreCase(val))
			{
				++size;
			}

			if(array.length > size)
			{
				answer = "" + size;
			}
		}
		catch(java.lang.Exception e)
		{
		}
		return answer;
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
		// Reports the first option as the external value.
		return ENG_NA;
	}
}
