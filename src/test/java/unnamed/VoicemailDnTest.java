/*
 * Launches the Users wizard, steps it forward to the Messaging DN page, and checks both the DN
 * shown there and that VoicemailDN.txt was written.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import vmis.base.CONST;

public class VoicemailDnTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void addUsersShowsTheDnTheVoiceSolutionToolWrites() throws Exception
	{
		File dn_file = new File(CONST.DIRECTORY_FTMSS_LOG, "VoicemailDN.txt");
		// Deleting the file first makes the later existence check prove that this run wrote it.
		dn_file.delete();
		String id = WizardWalk.launch("Users");
		String page = "";
		// Next is pressed from pages 1 to 6, and page keeps only the last answer.
		for (int p = 1; p < 7; p++)
			page = WizardWalk.page(id, p, "Next >>");
		assertTrue(page, page.contains("Messaging DN"));
		assertTrue(page, page.contains("&nbsp;299"));
		assertTrue(dn_file.exists());
	}
}
