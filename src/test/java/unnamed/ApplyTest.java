package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.linar.jintegra.AuthInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	static String find(String regex, String text)
	{
		Matcher m = Pattern.compile(regex).matcher(text);
		assertTrue(text, m.find());
		return m.group(m.groupCount());
	}

	static String launch(String wizard) throws Exception
	{
		return find("instance_id=(\\d+)",
			TestServer.wizards("launch", wizard, "username", "admin", "password", "admin"));
	}

	/** The value update that a page's SubmitSet sends. */
	static String update(String id, String path, String value, String type) throws Exception
	{
		return TestServer.wizards("action", "update", "instance_id", id, "AT", "S", "P", path,
			"V", "\"" + value + "\"", "DT", type).trim();
	}

	/** Applies the instance and follows the returned URL until its results page has finished. */
	static String applyAndWait(String id) throws Exception
	{
		String url = find("\"(/WizardResults/\\d+/Result.html)\"",
			TestServer.wizards("action", "Apply", "page", "1", "instance_id", id));
		String page = TestServer.get(url);
		for (int i = 0; i < 60 && !page.contains("Results - Completed") && !page.contains("Results - Failed"); i++) {
			Thread.sleep(500);
			page = TestServer.get(url);
		}
		return page;
	}

	/** The value the device itself holds for an item of the DNtoPort section. */
	private static String deviceValue(String item) throws Exception
	{
		Object[] out = {null};
		new MIHttp("localhost", new AuthInfo("localhost", "admin", "admin")).getData(
			new String[] {"Diagnostics", "KSU|Maintenance", "DNtoPort", "", "", "", "S1", "", ""}, out);
		for (Object row : (Object[]) out[0])
			if (item.equals(((String[]) row)[8])) return ((String[]) row)[1];
		return null;
	}

	@Test
	public void applyCompletesAndTheDeviceAnswersTheNewValue() throws Exception
	{
		String id = launch("DS30");
		assertEquals("1", update(id, DN_TO_PORT + "InputDN", "345", "GenDataNode"));
		String page = applyAndWait(id);
		assertTrue(page, page.contains("Results - Completed") && page.contains("No errors."));
		assertEquals("345", deviceValue("InputDN"));
	}

	@Test
	public void aChangeTheDeviceRefusesIsListedOnTheApplyErrorsPage() throws Exception
	{
		String id = launch("DS30");
		assertEquals("1", update(id, DN_TO_PORT + "OutputPort", "7", "GenDataNode"));
		String page = applyAndWait(id);
		assertTrue(page, page.contains("Results - Completed") && page.contains("1 Apply error"));
		String errors = TestServer.get(find("window.open\\( '([^']+)' \\)", page));
		assertTrue(errors, errors.contains(DN_TO_PORT + "OutputPort") && errors.contains("No such item 'OutputPort'"));
	}
}
