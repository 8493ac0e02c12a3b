/*
 * Copies the telephony processor's version file into place, starts the server and walks the Quick
 * Start wizard through its five pages and its apply, which uploads a new load and reboots. The
 * test interrupts the application phase threads to cut the upload's wait short, then checks the
 * progress log, the saved holder state and the processor's version file. Afterwards a new launch
 * is refused because Quick Start has run. The saved queue is forgotten after the class so that a
 * later start does not resume it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.base.CONST;

public class QuickStartTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		// The telephony processor holds the version loaded before the tests, not a later upload.
		Files.copy(Paths.get("stubs/server/C/Program Files/Acme Telecom/Voice Solution/msc-version.txt"),
			Paths.get(CONST.DIRECTORY_VOICESOLUTION, "msc-version.txt"), StandardCopyOption.REPLACE_EXISTING);
		TestServer.start();
	}

	@AfterClass
	public static void forgetSavedQueue()
	{
		WizardWalk.forgetSavedQueue();
	}

	@Test
	public void walkAndApplyRunUploadAndReboot() throws Exception
	{
		// adm=2 creates QS.run, which Quick Start needs before it can be launched.
		TestServer.wizards("adm", "2");
		String id = WizardWalk.launch("QStart");
		assertTrue(WizardWalk.page(id, 1, "reload").contains("System Name"));
		// Choosing UK answers 2, a reload, and selects the UK load that the telephony page
		// reports.
		assertEquals("2", WizardWalk.update(id, "System|Identification|Info|Country", "UK", "GenDataNode"));
		assertTrue(WizardWalk.page(id, 1, "Next >>").contains("LAN 1"));
		String telephony = WizardWalk.page(id, 2, "Next >>");
		// The version the version tool reads from the UK load's data file, not yet on the processor.
		assertTrue(telephony, telephony.contains("25Az107 &nbsp; (upload required)"));
		assertTrue(WizardWalk.page(id, 3, "Next >>").contains("Initialization"));
		assertTrue(WizardWalk.page(id, 4, "<< Back").contains("Software Version"));
		WizardWalk.page(id, 3, "Next >>");
		assertTrue(WizardWalk.page(id, 4, "Next >>").contains("Summary"));

		String progress = WizardWalk.apply(id).replace("Result.html", "Progress.txt");
		// QS.run is already gone once the apply has started.
		assertFalse(VMIS.existsQSRunFile());
		// The apply is waited on through its progress log rather than the results page.
		WizardWalk.await(progress, "Upload: Waiting 480 seconds");
		// The upload's own eight minute wait carries on when interrupted, as its code says.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().startsWith("Application Phase")) t.interrupt();
		// The log is read until the reboot notice, after the interrupted wait.
		String log = WizardWalk.await(progress, "a reboot is imminent");
		assertTrue(log, log.contains("Uploading Edge_e1.dat (25Az107) to the MSC"));
		assertTrue(log, log.contains("Explicitly forcing a re-boot."));
		// The holder state is saved to this file before the reboot, so a later start can pick the
		// queue up.
		assertTrue(new File(AMISplaceholder.PASSWORD_SERIALIZED_DIRECTORY, "AppEngHolder.instance").exists());
		Path msc = Paths.get(CONST.DIRECTORY_VOICESOLUTION, "msc-version.txt");
		// The processor's version file now ends with the uploaded version.
		assertTrue(new String(Files.readAllBytes(msc)).endsWith("25Az107\n"));

		String again = TestServer.wizards("launch", "QStart", "username", "admin", "password", "admin");
		// With the run recorded, the same launch is refused.
		assertTrue(again, again.contains("The Quick Start Wizard has already been run."));
	}
}
