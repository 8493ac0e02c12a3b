package melnedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import appengine.AppEngHolder;
import appengine.WizardInstance;
import vmis.VMIS;

public class CmdLineMelneDexTest
{
	private static final String ITEM = "Services|KSU||TelephonyFeatures|SysProg|FeatureSettings|S1|CallQueuingTone";

	@Test
	public void optionsSetValueAndApplyReachTheDevice() throws Exception
	{
		CmdLineMelneDex engine = new TestAggregationEngine(
			new WizardInstance(1, "TrunkMod", "127.0.0.1", "admin", "admin"));
		assertArrayEquals(new String[] {"Y", "N"}, engine.GetOptions(ITEM));
		engine.SetValue(ITEM, "N");
		String results = engine.Apply();
		// The message of a failed assertion is the URL itself.
		assertTrue(results, results.matches("/WizardResults/\\d+/Result.html"));

		// Polls every half second for at most 60 rounds (30 seconds); the assertion below runs
		// even if the queue has not drained by then.
		for (int i = 0; i < 60 && !AppEngHolder.getInstance().isApplicationPhaseQueueEmpty(); i++)
			Thread.sleep(500);
		assertEquals("N", new VMIS("127.0.0.1", "admin", "admin").VMIS_GetValue(ITEM, "GenDataNode"));
	}
}
