/*
 * Another program's load request (?load=AddUser or ?load=QW) against the running program: it
 * prepares a wizard instance on the device stand-in (the system name set to a new value), sends
 * user, password, server and the instance serialized, and prints the results URL it answers.
 */
package examples;

import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import appengine.WizardInstance;
import vmis.VMIS;

public class LoadExample
{
	public static void main(String[] args) throws Exception
	{
		String wizards = (0 < args.length) ? args[0] : "http://localhost:8080/Programming/Wizards";
		String kind = (1 < args.length) ? args[1] : "AddUser";
		String name = (2 < args.length) ? args[2] : "Loaded";

		WizardInstance wi = new WizardInstance(0, kind, "127.0.0.1", "admin", "admin");
		wi.wizard_title = "Loaded Wizard";
		wi.vmis = new VMIS("127.0.0.1", "admin", "admin");
		wi.vmis.VMIS_SetValue("System|Identification|Info|Name", name, "GenDataNode");

		HttpURLConnection c = (HttpURLConnection) new URL(wizards + "?load=" + kind).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		try (ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream())) {
			out.writeObject("admin");
			out.writeObject("admin");
			out.writeObject("127.0.0.1");
			out.writeObject(wi);
		}
		System.out.println(new String(c.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).trim());
		// The error log's worker thread never ends.
		System.exit(0);
	}
}
