package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class TestWizardTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void showsTheCallPilotStateAndApplies() throws Exception
	{
		String id = ApplyTest.launch("TrunkMod");
		String page = TestServer.wizards("instance_id", id, "page", "1", "action", "reload");
		// without the CallPilot manager answering, the system counts as initialized
		assertTrue(page, page.contains("already initialized"));
		assertTrue(ApplyTest.applyAndWait(id).contains("No errors."));
	}
}
