package unnamed;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Walks a wizard through the servlet the way its pages do (see TestServer). */
final class Walk
{
	private static final Pattern INSTANCE = Pattern.compile("instance_id=(\\d+)");
	private static final Pattern RESULTS = Pattern.compile("\"(/WizardResults/\\d+/Result\\.html)\"");

	private Walk()
	{
	}

	/** Logs in as admin and launches the wizard; answers its instance id. */
	static String launch(String wizard) throws IOException
	{
		String page = TestServer.wizards("launch", wizard, "username", "admin", "password", "admin");
		Matcher m = INSTANCE.matcher(page);
		if (!m.find()) throw new AssertionError("no instance launched: " + page);
		return m.group(1);
	}

	/** A navigation request (reload, Print, Next >>, << Back, Cancel, Apply) from a page. */
	static String page(String id, int page, String action) throws IOException
	{
		return TestServer.wizards("instance_id", id, "page", String.valueOf(page), "action", action);
	}

	/** A value update as a page's SubmitSet sends it: the value in quotes. */
	static String update(String id, String at, String path, String value, String type) throws IOException
	{
		return TestServer.wizards("action", "update", "instance_id", id, "AT", at, "P", path,
			"V", "\"" + value + "\"", "DT", type).trim();
	}

	/** Applies from the page and answers the results page once the apply has ended. */
	static String apply(String id, int page) throws Exception
	{
		String answer = page(id, page, "Apply");
		Matcher m = RESULTS.matcher(answer);
		if (!m.find()) throw new AssertionError("apply not started: " + answer);
		for (int i = 0; i < 240; i++) {
			String result = TestServer.get(m.group(1));
			if (result.contains("Results - Completed") || result.contains("Results - Failed")) return result;
			Thread.sleep(250);
		}
		throw new AssertionError("apply did not end: " + m.group(1));
	}
}
