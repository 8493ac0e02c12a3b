/*
 * Launches a wizard and sees it answer an update, then lowers the idle timeout to one second and
 * sleeps past a search for idle wizards, expecting the instance to be dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import melnedex.html.HTMLGenerator;

public class IdleWizardTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	/** Leaves the wizard idle past one search for idle wizards, which looks every 20 seconds. */
	@Test
	public void idleWizardIsDroppedAndAnswersAsUnknown() throws Exception
	{
		String login = TestServer.wizards("launch", "TrunkMod", "username", "admin", "password", "admin");
		Matcher m = Pattern.compile("instance_id=(\\d+)").matcher(login);
		assertTrue(login, m.find());
		String id = m.group(1);
		String[] update = {"action", "update", "instance_id", id, "AT", "S",
			"P", "Services|KSU||TelephonyFeatures|SysProg|FeatureSettings|S1|BackgroundMusic",
			"V", "\"N\"", "DT", "GenDataNode"};
		// The answer 2 asks the page to reload, so the instance is still alive here.
		assertEquals("2", TestServer.wizards(update).trim());

		int timeout = HTMLGenerator.WIZARD_TIMEOUT_SECONDS;
		HTMLGenerator.WIZARD_TIMEOUT_SECONDS = 1;
		try {
			// 22 seconds covers at least one search, 20 seconds apart, after the one-second
			// timeout has passed.
			Thread.sleep(22000);
		}
		finally {
			// WIZARD_TIMEOUT_SECONDS is a shared static, so it is restored even when the sleep is
			// interrupted.
			HTMLGenerator.WIZARD_TIMEOUT_SECONDS = timeout;
		}
		// An unknown instance answers E to an update.
		assertEquals("E", TestServer.wizards(update).trim());
		String page = WizardWalk.page(id, 1, "reload");
		assertTrue(page, page.contains("The wizard instance could not be found"));
	}
}
