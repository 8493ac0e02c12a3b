/*
 * Launches the TrunkMod wizard, reloads its first page, updates the AttendantDN value, applies the
 * wizard and waits for completion, then checks that the voicemail system's login page answers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

public class TestWizardTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void initializesTheVoicemailSystem() throws Exception
	{
		String id = WizardWalk.launch("TrunkMod");
		String page = WizardWalk.page(id, 1, "reload");
		assertTrue(page, page.contains("system?"));
		assertEquals("2", WizardWalk.update(id, "NMIS1|CallPilotInit|S|AttendantDN", "222", "NmisDataNode"));

		assertTrue(WizardWalk.applyAndWait(id).contains("Results - Completed"));
		// The voicemail system is expected on this fixed local port, not on the test server's
		// port.
		try (InputStream in = new URL("http://localhost:6800/Voicemail-cgi-bin/F983Wui.exe").openStream()) {
			String voicemail = new String(in.readAllBytes());
			assertTrue(voicemail, voicemail.contains("Administration Login"));
		}
	}
}
