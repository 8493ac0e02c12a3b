/*
 * Chooses Template 2 in the Edit Template wizard, renames it and applies, then reads the name from
 * the device; a second test expects a hotline number with a dot in it to be refused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import vmis.VMIS;

public class EditTemplateWizardTest
{
	private static final String NAME = "Diagnostics|WizSt|T|T[2]|Description|S|Templatename";

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void renamesTheChosenTemplateOnTheDevice() throws Exception
	{
		String id = WizardWalk.launch("EditTelTemp");
		assertEquals("1",
			WizardWalk.update(id, "NMIS1|EditTemplate|S|TemplateSelect", "Template 2 - Support", "NmisDataNode"));

		String page2 = WizardWalk.page(id, 1, "Next >>");
		assertTrue(page2, page2.contains(NAME));
		// The template's own item is written as GenDataNode, while the selection above went as
		// NmisDataNode.
		WizardWalk.update(id, NAME, "Help Desk", "GenDataNode");

		// applyAndWait returns the results page, which must report no errors before the device is
		// read.
		assertTrue(WizardWalk.applyAndWait(id).contains("No errors."));
		VMIS device = new VMIS("localhost", "admin", "admin");
		assertEquals("Help Desk", device.VMIS_GetValue(NAME, "GenDataNode"));
	}

	@Test
	public void refusesAHotlineNumberThatIsNotPlainDigits() throws Exception
	{
		String id = WizardWalk.launch("EditTelTemp");
		WizardWalk.update(id, "NMIS1|EditTemplate|S|TemplateSelect", "Template 2 - Support", "NmisDataNode");
		String answer = WizardWalk.update(id, "Diagnostics|WizSt|T|T[2]|Capabilities|Hotline|S|HLExternalNo",
			"12.5", "GenDataNode");
		// A refusal answers starting with 3 and names the rule that was broken.
		assertTrue(answer, answer.startsWith("3") && answer.contains("Only digits"));
	}
}
