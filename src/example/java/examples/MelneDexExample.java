/*
 * Uses the public calls that every wizard engine offers (melnedex.CmdLineMelneDex) against the
 * device stand-in on this machine: creates a wizard instance and its engine, lists the options of
 * an option-list item, sets a value and applies, printing the results URL.
 */
package examples;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import appengine.WizardInstance;
import melnedex.CmdLineMelneDex;
import melnedex.TestAggregationEngine;
import vmis.base.CONST;

public class MelneDexExample
{
	public static void main(String[] args) throws Exception
	{
		String item = "Services|KSU||TelephonyFeatures|SysProg|FeatureSettings|S1|BackgroundMusic";
		WizardInstance wi = new WizardInstance(1, "TrunkMod", "127.0.0.1", "admin", "admin");
		CmdLineMelneDex engine = new TestAggregationEngine(wi);

		System.out.println("Options of " + item + ": " + Arrays.toString(engine.GetOptions(item)));
		engine.SetValue(item, "Y");
		String results = engine.Apply();
		System.out.println("Set to Y; results URL: " + results);

		// The apply runs in this program: wait until its results page is Completed or Failed (the
		// error log's worker thread never ends, so the program then exits itself).
		File page = new File(CONST.DIRECTORY_WIZARD_RESULTS, results.substring("/WizardResults/".length()));
		String title;
		do {
			Thread.sleep(500);
			title = Files.readString(page.toPath(), StandardCharsets.ISO_8859_1).replaceAll("(?s).*<TITLE>|</TITLE>.*", "");
		} while (title.endsWith("Queued") || title.endsWith("In Progress"));
		System.out.println(title + " (" + page + ")");
		System.exit(0);
	}
}
