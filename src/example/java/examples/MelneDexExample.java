/*
 * Uses the public calls that every wizard engine offers (melnedex.CmdLineMelneDex) against the
 * device stand-in on this machine: creates a wizard instance and its engine, lists the options of
 * an option-list item, sets a value and applies, printing the results URL.
 */
package examples;

import java.util.Arrays;

import appengine.AppEngHolder;
import appengine.WizardInstance;
import melnedex.CmdLineMelneDex;
import melnedex.TestAggregationEngine;

public class MelneDexExample
{
	public static void main(String[] args) throws Exception
	{
		String item = "Services|KSU||TelephonyFeatures|SysProg|FeatureSettings|S1|BackgroundMusic";
		WizardInstance wi = new WizardInstance(1, "TrunkMod", "127.0.0.1", "admin", "admin");
		CmdLineMelneDex engine = new TestAggregationEngine(wi);

		System.out.println("Options of " + item + ": " + Arrays.toString(engine.GetOptions(item)));
		engine.SetValue(item, "Y");
		System.out.println("Set to Y; results URL: " + engine.Apply());

		while (!AppEngHolder.getInstance().isApplicationPhaseQueueEmpty()) Thread.sleep(1000);
		System.out.println("Apply finished.");
		System.exit(0);
	}
}
