/*
 * Runs DECTDialingPlan as a separate java process and types answers at its console prompts. A
 * daemon thread copies the process output into a StringBuffer. answer waits on that buffer for a
 * prompt and then writes a line, and exitValue closes input and waits for the exit. Each test
 * first deletes the rules file, so it proves what this run alone wrote.
 */
package vmis.utility.dect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import vmis.base.CONST;

/** DECTDialingPlan run as its user runs it: a program on the console, against this machine. */
public class DECTDialingPlanTest
{
	private static final File RULES = new File(CONST.DIRECTORY_INSTALL + "TONSTAR.txt");

	private Process program;
	/**
	 * StringBuffer is synchronized because the reader thread appends to it while the test thread
	 * searches it.
	 */
	private final StringBuffer output = new StringBuffer();

	@Before
	public void start() throws IOException
	{
		RULES.delete();
		// The child runs with the compiled main classes and the same server root property as this
		// JVM. Its error output is merged into the stream that the reader copies.
		program = new ProcessBuilder("java", "-D" + CONST.SERVER_ROOT_PROPERTY + "=" + System.getProperty(CONST.SERVER_ROOT_PROPERTY),
			"-cp", "target/classes", "vmis.utility.dect.DECTDialingPlan", "127.0.0.1").redirectErrorStream(true).start();
		Thread reader = new Thread(() -> {
			try (InputStream in = program.getInputStream()) {
				// Each byte is appended as one char, which is exact for ASCII output.
				for (int c; -1 != (c = in.read()); ) output.append((char) c);
			} catch (IOException e) {
			}
		});
		// As a daemon, the reader cannot keep the test JVM alive.
		reader.setDaemon(true);
		reader.start();
	}

	/** Waits for the prompt, then types the line. */
	private void answer(String prompt, String line) throws Exception
	{
		// The wait is up to 300 polls of 100 ms, about 30 seconds. The whole output so far is
		// searched, so a prompt printed earlier counts again.
		for (int i = 0; i < 300 && -1 == output.indexOf(prompt); i++) Thread.sleep(100);
		assertTrue(output.toString(), -1 != output.indexOf(prompt));
		OutputStream in = program.getOutputStream();
		in.write((line + "\n").getBytes());
		in.flush();
	}

	private int exitValue() throws Exception
	{
		// Closing input gives the program end of input, so a further read cannot block forever.
		program.getOutputStream().close();
		program.waitFor();
		// The pause lets the reader thread append the last output before the assertions read it.
		Thread.sleep(200);
		return program.exitValue();
	}

	@Test
	public void asksForAnAccountWhenTheDefaultIsRefusedAndWritesTheRulesForTheDevicesDNs() throws Exception
	{
		answer("Username: ", "admin");
		answer("Password: ", "admin");
		answer("Enter the DECT DNs", "597");
		assertEquals(output.toString(), 0, exitValue());
		assertTrue(output.toString(), -1 != output.indexOf("Connected to 'OFFICE1'."));
		String rules = new String(Files.readAllBytes(RULES.toPath()));
		assertTrue(rules, rules.contains("391-2(3)") && rules.contains("598(3)") && rules.contains("*65(3)"));
		// The DN typed at the prompt, 597, must not appear among the written rules.
		assertFalse(rules, rules.contains("597"));
	}

	@Test
	public void aRefusedTypedAccountEndsTheProgram() throws Exception
	{
		answer("Username: ", "admin");
		answer("Password: ", "nimda");
		// A refused typed account must end the program with exit code 1, before any rules file is
		// written.
		assertEquals(output.toString(), 1, exitValue());
		assertTrue(output.toString(), -1 != output.indexOf("Invalid username/password."));
		assertFalse(RULES.exists());
	}
}
