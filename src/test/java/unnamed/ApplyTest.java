/*
 * Launches the DS30 wizard, updates one DNtoPort item, applies and waits for the results page,
 * then checks either the value the device holds or the apply errors page that the results page
 * opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.linar.jintegra.AuthInfo;

import org.junit.BeforeClass;
import org.junit.Test;

/** Apply from a wizard to the results page, and what the device answers afterwards. */
public class ApplyTest
{
	private static final String DN_TO_PORT = "Diagnostics|KSU||Maintenance|DNtoPort|S1|";

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	/** The value the device itself holds for an item of the DNtoPort section. */
	private static String deviceValue(String item) throws Exception
	{
		Object[] out = {null};
		// getData puts its rows into out[0]; each row is a string array.
		new MIHttp("localhost", new AuthInfo("localhost", "admin", "admin")).getData(
			new String[] {"Diagnostics", "KSU|Maintenance", "DNtoPort", "", "", "", "S1", "", ""}, out);
		// Column 8 holds the item name and column 1 its value; null is returned when no row names
		// the item.
		for (Object row : (Object[]) out[0])
			if (item.equals(((String[]) row)[8])) return ((String[]) row)[1];
		return null;
	}

	@Test
	public void applyCompletesAndTheDeviceAnswersTheNewValue() throws Exception
	{
		String id = WizardWalk.launch("DS30");
		assertEquals("1", WizardWalk.update(id, DN_TO_PORT + "InputDN", "345", "GenDataNode"));
		String page = WizardWalk.applyAndWait(id);
		assertTrue(page, page.contains("Results - Completed") && page.contains("No errors."));
		assertEquals("345", deviceValue("InputDN"));
	}

	@Test
	public void aChangeTheDeviceRefusesIsListedOnTheApplyErrorsPage() throws Exception
	{
		String id = WizardWalk.launch("DS30");
		// The wizard takes OutputPort (answer 1), and only the device refuses it at apply time.
		assertEquals("1", WizardWalk.update(id, DN_TO_PORT + "OutputPort", "7", "GenDataNode"));
		String page = WizardWalk.applyAndWait(id);
		assertTrue(page, page.contains("Results - Completed") && page.contains("1 Apply error"));
		// The errors page URL is taken from the window.open call on the results page.
		String errors = TestServer.get(WizardWalk.find("window.open\\( '([^']+)' \\)", page));
		assertTrue(errors, errors.contains(DN_TO_PORT + "OutputPort") && errors.contains("No such item 'OutputPort'"));
	}
}
