/*
 * Walks the DECT Mobile Recording and DECT Configuration wizards through their pages, applies them
 * and checks the results page together with the progress and console logs. A third test gives a
 * wrong DECT password and expects the apply to fail with the module's refusal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The two DECT wizards walked from their login page buttons to an apply on the server's DECT
 * programs and the DECT module's console. The DECT Configuration apply warm starts the module
 * twice and the code waits 70 seconds for each, so that test takes about two and a half minutes.
 */
public class DECTWizardsTest
{
	private static final String S = "NMIS1|DECT|S|";

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	/** Applies the instance and follows the returned URL until its results page has finished. */
	private static String applyAndWait(String id, int seconds) throws Exception
	{
		String results = WizardWalk.apply(id);
		// Stripping Result.html leaves the results directory, where Progress.txt and
		// DECTConsoleClient.log lie beside the page.
		String url = results.replace("Result.html", "");
		// The three texts are joined, so a single contains check can look at all of them.
		return WizardWalk.awaitEnd(results, seconds) + TestServer.get(url + "Progress.txt")
			+ TestServer.get(url + "DECTConsoleClient.log");
	}

	@Test
	public void dectMobileRecordingWalksAndApplies() throws Exception
	{
		// The login page must offer the Mobile Recording button before the wizard is launched.
		assertTrue(TestServer.wizards("javatest", "2").contains("wiz_DectMR"));
		String id = WizardWalk.launch("DectMR");
		String page1 = WizardWalk.page(id, 1, "reload");
		// Page 1 must show the password field and offer 7-3 as a mobile to record.
		assertTrue(page1, page1.contains("\"" + S + "Password\"") && page1.contains("<OPTION VALUE=\"7-3\">"));
		assertEquals("1", WizardWalk.update(id, S + "MobileRecording", "7-3", "NmisDataNode"));
		// The confirm page repeats the chosen 7-3.
		assertTrue(WizardWalk.page(id, 1, "Next >>").contains("7-3"));

		String results = applyAndWait(id, 30);
		assertTrue(results, results.contains("Results - Completed") && results.contains("No errors."));
		// The script's lines in the progress log, and what the module printed on its console.
		assertTrue(results, results.contains("Send ==> [RecordingBaseStation]") && results.contains("DECT> Y"));
	}

	@Test
	public void aRefusedDECTPasswordEndsTheApply() throws Exception
	{
		String id = WizardWalk.launch("DectMR");
		// The wrong password is only set here; the module refuses it during the apply.
		assertEquals("1", WizardWalk.update(id, S + "Password", "WRONG", "NmisDataNode"));
		WizardWalk.page(id, 1, "Next >>");
		String results = applyAndWait(id, 30);
		assertTrue(results, results.contains("Results - Failed")
			&& results.contains("The supplied DECT password was rejected by the DECT module."));
	}

	@Test
	public void dectConfigurationWalksAndApplies() throws Exception
	{
		assertTrue(TestServer.wizards("javatest", "2").contains("wiz_DectCfg"));
		String id = WizardWalk.launch("DectCfg");
		assertTrue(WizardWalk.page(id, 1, "reload").contains("\"" + S + "DECTReset\""));
		assertEquals("1", WizardWalk.update(id, S + "DECTReset", "No", "NmisDataNode"));
		assertEquals("1", WizardWalk.update(id, S + "PARI", "246813579", "NmisDataNode"));
		String page2 = WizardWalk.page(id, 1, "Next >>");
		assertTrue(page2, page2.contains("DN 597") && page2.contains("DN 598"));
		// Answering No for Set[151] is expected to drop DN 598 from the summary on page 3, while
		// DN 597 stays.
		assertEquals("1", WizardWalk.update(id, "NMIS1|DECT|DECTreadyDNs|Set[151]|S|CreatePortable", "No", "NmisDataNode"));
		String page3 = WizardWalk.page(id, 2, "Next >>");
		assertTrue(page3, page3.contains("246813579") && page3.contains("DN 597") && !page3.contains("DN 598"));

		// 240 seconds leaves room for the two 70-second waits after the module's warm starts.
		String results = applyAndWait(id, 240);
		assertTrue(results, results.contains("Results - Completed") && results.contains("No errors."));
		// The progress log must show the PARI and CreatePortable sends and the reset, and the
		// console must echo the new PARI.
		assertTrue(results, results.contains("Send ==> [PARI]") && results.contains("DECT> 246813579")
			&& results.contains("Send ==> [CreatePortable]") && results.contains("The DECT Module has been reset."));
	}
}
