package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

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
		// Later starts of the test server must not resume this apply.
		new File(CONST.DIRECTORY_UM + "config", "AppEngHolder.instance").delete();
		new File(CONST.DIRECTORY_UM + "config", "AMISplaceholder.stack").delete();
	}

	static String instance(String launchPage)
	{
		Matcher m = Pattern.compile("instance_id=(\\d+)&page=1").matcher(launchPage);
		assertTrue(launchPage, m.find());
		return m.group(1);
	}

	/** Polls a results folder's file until it holds the text (or the apply gives up). */
	static String await(String url, String text) throws Exception
	{
		String page = "";
		for (int i = 0; i < 600 && !page.contains(text); i++) {
			Thread.sleep(100);
			page = TestServer.get(url);
		}
		assertTrue(page, page.contains(text));
		return page;
	}

	@Test
	public void walkAndApplyRunUploadAndReboot() throws Exception
	{
		TestServer.wizards("adm", "2");
		String id = instance(TestServer.wizards("launch", "QStart", "username", "admin", "password", "admin"));
		assertTrue(TestServer.wizards("instance_id", id, "page", "1", "action", "reload").contains("System Name"));
		assertEquals("2", TestServer.wizards("action", "update", "instance_id", id, "AT", "S",
			"P", "System|Identification|Info|Country", "V", "\"UK\"", "DT", "GenDataNode").trim());
		assertTrue(TestServer.wizards("instance_id", id, "page", "1", "action", "Next >>").contains("LAN 1"));
		String telephony = TestServer.wizards("instance_id", id, "page", "2", "action", "Next >>");
		// The version the version tool reads from the UK load's data file, not yet on the processor.
		assertTrue(telephony, telephony.contains("25Az107 &nbsp; (upload required)"));
		assertTrue(TestServer.wizards("instance_id", id, "page", "3", "action", "Next >>").contains("CallPilot"));
		assertTrue(TestServer.wizards("instance_id", id, "page", "4", "action", "<< Back").contains("Software Version"));
		TestServer.wizards("instance_id", id, "page", "3", "action", "Next >>");
		assertTrue(TestServer.wizards("instance_id", id, "page", "4", "action", "Next >>").contains("Summary"));

		Matcher url = Pattern.compile("\"(/WizardResults/\\d+/)Result.html\"")
			.matcher(TestServer.wizards("instance_id", id, "page", "1", "action", "Apply"));
		assertTrue(url.find());
		assertFalse(VMIS.existsQSRunFile());
		String progress = url.group(1) + "Progress.txt";
		await(progress, "Upload: Waiting 480 seconds");
		// The upload's own eight minute wait carries on when interrupted, as its code says.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().startsWith("Application Phase")) t.interrupt();
		String log = await(progress, "a reboot is imminent");
		assertTrue(log, log.contains("Uploading Edge_e1.dat (25Az107) to the MSC"));
		assertTrue(log, log.contains("Explicitly forcing a re-boot."));
		assertTrue(new File(CONST.DIRECTORY_UM + "config", "AppEngHolder.instance").exists());
		Path msc = Paths.get(CONST.DIRECTORY_VOICESOLUTION, "msc-version.txt");
		assertTrue(new String(Files.readAllBytes(msc)).endsWith("25Az107\n"));

		String again = TestServer.wizards("launch", "QStart", "username", "admin", "password", "admin");
		assertTrue(again, again.contains("The Quick Start Wizard has already been run."));
	}
}
