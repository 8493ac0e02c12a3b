/*
 * Tests that a wizard queue saved before a reboot is picked up by a freshly started JVM, and how
 * saved passwords are serialized. A shared test server starts once before the tests, and the saved
 * queue is forgotten after them. load posts a serialized login and wizard instance, and the first
 * test follows the returned results page through its progress file. main runs in the restarted
 * JVM, which that test launches as a child process.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import appengine.WizardInstance;
import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.base.CONST;

public class RebootResumeTest
{
	/**
	 * Both files sit in the password directory: the first test expects both once a reboot is
	 * announced, and the third checks the permissions of the second.
	 */
	private static final File SAVED_QUEUE = new File(AMISplaceholder.PASSWORD_SERIALIZED_DIRECTORY, "AppEngHolder.instance");
	private static final File PASSWORD_STACK = new File(AMISplaceholder.PASSWORD_SERIALIZED_DIRECTORY, "AMISplaceholder.stack");

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@AfterClass
	public static void forgetSavedQueue()
	{
		WizardWalk.forgetSavedQueue();
	}

	/** What another program sends with ?load=: user, password, server and the wizard instance. */
	static String load(String kind, Object instance) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the stream in the try flushes it, so toByteArray below holds all four objects.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject("admin");
			out.writeObject("admin");
			out.writeObject("localhost");
			out.writeObject(instance);
		}
		HttpURLConnection c = (HttpURLConnection) new URL(TestServer.url("/Programming/Wizards?load=" + kind)).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		c.getOutputStream().write(bytes.toByteArray());
		// The trimmed body is used by the first test as the results page address.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).trim();
	}

	static WizardInstance instance(VMIS vmis)
	{
		WizardInstance wi = new WizardInstance(0, "QStart", "localhost", "admin", "admin");
		wi.vmis = vmis;
		return wi;
	}

	@Test
	public void savedQueueResumesOnTheSameResultsPageAfterARestart() throws Exception
	{
		VMIS vmis = new VMIS("localhost", "admin", "admin");
		// A queued Reboot invoke is what the progress log is then awaited to announce.
		vmis.VMIS_UpdateInvokeCount("System|Logoff|Reboot", 1, "GenMenuItemNode");
		vmis.VMIS_SetValue("Services|DNS|Resources|Domain", "resumed.example.net", "GenDataNode");
		String results = load("QW", instance(vmis));
		// The progress log sits beside the results page, so .../Result.html becomes
		// .../Progress.txt.
		String progress = results.replace("Result.html", "Progress.txt");
		WizardWalk.await(progress, "a reboot is imminent");
		assertTrue(SAVED_QUEUE.exists() && PASSWORD_STACK.exists());

		// The program stopped and started again: a second JVM on the same server folders.
		Process restarted = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), "-D" + CONST.SERVER_ROOT_PROPERTY + "="
			+ System.getProperty(CONST.SERVER_ROOT_PROPERTY), RebootResumeTest.class.getName())
			.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// The child JVM shares the class path and server root property, so it finds the same saved
		// files. It is destroyed even when the wait or the assertion fails.
		try {
			String log = WizardWalk.await(progress, "Blocking until typical reboot time");
			assertTrue(log, log.contains("Re-opening progress file (after reboot.)"));
		}
		finally {
			restarted.destroy();
		}
	}

	@Test
	public void eachSavedSessionGetsItsOwnPasswordBackOnce() throws Exception
	{
		WizardWalk.forgetSavedQueue();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(new AMISplaceholder("localhost", "admin", "admin"));
			out.writeObject(new AMISplaceholder("localhost", "USERNAME", "PASSWORD"));
		}
		// Restored in the order saved, as the queue is.
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals("admin", ((AMISplaceholder) in.readObject()).password);
		assertEquals("PASSWORD", ((AMISplaceholder) in.readObject()).password);
		// Each password is handed out once: a second restore finds none left.
		in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals("", ((AMISplaceholder) in.readObject()).password);
	}

	@Test
	public void theSavedPasswordsAreReadableByTheServerAlone() throws Exception
	{
		WizardWalk.forgetSavedQueue();
		// The bytes are discarded. The assertion reads the password stack file that serializing
		// leaves behind, and expects owner read and write only.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new AMISplaceholder("localhost", "admin", "admin"));
		assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(PASSWORD_STACK.toPath())));
	}

	/**
	 * The restarted program: the web application restores its saved queue; the minute's pause
	 * before it resumes is cut short (its code carries on when interrupted).
	 */
	public static void main(String[] args) throws Exception
	{
		TestServer.start();
		// Polls every 100 ms until the thread is found. The sleep in the update part still runs
		// once after the interrupt, before the loop exits.
		for (boolean paused = false; !paused; Thread.sleep(100))
			for (Thread t : Thread.getAllStackTraces().keySet())
				if ("AppEngHolder initialization".equals(t.getName())) {
					t.interrupt();
					paused = true;
				}
		// Keeps this JVM alive so its server can carry on with the resumed queue until the parent
		// test destroys the process.
		Thread.sleep(Long.MAX_VALUE);
	}
}
