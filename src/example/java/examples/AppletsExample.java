/*
 * Does a browser's part for the two applets of the pages, against the running program: it gives
 * SubmitToServer the instance_id parameter of a running wizard, calls Send and prints the answer;
 * then it starts Refresher on a results page and prints the document the applet asks to show.
 */
package examples;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.Refresher;
import unnamed.SubmitToServer;

public class AppletsExample
{
	public static void main(String[] args) throws Exception
	{
		if (7 != args.length) {
			System.out.println("arguments: <wizard page URL> <instance_id> <AT> <P> <V> <DT> <results page URL>");
			return;
		}
		// The applets are panels that are never shown, but AWT refuses any panel when headless.
		System.setProperty("java.awt.headless", "false");
		BlockingQueue<Object> shown = new LinkedBlockingQueue<>();

		SubmitToServer submit = new SubmitToServer();
		submit.setStub(browser(new URL(args[0]), args[1], shown));
		System.out.println("Send answered: " + submit.Send(args[0], args[2], args[3], args[4], args[5]).trim());

		Refresher refresher = new Refresher();
		refresher.setStub(browser(new URL(args[6]), null, shown));
		System.out.println("Refresher started, it waits 30 seconds ...");
		refresher.start();
		System.out.println("Refresher asks to show: " + shown.take());
	}

	/** The browser around an applet: the page it is on, its instance_id parameter, and showDocument. */
	private static AppletStub browser(URL page, String instance_id, BlockingQueue<Object> shown)
	{
		return (AppletStub) Proxy.newProxyInstance(AppletsExample.class.getClassLoader(),
			new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, method, a) -> {
				switch (method.getName()) {
					case "getDocumentBase": return page;
					case "getParameter": return "instance_id".equals(a[0]) ? instance_id : null;
					case "getAppletContext": return proxy;
					case "isActive": return true;
					case "showDocument": shown.add(a[0]); return null;
					default: return null;
				}
			});
	}
}
