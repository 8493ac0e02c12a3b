/*
 * Walks the NV Template wizard over four pages, renaming template 1 to Lobby desk and its first
 * feature to Do Not Disturb, applies, then launches again to see both values stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class NVTemplateWizardTest
{
	private static final String TEMPLATE = "Diagnostics|WizSt|S|S[1]|";

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void storesTheTemplatesNameAndFeatures() throws Exception
	{
		String id = WizardWalk.launch("NVTemplate");
		assertTrue(WizardWalk.page(id, 1, "reload").contains("Template 1 - Front desk"));
		assertTrue(WizardWalk.page(id, 1, "Next >>").contains("VALUE=\"Front desk\""));
		assertEquals("1", WizardWalk.update(id, TEMPLATE + "General|S|Templatename", "Lobby desk", "GenDataNode"));
		assertTrue(WizardWalk.page(id, 2, "Next >>").contains("Feature 2"));
		// The feature name answers 2, asking the page to reload.
		assertEquals("2", WizardWalk.update(id, TEMPLATE + "Features|Feature[1]|S|Name", "Do Not Disturb", "GenDataNode"));
		assertTrue(WizardWalk.page(id, 3, "Next >>").contains("DND"));
		assertTrue(WizardWalk.applyAndWait(id).contains("Completed"));

		// A new instance reads the stored template, so it shows the applied values.
		String again = WizardWalk.launch("NVTemplate");
		assertTrue(WizardWalk.page(again, 1, "reload").contains("Template 1 - Lobby desk"));
		WizardWalk.page(again, 1, "Next >>");
		String features = WizardWalk.page(again, 2, "Next >>");
		assertTrue(features, features.contains("\"Do Not Disturb\" SELECTED") && features.contains("DND"));
	}
}
