package vmis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VMIStesterTest
{
	@Test
	public void reportsASessionWithTheHostOfItsFirstArgument() throws Exception
	{
		// The original streams are kept so that finally restores them even if main throws.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream(), errors = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(errors, true));
		try {
			VMIStester.main(new String[] {"127.0.0.1"});
		}
		finally {
			System.setOut(out);
			System.setErr(err);
		}
		assertEquals("", errors.toString());
		assertTrue(printed.toString(), printed.toString().startsWith("Got VMIS object OK."));
	}
}
