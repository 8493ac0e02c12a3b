/*
 * Renumbers DNs 342 to 343 to start at 360 and checks that a fresh wizard lists only the new
 * numbers; a second test expects a start of 222 to be refused because DNs already exist there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class DNRenumberWizardTest
{
	private static final String S = "NMIS1|RenumberDNs|S|";

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void renumbersARangeOfDNsOnTheDevice() throws Exception
	{
		String id = WizardWalk.launch("DNRenumber");
		assertTrue(WizardWalk.page(id, 1, "reload").contains("DN 342"));
		// The answer 2 asks the page to reload, since each of these choices changes what the page
		// shows.
		assertEquals("2", WizardWalk.update(id, S + "Renumber_from", "DN 342", "NmisDataNode"));
		assertEquals("2", WizardWalk.update(id, S + "Renumber_to", "DN 343", "NmisDataNode"));
		assertEquals("2", WizardWalk.update(id, S + "NewDN_start", "360", "NmisDataNode"));
		// Two DNs, 342 and 343, starting at 360 end at 360 + 2 - 1 = 361, as the summary says.
		assertTrue(WizardWalk.page(id, 1, "Next >>").contains("DN 361 (a total of 2 DNs.)"));
		assertTrue(WizardWalk.applyAndWait(id).contains("Completed"));

		// A new instance reads the DN list from the device again, so it shows the renumbering.
		String after = WizardWalk.page(WizardWalk.launch("DNRenumber"), 1, "reload");
		assertTrue(after, after.contains("DN 360") && after.contains("DN 361"));
		assertFalse(after, after.contains("DN 342") || after.contains("DN 343"));
	}

	@Test
	public void refusesToRenumberOntoADNThatExists() throws Exception
	{
		String id = WizardWalk.launch("DNRenumber");
		WizardWalk.page(id, 1, "reload");
		assertEquals("2", WizardWalk.update(id, S + "Renumber_from", "DN 341", "NmisDataNode"));
		String answer = WizardWalk.update(id, S + "NewDN_start", "222", "NmisDataNode");
		// A refused value answers starting with 3, followed by the reason.
		assertTrue(answer, answer.startsWith("3") && answer.contains("DNs already exist in the range"));
	}
}
