/*
 * Walks the DS30 Split wizard: chooses Yes and checks the apply time on the summary, goes back and
 * chooses No, checks that the summary names no time to apply, then applies and waits for the
 * Completed results page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The DS30 Split wizard walked page by page to its apply. */
public class DS30SplitTest
{
	private static final String SPLIT = "NMIS1|GenPage|S|ApplyDS30Split";

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void walkUpdateNextBackAndApply() throws Exception
	{
		String id = WizardWalk.launch("DS30");
		String page1 = WizardWalk.page(id, 1, "reload");
		assertTrue(page1, page1.contains("\"" + SPLIT + "\"") && page1.contains("<OPTION VALUE=\"Yes\">"));

		// The device holds 2/6, so asking for 3/5 is a change (which reboots the server).
		assertEquals("1", WizardWalk.update(id, SPLIT, "Yes", "NmisDataNode"));
		String page2 = WizardWalk.page(id, 1, "Next >>");
		assertTrue(page2, page2.contains("Yes<BR>") && page2.contains("8 minutes and 30 seconds"));

		// Going back from page 2 returns to page 1, where the choice can be changed again.
		WizardWalk.page(id, 2, "<< Back");
		assertEquals("1", WizardWalk.update(id, SPLIT, "No", "NmisDataNode"));
		page2 = WizardWalk.page(id, 1, "Next >>");
		assertTrue(page2, page2.contains("No<BR>") && page2.contains("no time to apply"));

		// The walk ends on No, so the apply keeps the device's 2/6 split and does not reboot the
		// server.
		String results = WizardWalk.applyAndWait(id);
		assertTrue(results, results.contains("DS30 Split Wizard Results - Completed"));
	}
}
