package vmis.nodes.specialized.NMIS1__path.CallPilotInit__path.S__path;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.errorlogger.EL;

/**
 * Offers the choice to initialize the CallPilot system, and on apply posts the install and
 * password requests to the local web interface. The sibling nodes read their visibility from this
 * node.
 */
public
class Initialize__node extends NmisDataNode
{
	private static final String NAME_ALREADY_INITIALIZED = "CallPilot system initialization";
	private static final String NAME_NOT_INITIALIZED = "Initializate the CallPilot system?";

	// CONFIGURE_INFO
	private ConfigureInfo Initialize_configinfo =
		new ConfigureInfo("","","","","t","s","20","","Initialize","","","");

	// Whether the CallPilot system was found to be initialized at construction.
	private Boolean cp_initialized = null;

	public
	Initialize__node(VMIS vmisIn,
		VMISbasenode parentNode,
		String[] pathIn,
		Integer indexIn)
		throws VMISInvalidIndexException
	{
		super(vmisIn,parentNode,pathIn,indexIn);
		config_info = Initialize_configinfo;

		// Probes the web interface during construction. The result is never reassigned here, so
		// the node's mode and its siblings' visibility stay fixed for the node's lifetime.
		cp_initialized = new Boolean(isCallPilotInitialized());
		if(cp_initialized)
		{
			// Read-only once initialized.
			config_info.set(ConfigureInfo.SCALAR_LABEL,NAME_ALREADY_INITIALIZED);
			config_info.set(ConfigureInfo.CONFIG_TYPE,"r");
			internal_SetValue(vmisIn,"already initialized");
		}
		else
		{
			// Offer a Yes/No choice.
			config_info.set(ConfigureInfo.SCALAR_LABEL,NAME_NOT_INITIALIZED);
			config_info.set(ConfigureInfo.CONFIG_TYPE,"rw");
			config_info.set(ConfigureInfo.DISPLAY_TYPE,"b");
			config_info.set(ConfigureInfo.VALID_DATA,"Yes|No");
			internal_SetValue(vmisIn,"Yes");
		}
	}

	// -------------------- Accessors for the sibling nodes -----------------

