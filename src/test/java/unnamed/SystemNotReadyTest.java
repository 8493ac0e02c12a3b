/*
 * Invokes the Startup maintenance item through MIHttp, then launches the Users wizard and expects
 * the page to report that the telephony system is not ready.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.linar.jintegra.AuthInfo;

import org.junit.Test;

/** A login while the telephony system restarts after a cold start shows that it is not ready. */
public class SystemNotReadyTest
{
	@Test
	public void loginDuringAColdStartShowsTheSystemIsNotReady() throws Exception
	{
		TestServer.start();
		new MIHttp("localhost", new AuthInfo("localhost", "admin", "admin")).setData(
			new String[] {"Diagnostics", "KSU|Maintenance", "Configuration", "Startup", "custom", "", "", ""},
			new Object[1][12]);
		// The launch has to follow the startup at once, while the restart is still under way.
		String page = TestServer.wizards("launch", "Users", "username", "admin", "password", "admin");
		assertTrue(page, page.contains("Telephony System is not ready."));
	}
}
