/*
 * Helpers that send the requests the wizard pages send and pull results out of the answers. launch
 * returns the instance id that page, update and apply need. apply returns the results address that
 * awaitEnd polls, and await polls any file in that results folder.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vmis.AMISplaceholder;

/** Walks a wizard through the servlet the way its pages do: launch, page actions, updates, apply. */
final class WizardWalk
{
	private WizardWalk()
	{
	}

	/** The last group of the regular expression's first match in the text. */
	static String find(String regex, String text)
	{
		// With no match, the error carries the whole response so that a failing test shows it.
		Matcher m = Pattern.compile(regex).matcher(text);
		if (!m.find()) throw new AssertionError(text);
		// group(groupCount) is the last group, or the whole match when the pattern has none. For
		// example, "instance_id=(\\d+)" on "x?instance_id=12&y" gives "12".
		return m.group(m.groupCount());
	}

	/** Launches the wizard as admin and answers its instance id. */
	static String launch(String name) throws IOException
	{
		return find("instance_id=(\\d+)",
				TestServer.wizards("launch", name, "username", "admin", "password", "admin"));
	}

	/** A navigation action ("reload", "Next >>", "<< Back") from the given page. */
	static String page(String id, int page, String action) throws IOException
	{
		return TestServer.wizards("instance_id", id, "page", "" + page, "action", action);
	}

	/** A value update as the page's SubmitSet sends it. */
	static String update(String id, String path, String value, String type) throws IOException
	{
		// The value is sent wrapped in double quotes, so "222" goes out as V="222". The answer is
		// trimmed before it is compared.
		return TestServer.wizards("action", "update", "instance_id", id, "AT", "S", "P", path,
				"V", "\"" + value + "\"", "DT", type).trim();
	}

	/** Applies the wizard and answers the address of its results page. */
	static String apply(String id) throws IOException
	{
		return find("href = \"(/WizardResults/\\d+/Result.html)\"",
				TestServer.wizards("action", "Apply", "page", "1", "instance_id", id));
	}

	/** Applies the wizard and answers its results page once the apply has ended. */
	static String applyAndWait(String id) throws Exception
	{
		return awaitEnd(apply(id), 30);
	}

	/** Polls a results page until its apply has ended, for at most the given seconds. */
	static String awaitEnd(String results, int seconds) throws Exception
	{
		// The loop makes ten polls per second, 100 ms apart, so 30 seconds means up to 300
		// requests. A failure fetches the page once more for the message.
		for (int i = 0; i < 10 * seconds; i++) {
			String page = TestServer.get(results);
			if (page.contains("Results - Completed") || page.contains("Results - Failed")) return page;
			Thread.sleep(100);
		}
		throw new AssertionError("The apply did not end: " + TestServer.get(results));
	}

	/** Polls a results folder's file until it holds the text (or the apply gives up). */
	static String await(String url, String text) throws Exception
	{
		String page = "";
		// The loop sleeps before each fetch and makes up to 600 tries, about 60 seconds, before
		// failing with the last text it read.
		for (int i = 0; i < 600 && !page.contains(text); i++) {
			Thread.sleep(100);
			page = TestServer.get(url);
		}
		if (!page.contains(text)) throw new AssertionError(page);
		return page;
	}

	/** Forgets an apply queue saved for a reboot, so that later starts of the test server do not resume it. */
	static void forgetSavedQueue()
	{
		// The password file is deleted as well, so a saved queue is never left without its
		// passwords or the other way round.
		new File(AMISplaceholder.PASSWORD_SERIALIZED_DIRECTORY, "AppEngHolder.instance").delete();
		new File(AMISplaceholder.PASSWORD_SERIALIZED_FILENAME).delete();
	}
}
