/*
 * Stand-in for the voicemail system of the telephone system: its own web interface on this
 * machine (http://localhost:6800/Voicemail-cgi-bin/F983Wui.exe), as far as the voicemail
 * initialization reads and posts it. Until installed, a GET answers the quick install page; the
 * install post makes it initialized, after which a GET answers the administration login page.
 * The login takes the current password (0000 at first), a wrong one is refused; the password
 * change sets a new one. Each page carries the next SecCon/AppCon tokens: as hidden fields
 * (NAME=SecCon value=...>) on the install and login pages, in a link (?SecCon=...&AppCon=...")
 * after the login. Held in memory; started with the device (DeviceStandIn).
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class VoicemailStandIn implements HttpHandler
{
	private static final String PATH = "/Voicemail-cgi-bin/F983Wui.exe";

	private boolean initialized;
	private String password = "0000";
	private int context;

	/** Serves on localhost:6800; when the port is taken, another instance already serves it. */
	static void start()
	{
		Thread thread = new Thread(() -> {
			try {
				HttpServer server = HttpServer.create(
					new InetSocketAddress(InetAddress.getLoopbackAddress(), 6800), 0);
				server.createContext(PATH, new VoicemailStandIn());
				server.start();
			} catch (IOException taken) {
			}
		});
		thread.setDaemon(true); // its server threads inherit this, so they keep no program running
		thread.start();
	}

	public synchronized void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new HashMap<>();
		try (InputStream in = exchange.getRequestBody()) {
			for (String pair : new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).split("&")) {
				String[] kv = pair.split("=", 2);
				if (2 == kv.length) form.put(kv[0], URLDecoder.decode(kv[1], "ISO-8859-1"));
			}
		}
		String body;
		if (form.containsKey("InstallVM")) {
			initialized = true;
			body = formPage("Administration Login", "Password");
		} else if (form.containsKey("LoginEnter")) {
			body = password.equals(form.get("Password")) ? linkPage("Main Menu")
				: "<HTML><BODY><H2>Administration Login</H2>Invalid password.</BODY></HTML>";
		} else if (form.containsKey("ChangeLoginPasswordNodeEnter")
				&& null != form.get("LoginPassword") && form.get("LoginPassword").equals(form.get("LoginConfirmation"))) {
			password = form.get("LoginPassword");
			body = linkPage("Password changed");
		} else if (!form.isEmpty()) {
			body = "<HTML><BODY>Request refused.</BODY></HTML>";
		} else {
			body = initialized ? formPage("Administration Login", "Password")
				: formPage("Quick Install Wizard", "AttendantDN");
		}
		byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
		exchange.getResponseHeaders().set("Content-Type", "text/html");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String formPage(String title, String field)
	{
		++context;
		return "<HTML><HEAD><TITLE>" + title + "</TITLE></HEAD><BODY><H2>" + title + "</H2>\n"
			+ "<FORM METHOD=POST ACTION=" + PATH + ">\n"
			+ "<INPUT TYPE=hidden NAME=SecCon value=S" + context + ">\n"
			+ "<INPUT TYPE=hidden NAME=AppCon value=A" + context + ">\n"
			+ "<INPUT TYPE=text NAME=" + field + "> <INPUT TYPE=submit NAME=Submit VALUE=Submit>\n"
			+ "</FORM></BODY></HTML>";
	}

	private String linkPage(String title)
	{
		++context;
		return "<HTML><HEAD><TITLE>" + title + "</TITLE></HEAD><BODY><H2>" + title + "</H2>\n"
			+ "<A HREF=\"" + PATH + "?SecCon=S" + context + "&AppCon=A" + context + "\">Change password</A>\n"
			+ "</BODY></HTML>";
	}
}
