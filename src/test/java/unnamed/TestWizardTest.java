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
		String id = Walk.launch("TrunkMod");
		String page = Walk.page(id, 1, "reload");
		// without the CallPilot manager answering, the system counts as initialized
		assertTrue(page, page.contains("already initialized"));
		assertTrue(Walk.apply(id, 1).contains("No errors."));
	}
}