	/**
	 * Determine if CallPilot details need to be asked.
	 * TRUE if the system has not yet been initialized and initialization
	 * was requested; FALSE otherwise.
	 */
	public boolean areCallPilotDetailsRequired()
	{
		if(cp_initialized.booleanValue()) // Already initialized.
		{
			return false;
		}

		// Reads the internal value case-insensitively, so "yes" and "YES" also count.
		if(0 == "Yes".compareToIgnoreCase(internal_GetValue()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Get a handle to this node, which is a sibling node to the other
	 * nodes in this function.
	 */
	public static
	Initialize__node getInitializeSiblingHandle(VMIS vmis)
		throws VMISException
	{
		return(Initialize__node)vmis.getNode("NMIS1|CallPilotInit|S|Initialize","GenDataNode");
	}

	// --------------------- Miscellaneous -----------------------------------

	public
	long getRemainingApplyTime(VMIS vmis)
	{
		// Estimates 10000 ms only when the answer is Yes. Otherwise nothing will be sent.
		if(doInitialization(vmis))
		{
			return 10000L; // 10s
		}
		else
		{
			return 0L;
		}
	}

	// --------------------- Update management code --------------------------

	/**
	 * Performs the reading operation to provide the current value of the
	 * data.  The sub-class must implement this so that it retrieves the
	 * value of the data from the external system.
	 */
	protected
	String performSpecializedGet(VMIS vmis)
		throws VMISException
	{
		// The external value is always empty, because there is no current setting to read back.
		return "";
	}

	// ------------------ Check logic -----------------------

	/**
	 * Opens a connection to the local CallPilot web interface.
	 */
	private static
	HttpURLConnection getCallPilotURLConnection()
		throws MalformedURLException, IOException
	{
		// Each call opens a new connection, and every request in the apply sequence uses its own.
		URL url =
			new URL
			(
				"http",
				"localhost",
				6800,
				"/Voicemail-cgi-bin/F983Wui.exe"
			);
		return(HttpURLConnection)url.openConnection();
	}

	/**
	 * Checks the page for the initialized clue before the uninitialized clue in each scanned
	 * window. Any exception is logged and falls through to true, which makes this node read-only.
	 */
	public static
	boolean isCallPilotInitialized()
	{
		try
		{
			URLConnection conn = getCallPilotURLConnection();
			conn.setDoInput(true);

			InputStream instream = conn.getInputStream();

			String oldstr = "";
			String tempstr = "";
			byte buffer[] = new byte[BUFFER_SIZE];
			int num = instream.read(buffer);
			while(-1 != num)
			{
				tempstr = new String(buffer, 0, num);
				oldstr = oldstr + tempstr;
				if(-1 != oldstr.indexOf(INIT_YES_CLUE))
				{
					return true;
				}

				if(-1 != oldstr.indexOf(INIT_NO_CLUE))
				{
					return false;
				}
				// Keeps the last chunk, so a clue split across two consecutive reads is still
				// found in the joined text.
				oldstr = tempstr;
				num = instream.read(buffer);
			}
		}
		catch(Exception ex)
		{
			EL.getInstance().log(ex);
		}

		// Without a clue, or on error, report it as initialized.
		return true;
	}

	// --------------------------- Apply code --------------------------------

	// Common static initializers
	private static final int BUFFER_SIZE = 2048;
	private static final String INIT_YES_CLUE = "Administration Login";
	private static final String INIT_NO_CLUE = "Quick Install Wizard";
	private static final String FAILED_MSG = "Could not initialize the CallPilot system.";

	private static final String ATTENDANT_DN = "AttendantDN";
	private static final String PRI_UI_STYLE = "PrimaryUIStyle";
	private static final String PRI_LANGUAGE = "PrimaryLanguage";
	private static final String FROM_LINE = "FromLine";
	private static final String TO_LINE = "ToLine";
	private static final String NUM_RINGS = "NumberOfRings";
	private static final String PASSWORD1 = "LoginPassword";
	private static final String PASSWORD2 = "LoginConfirmation";
	private static final String SECCON = "SecCon";
	private static final String APPCON = "AppCon";

	private static final String VALUE_SEPARATOR = " value";
	private static final String GT_SEPARATOR = ">";
	private static final String DQ_SEPARATOR = "\"";
	private static final String AM_SEPARATOR = "&";

	private
	boolean doInitialization(VMIS vmis)
	{
		boolean answer = false;
		try
		{
			// Uses NodeGetValue rather than the internal value used by
			// areCallPilotDetailsRequired.
			if(0 == "Yes".compareToIgnoreCase(NodeGetValue(vmis.amis,vmis)))
			{
				answer = true;
			}
		}
		catch(Exception ex)
		{
			EL.getInstance().log(ex);
		}

		return answer;
	}

	/**
	 * Run the requests against the CallPilot side.  The error reporting
	 * functionality should guarantee that any errors are logged.
	 *
	 * @param  vmis    the database to reference
	 */
	protected
	void performSpecializedApply(VMIS vmis, VMISrebootlistener reboot_listener)
		throws VMISException
	{
		// The order is fixed. R0 fetches the context tokens, Request 1 installs, Request 2 logs in
		// with the default password, and Request 3 changes it. Each response supplies the
		// SecCon/AppCon values the next request must send.
		if(doInitialization(vmis))
		{
			VMISreporter reporter = vmis.getVMISreporter();

			try
			{
				// =========================== Request 1 ==================
				URLConnection conn = getCallPilotURLConnection();
				conn.setDoInput(true);

				// false: this page carries the tokens as `SecCon value=...>`. Only the responses
				// after login use the & and " delimiters.
				String params_str[] = logHTTPResult("R0.html",reporter,
					conn.getInputStream(),false);
				String secCon = params_str[0];
				String appCon = params_str[1];

				// Fill in the parameters.
				String attendant_num = vmis.VMIS_GetValue("NMIS1|CallPilotInit|S|AttendantDN","GenDataNode");
				String from_line = "";
				String to_line = "";
				String num_rings = "";
				// The line and ring fields are filled only when the auto-attendant node is
				// visible. Otherwise they are still posted, but with empty values.
				if(vmis.VMIS_IsVisible("NMIS1|CallPilotInit|S|AA_FromLine","GenDataNode"))
				{
					from_line = vmis.VMIS_GetValue("NMIS1|CallPilotInit|S|AA_FromLine","GenDataNode");
					to_line = vmis.VMIS_GetValue("NMIS1|CallPilotInit|S|AA_ToLine","GenDataNode");
					num_rings = vmis.VMIS_GetValue("NMIS1|CallPilotInit|S|AA_NumRings","GenDataNode");
				}

				UIStyle__node  ui_handle = (UIStyle__node)vmis.getNode("NMIS1|CallPilotInit|S|UIStyle","GenDataNode");
				String ui_val = ui_handle.getValueOptionIndex(vmis);

				Language__node lang_handle = (Language__node)vmis.getNode("NMIS1|CallPilotInit|S|Language","GenDataNode");
				String lang_val = lang_handle.getValueOptionIndex(vmis);

				// Dump to web server
				conn = getCallPilotURLConnection();
				conn.setDoOutput(true);
				PrintStream stream = new PrintStream(conn.getOutputStream());
				String msg = SECCON + "=" + secCon + AM_SEPARATOR +
							 APPCON + "=" + appCon + AM_SEPARATOR +
							 ATTENDANT_DN + "=" + attendant_num + AM_SEPARATOR +
							 PRI_UI_STYLE + "=" + ui_val + AM_SEPARATOR +
							 PRI_LANGUAGE + "=" + lang_val + AM_SEPARATOR +
							 FROM_LINE + "=" + from_line + AM_SEPARATOR +
							 TO_LINE + "=" + to_line + AM_SEPARATOR +
							 NUM_RINGS + "=" + num_rings + AM_SEPARATOR +
							 "InstallVM=Install";

				reporter.printProgress("Request 1: " + msg);
				stream.print(msg);
				// Reading the response is what sends the printed body. The tokens returned here
				// replace the R0 ones.
				params_str = logHTTPResult("R1.html",reporter,
				    conn.getInputStream(),false);

				// =================== Request 2 ====================
				// Patch the password
				secCon = params_str[0];
				appCon = params_str[1];
				String new_passwd1 =
					vmis.VMIS_GetValue("NMIS1|CallPilotInit|S|NewPassword1","GenDataNode");
				String new_passwd2 =
					vmis.VMIS_GetValue("NMIS1|CallPilotInit|S|NewPassword2","GenDataNode");

				// Make sure passwords are valid
				if(null == new_passwd1 || 0 == new_passwd1.length())
				{
					reporter.printProgress(new VMISApplyFailedException(
						"A new password was not entered, so the default CallPilot password was not changed.",
						VMISbasenode.toPathArray("NMIS1|CallPilotInit|S|NewPassword1")));
				}
				else if(null == new_passwd2 || 0 == new_passwd2.length())
				{
					reporter.printProgress(new VMISApplyFailedException(
						"The new password was not confirmed, so the default CallPilot password was not changed.",
						VMISbasenode.toPathArray("NMIS1|CallPilotInit|S|NewPassword2")));
				}
				else if(0 != new_passwd1.compareTo(new_passwd2))
				{
					reporter.printProgress(new VMISApplyFailedException(
						"The password confirmation did not match, so the default CallPilot password was not changed.",
						VMISbasenode.toPathArray("NMIS1|CallPilotInit|S|NewPassword2")));
				}
				else
				{
					String default_pass = "0000";
					conn = getCallPilotURLConnection();
					conn.setDoOutput(true);
					stream = new PrintStream(conn.getOutputStream());
					msg = SECCON +"=" + secCon + AM_SEPARATOR +
						  APPCON + "=" + appCon + AM_SEPARATOR +
						  // Log in with the default password
						  "Password=" + default_pass + AM_SEPARATOR +
						  "LoginEnter=LoginEnter" + AM_SEPARATOR +
						  "LoginSubmit=Submit";


					reporter.printProgress("Request 2: " + msg);
					stream.print(msg);
					params_str = logHTTPResult("R2.html",reporter,
					    conn.getInputStream(),true);

					// Patch the new password
					secCon = params_str[0];
					appCon = params_str[1];

					conn = getCallPilotURLConnection();
					conn.setDoOutput(true);
					stream = new PrintStream(conn.getOutputStream());
					String phrase1 = PASSWORD1 + "=" + new_passwd1;
					String replace1 = PASSWORD1 + "=****";
					String phrase2 = PASSWORD2 + "=" + new_passwd2;
					String replace2 = PASSWORD2 + "=****";
					// Registered before Request 3 is printed, so the reporter substitutes the ****
					// forms for both password fields in that progress line.
					reporter.setReplaceStrings(phrase1,replace1);
					reporter.setReplaceStrings(phrase2,replace2);
					msg = SECCON + "=" + secCon + AM_SEPARATOR +
						  APPCON + "=" + appCon + AM_SEPARATOR +
						  // Change the password
						  phrase1 + AM_SEPARATOR +
						  phrase2 + AM_SEPARATOR +
						  "ChangeLoginPasswordNodeEnter=ChangeLoginPasswordNodeEnter" + AM_SEPARATOR +
						  "Submit=Submit";

					reporter.printProgress("Request 3: " + msg);
					stream.print(msg);
					logHTTPResult("R3.html",reporter,
						conn.getInputStream(),true);
				}
			}
			catch(VMISException e)
			{
				// Rethrown unchanged, including the apply failure from logHTTPResult. Any other
				// exception is reported, then replaced by the generic FAILED_MSG.
				throw e;
			}
			catch(java.lang.Exception e)
			{
				reporter.printProgress(e);
				throwApplyFailed(FAILED_MSG);
			}
		}
	}

	private
	void throwApplyFailed(String exception_msg)
		throws VMISApplyFailedException
	{
		throw new VMISApplyFailedException(exception_msg,getPathCopy());
	}

	/**
	 * Returns the text between the marker plus one following character and the next delimiter. It
	 * returns null if either is absent. Example: marker "SecCon", text "SecCon=ab12&AppCon=x",
	 * delimiter "&" gives "ab12".
	 */
	private
	String extractHiddenValue(String marker, String m_str, String delimiter)
	{
		String answer = null;

		int offset = m_str.indexOf(marker);
		if(-1 != offset)
		{
			// The +1 skips the single character after the marker, such as the '='.
			String temp = m_str.substring(offset + marker.length() + 1);
			offset = temp.indexOf(delimiter);
			if(-1 != offset)
			{
				answer = temp.substring(0,offset);
			}
		}
		return answer;
	}

	/**
	 * Reads the stream and writes the entire contents to a file
	 * in the directory returned by the reporter.
	 * @return  the values of the seccon and appcon parameters, in
	 * that order
	 */
	private
	String[] logHTTPResult(String filename, VMISreporter reporter,
		InputStream instream, boolean use_amp)
		throws VMISApplyFailedException
	{
		// Scan for the appcon and seccon parameters
		String seccon = null;
		String appcon = null;
		String oldstr = "";
		String tempstr = "";
		byte buffer[] = new byte[BUFFER_SIZE];

		try
		{
			// Each run overwrites the saved R0 to R3 pages.
			String fullpath = reporter.getDirectory().getPath() + java.io.File.separatorChar + filename;

			FileOutputStream outstream = new FileOutputStream(fullpath);
			int num = instream.read(buffer);
			while(-1 != num)
			{
				outstream.write(buffer, 0, num);

				tempstr = new String(buffer, 0, num);
				oldstr = oldstr + tempstr;
				// Only the first extraction is kept. If the marker arrived but its delimiter has
				// not, the result stays null and is retried with the next chunk.
				if(null == seccon && -1 != oldstr.indexOf(SECCON))
				{
					// Depending on the page, the delimiter varies.  Perform
					// different pieces of logic.
					if(use_amp) // Use the special case
					{
						seccon = extractHiddenValue(SECCON,oldstr,AM_SEPARATOR);
					}
					else
					{
						seccon = extractHiddenValue(SECCON + VALUE_SEPARATOR,
							oldstr,GT_SEPARATOR);
					}
				}

				if(null == appcon && -1 != oldstr.indexOf(APPCON))
				{
					// Most of the time, it's an HTML "greater than"
					if(use_amp)
					{
						appcon = extractHiddenValue(APPCON,oldstr,DQ_SEPARATOR);
					}
					else
					{
						appcon = extractHiddenValue(APPCON + VALUE_SEPARATOR,
							oldstr,GT_SEPARATOR);
					}
				}

				// Keeps one chunk of overlap, so a marker and value spanning two reads can still
				// be found.
				oldstr = tempstr;
				num = instream.read(buffer);
			}
			outstream.close();
		}
		catch(java.lang.Exception ex)
		{
			// Do nothing
		}

		// Check.
		if(null == seccon)
		{
			reporter.printProgress("Failed to read the security context.");
			throwApplyFailed(FAILED_MSG);
		}
		else if(null == appcon)
		{
			reporter.printProgress("Failed to read the application context.");
			throwApplyFailed(FAILED_MSG);
		}

		// Callers index SecCon at 0 and AppCon at 1.
		String answer[] = new String[2];
		answer[0] = seccon;
		answer[1] = appcon;
		return answer;
	}
}
