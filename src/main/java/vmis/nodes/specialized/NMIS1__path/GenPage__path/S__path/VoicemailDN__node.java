package vmis.nodes.specialized.NMIS1__path.GenPage__path.S__path;

import java.io.File;
import java.io.FileInputStream;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.base.CONST;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.utility.DNselection;

public class VoicemailDN__node extends vmis.nodes.nonmiserver.NmisDataNode {

	/**
	 * Written by the tool run in ensureVMDNFile and read by performSpecializedGet.
	 */
	private static final String VM_DN_FILE = CONST.DIRECTORY_FTMSS_LOG + "VoicemailDN.txt";

	private ConfigureInfo VoicemailDN_configinfo
		= new ConfigureInfo(	"CallPilot Messaging DN",		//label
							"",								//base_value
							"r",							//attribute
							"",								//opposite_focus
							"t",							//layout
							"s",							//input_type
							"7",							//max_length
							"",								//choices
							"VoicemailDN",					//name
							"",								//size
							"",								//color
							"");							//format

	// constructor
	public VoicemailDN__node(	VMIS inparent_vmis,
						VMISbasenode parent,
						String[] childpath,
						Integer instance)
		throws VMISInvalidIndexException
	{
		super(inparent_vmis, parent, childpath, instance);

		config_info = VoicemailDN_configinfo;

		return;
	} // end VoicemailDN__node constructor

	/**
	* getRemainingApplyTime returns the number of milliseconds remaining for the
	* apply operation associated with this node.
	*/
	public long getRemainingApplyTime(VMIS my_vmis)
	{
		return(0);
	}

	/**
	* performSpecializedApply is empty since this node only displays a value.
	*/
       protected void performSpecializedApply(VMIS my_vmis,
										   VMISrebootlistener reboot_listener)
		throws VMISException
	{
	} // end performSpecializedApply method

	public final static int VMDN_ERROR = -1;
	
	private static native int internal_getVoicemailDN();



	/**
	* performSpecializedGet returns the CallPilot Messaging DN, read from the
	* file written by ensureVMDNFile, or an empty string if it is not a valid
	* DN of the current DN length.
	*/
	protected String performSpecializedGet(VMIS my_vmis) throws VMISException
	{
		String result = "";

		try
		{
			ensureVMDNFile();
			FileInputStream file = new FileInputStream(VM_DN_FILE);

			// Only the first read, of up to 1024 bytes, is used.
			int buff_size = 1024;
			byte buff[] = new byte[buff_size];
			int read_count = file.read(buff);

			if(0 < read_count)
			{
				// The last two bytes are the line terminator.
				String str_value = new String(buff, 0, read_count - 2);

				// A non-numeric value goes to the catch block and leaves "". For example, bytes
				// "2222\r\n" give "2222", which is kept only if the current DN length is 4.
				Integer.parseInt(str_value);

				if(DNselection.getDNlength(my_vmis) != str_value.length())
					throw new Exception();  // Use catch block to set default value.
				
				result = str_value;
			}

			file.close();
		}
		catch(Exception e)
		{
		}

		return result;
	} // end performSpecializedGet method

	/**
	* ensureVMDNFile runs the tool which writes the Voicemail DN file and
	* waits for the file to appear.
	*/
	private void ensureVMDNFile() throws VMISException
	{
		File f = new File(VM_DN_FILE);

		// Given an envp array, the tool runs with only these variables and not the JVM's
		// environment.
		String envp[] = { "PATH=%PATH%;" + CONST.DIRECTORY_SHARED,
					"SYSTEMDRIVE=C:",
					"SYSTEMROOT=C:\\winnt",
					"OS=Windows_NT" };

		String command[] = { CONST.DIRECTORY_VOICESOLUTION + "ftmss.exe",
						"/vmdn" };

		Runtime runtime = Runtime.getRuntime();

		try
		{
			Process proc = runtime.exec(command, envp);

			// Waits up to seven 500 ms sleeps, 3.5 s in all, then one more second if the file is
			// still absent. A file left from an earlier run counts as present.
			long wait_ms = 0;
			while(!VMISbasenode.processTerminated(proc)
			&& 3001 > wait_ms)
			{
				Thread.sleep(500);
				wait_ms += 500;
			}

			if(f.exists() == false)
			{
				Thread.sleep(1000);

				if(f.exists() == false)
					throw new VMISException("");
			}
		}
		catch(Exception e)
		{
			// All failures become this one exception. performSpecializedGet swallows it and
			// returns "".
			throw new VMISException("Failed to create the Voicemail DN file.");
		}

		return;
	} // end ensureVMDNFile method

	/**
	 * Visible only when a DN was read. If the cached data is not valid, the value is read first.
	 */
	public boolean isVisible(VMIS my_vmis) throws VMISException
	{
		if(isValidData(my_vmis) == false)
			internal_SetValue(my_vmis, performSpecializedGet(my_vmis));

		if(null == internal_GetValue()
		|| 0 == internal_GetValue().length())
			return false;

		return true;
	} // end isVisible method
} // end VoicemailDN__node class
