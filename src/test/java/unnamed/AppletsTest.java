/*
 * Drives the two applets without a browser. Each applet gets a proxy stub that answers its page
 * URL and instance_id and records every showDocument call in the queue. One test checks that a
 * wizard page names SubmitToServer in applets.jar and that the jar holds both applet classes, one
 * calls Send against a launched wizard, and one shortens Refresher's wait and expects it to ask
 * for its own page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

public class AppletsTest
{
	private static final String ITEM = "Services|KSU||TelephonyFeatures|SysProg|FeatureSettings|S1|BackgroundMusic";

	/**
	 * JUnit builds a new test object for each test, so each test starts with an empty queue.
	 */
	private final BlockingQueue<Object> shown = new LinkedBlockingQueue<>();

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	/** The browser around an applet: its page, its instance_id parameter, and showDocument. */
	private AppletStub browser(String page, String instance_id) throws Exception
	{
		URL url = new URL(page);
		// The proxy is both stub and context, so getAppletContext returns it and showDocument
		// reaches the same handler; every other method returns null.
		return (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, method, a) -> {
				switch (method.getName()) {
					case "getDocumentBase": return url;
					case "getParameter": return "instance_id".equals(a[0]) ? instance_id : null;
					case "getAppletContext": return proxy;
					case "isActive": return true;
					case "showDocument": shown.add(a[0]); return null;
					default: return null;
				}
			});
	}

	@Test
	public void pageNamesTheAppletThatTheCodebaseServes() throws Exception
	{
		String login = TestServer.wizards("launch", "TrunkMod", "username", "admin", "password", "admin");
		Matcher m = Pattern.compile("instance_id=(\\d+)").matcher(login);
		assertTrue(login, m.find());
		String page = TestServer.wizards("instance_id", m.group(1), "page", "1", "action", "reload");
		assertTrue(page, page.contains("CODE=\"unnamed.SubmitToServer.class\" CODEBASE=\"/java\" ARCHIVE=\"applets.jar\""));

		// The jar is read as text; entry names in a zip are stored uncompressed, so the class
		// paths can be found in it.
		String jar = TestServer.get("/java/applets.jar");
		assertTrue(jar.contains("unnamed/SubmitToServer.class"));
		assertTrue(jar.contains("unnamed/Refresher.class"));
	}

	@Test
	public void sendAnswersTheUpdateOfARunningWizard() throws Exception
	{
		String login = TestServer.wizards("launch", "TrunkMod", "username", "admin", "password", "admin");
		Matcher m = Pattern.compile("instance_id=(\\d+)").matcher(login);
		assertTrue(login, m.find());
		String url = TestServer.url("/Programming/Wizards?instance_id=" + m.group(1) + "&page=1&action=reload");

		SubmitToServer applet = new SubmitToServer();
		applet.setStub(browser(url, m.group(1)));
		// the test wizard asks every page to reload after a change: answer 2
		assertEquals("2", applet.Send(url, "S", ITEM, "Y", "GenDataNode").trim());
		// The value "maybe" is refused, and a refusal answers starting with 3.
		assertTrue(applet.Send(url, "S", ITEM, "maybe", "GenDataNode").startsWith("3"));
	}

	@Test
	public void refresherAsksToShowItsOwnPage() throws Exception
	{
		// sleep_interval is a static long read and written by reflection: get(null) keeps the
		// 30-second value and 100 ms is set for the test.
		Field interval = Refresher.class.getDeclaredField("sleep_interval");
		interval.setAccessible(true);
		Object thirty_seconds = interval.get(null);
		interval.set(null, 100L);
		try {
			String results = TestServer.url("/WizardResults/1/Result.html");
			Refresher applet = new Refresher();
			applet.setStub(browser(results, null));
			applet.start();
			// poll returns null after 10 seconds, which fails the comparison instead of hanging
			// the test.
			assertEquals(new URL(results), shown.poll(10, TimeUnit.SECONDS));
		}
		finally {
			// Restored in finally, so later code sees the 30-second wait even when the assertion
			// fails.
			interval.set(null, thirty_seconds);
		}
	}
}
