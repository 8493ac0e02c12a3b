/*
 * Runs the web application in an embedded Jetty server, started once per JVM on a port the system
 * picks, and gives tests plain-text HTTP access to it. start fills the static server and port.
 * url, wizards, get and request all build on that port, so start must come first; before it, url
 * gives port 0. wizards encodes name and value pairs into a query for the wizards servlet, and
 * request sends a GET, or a POST when a body is given.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

import vmis.base.CONST;

/** The web application as the container runs it (its web.xml), on a free port of this machine. */
public final class TestServer
{
	private static Server server;
	private static int port;

	private TestServer()
	{
	}

	public static synchronized void start() throws Exception
	{
		// A second call does nothing, and synchronized makes concurrent callers share a single
		// server.
		if (null != server) return;
		// Port 0 lets the system choose a free port, which is read back once the server has
		// started.
		server = new Server(0);
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		// Parent-first class loading makes the web application use the test classpath's classes,
		// so the tests and the servlets share the same classes and static state.
		app.setParentLoaderPriority(true);
		// Resources are searched in the listed order, so a path in src/main/webapp wins over the
		// same path in target/applets.
		app.setBaseResource(new ResourceCollection(new String[] {"src/main/webapp", "target/applets"}));
		WebAppContext results = new WebAppContext(CONST.DIRECTORY_WIZARD_RESULTS, "/WizardResults");
		HandlerList handlers = new HandlerList();
		// The handler list tries the results context, which serves only /WizardResults, before the
		// root application.
		handlers.addHandler(results);
		handlers.addHandler(app);
		server.setHandler(handlers);
		server.start();
		port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	public static String url(String path)
	{
		return "http://localhost:" + port + path;
	}

	/** Requests the wizards servlet with the given name and value pairs. */
	public static String wizards(String... params) throws IOException
	{
		StringBuilder query = new StringBuilder();
		// Arguments are taken in pairs and a trailing unpaired one is ignored. For example,
		// ("launch", "Users", "username", "admin") gives launch=Users&username=admin.
		for (int i = 0; i + 1 < params.length; i += 2) {
			query.append(0 == i ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8"))
				.append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return get("/Programming/Wizards" + (0 == query.length() ? "" : "?" + query));
	}

	public static String get(String path) throws IOException
	{
		return request(path, null);
	}

	/** Sends the body, or none, and answers the response's text. */
	public static String request(String path, byte[] body) throws IOException
	{
		HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
		if (null != body) {
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			try (OutputStream out = c.getOutputStream()) { out.write(body); }
		}
		// For a status of 400 or more the body comes from getErrorStream, which can be null. In
		// that case the answer is an empty string.
		try (InputStream in = (400 <= c.getResponseCode()) ? c.getErrorStream() : c.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (null != in) in.transferTo(bytes);
			return bytes.toString(StandardCharsets.ISO_8859_1);
		}
	}
}
