/*
 * Sets the system name to BRANCH2 in the Network Settings wizard, applies without waiting for its
 * results page, and polls fresh wizard instances until the new name shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The apply of this wizard reboots the server part way, so its queue is saved for the next start;
 * the test checks the settings written before the reboot and then drops the saved queue.
 */
public class NetworkSettingsWizardTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@AfterClass
	public static void dropSavedQueue()
	{
		// Forgetting the saved queue keeps a later server start from resuming this apply.
		WizardWalk.forgetSavedQueue();
	}

	@Test
	public void writesTheSystemNameBeforeTheReboot() throws Exception
	{
		String id = WizardWalk.launch("NetworkSettings");
		assertTrue(WizardWalk.page(id, 1, "reload").contains("VALUE=\"OFFICE1\""));
		assertEquals("1", WizardWalk.update(id, "System|Identification|Info|Name", "BRANCH2", "GenDataNode"));
		assertTrue(WizardWalk.page(id, 1, "Next >>").contains("BRANCH2"));
		WizardWalk.apply(id);

		String after = "";
		// Up to 50 tries 200 ms apart, about ten seconds plus request time; each try launches a
		// new instance so the device is read again.
		for (int i = 0; i < 50 && !after.contains("VALUE=\"BRANCH2\""); i++) {
			Thread.sleep(200);
			after = WizardWalk.page(WizardWalk.launch("NetworkSettings"), 1, "reload");
		}
		assertTrue(after, after.contains("VALUE=\"BRANCH2\""));
	}
}
