/*
 * Sends load requests through RebootResumeTest.load: an AddUser instance, expecting a results URL
 * and a completed apply that leaves the name Loaded on the device, and a File, expecting an empty
 * answer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import vmis.VMIS;

public class LoadRequestTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void loadAnswersResultsUrlAndItsApplyCompletes() throws Exception
	{
		VMIS vmis = new VMIS("localhost", "admin", "admin");
		vmis.VMIS_SetValue("System|Identification|Info|Name", "Loaded", "GenDataNode");
		String results = RebootResumeTest.load("AddUser", RebootResumeTest.instance(vmis));
		assertTrue(results, results.matches("/WizardResults/\\d+/Result.html"));
		WizardWalk.await(results, "Completed");
		assertEquals("Loaded", new VMIS("localhost", "admin", "admin")
			.VMIS_GetValue("System|Identification|Info|Name", "GenDataNode"));
	}

	@Test
	public void loadRefusesClassesOutsideTheProgram() throws Exception
	{
		// A java.io.File is not one of the program's classes, so the load answers nothing.
		assertEquals("", RebootResumeTest.load("QW", new File("wizard")));
	}
}
