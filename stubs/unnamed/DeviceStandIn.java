/*
 * Stand-in for the telephone system itself (a device): its accounts and its tree of pages, each
 * with a list of child pages, sections of data items and drop-down menus, held in memory and
 * loaded from device.txt beside this file. Setting data, adding or deleting children and
 * invoking a set copy or a DN change change that state, so a later read answers the change; a
 * cold start (Startup) leaves the telephony pages unanswered for a minute, as the system restarts. It
 * answers only for this machine's own names and addresses, and fails any other host the way an
 * unreachable one fails. Where the system property device.state names a file, the device keeps
 * its state there after each change and starts from it, so that the state outlives a restart of
 * the program (the server's reboot) as the telephone system's does.
 */
package unnamed;

import com.linar.jintegra.AuthInfo;
import com.linar.jintegra.AutomationException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.NoRouteToHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceStandIn implements Serializable
{
	private static final String[] OK = {"0", "OK"};
	private static final String CUSTOM = "custom";
	private static final int LABEL = 0, VALUE = 1, CONFIG_TYPE = 2, REF_1 = 8, REF_2 = 9, FIELDS = 12;

	private static DeviceStandIn device;

	/** A page of the device: its child pages, its sections of data items and its menus. */
	private static class Page implements Serializable
	{
		final List<String[]> children = new ArrayList<>();
		final Map<String, List<String[]>> sections = new LinkedHashMap<>();
		final Map<String, List<String[]>> menus = new LinkedHashMap<>();
		/**
		 * The name of a child that "add" creates, "%s" standing for the added value and "%i" for
		 * its number as the device counts (digits as written, one letter from A as 0), "%i-1" one
		 * less.
		 */
		String addName;
		/** The label of a child that "add" creates. */
		String addLabel = "%s";
	}

	private final Map<String, String[]> accounts = new HashMap<>();
	private final Map<String, Page> pages = new HashMap<>();
	private final Map<String, List<String[]>> menuData = new HashMap<>();
	/** Until then the telephony system restarts after a cold start and answers no data. */
	private long telephony_ready_at;

	/** One logged-in account of the device. */
	public static class Session
	{
		private final boolean may_write;

		Session(boolean may_write)
		{
			this.may_write = may_write;
		}

		public Object getPage(String[] path, Object[] out)
		{
			synchronized (device) { return device.getPage(path, out); }
		}

		public Object getData(String[] path, Object[] out)
		{
			synchronized (device) { return device.getData(path, out); }
		}

		public Object setData(String[] path, Object[][] values) throws IOException
		{
			if (!may_write) return fail("Permission Denied");
			synchronized (device) { return device.save(device.setData(path, values)); }
		}

		public Object getSubMenu(String[] path, Object[] out)
		{
			synchronized (device) { return device.getSubMenu(path, out); }
		}

		public Object getDropDownMenu(String[] path, Object[] out)
		{
			synchronized (device) { return device.getDropDownMenu(path, out); }
		}

		public Object setSubMenuEx(String[] path, Object[][] param) throws IOException
		{
			if (!may_write) return fail("Permission Denied");
			synchronized (device) { return device.save(device.setSubMenuEx(path, param)); }
		}
	}

	static synchronized Session login(String server, AuthInfo auth) throws IOException
	{
		InetAddress address = InetAddress.getByName(server);
		if (!address.isLoopbackAddress() && !address.isAnyLocalAddress()
				&& null == NetworkInterface.getByInetAddress(address))
			throw new NoRouteToHostException("No route to host " + server);
		if (null == device) device = load();
		String[] account = device.accounts.get(auth.username);
		if (null == account || !account[0].equals(auth.password))
			throw new AutomationException("Access is denied.");
		return new Session("rw".equals(account[1]));
	}

	/** Keeps the state in the device.state file, where one is named; answers the status. */
	private Object save(Object status) throws IOException
	{
		String state = System.getProperty("device.state");
		if (null != state)
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(state))) {
				out.writeObject(this);
			}
		return status;
	}

	static String[] head(String[] path, int length)
	{
		String[] result = new String[Math.max(0, length)];
		System.arraycopy(path, 0, result, 0, result.length);
		return result;
	}

	/** The path string of the code: elements joined by "|", a "|" inside an element doubled. */
	private static String key(String[] path)
	{
		StringBuilder sb = new StringBuilder();
		for (String element : path) {
			if (0 < sb.length()) sb.append('|');
			sb.append(element.replace("|", "||"));
		}
		return sb.toString();
	}

	private static String[] fail(String message)
	{
		return new String[] {"1", message};
	}

	/** A telephony page names its one section "S1" or by its own path joined with "|". */
	private List<String[]> section(String[] page_path, String name)
	{
		Page page = pages.get(key(page_path));
		if (null == page) return null;
		if (name.equals(String.join("|", page_path))) name = "S1";
		return page.sections.get(name);
	}

	/** The data rows that a request names: a section of a page, or a menu item's data. */
	private List<String[]> table(String[] path)
	{
		int n = path.length;
		if (4 <= n && CUSTOM.equals(path[n - 4])) return menuData.get(path[n - 3]);
		if (6 > n) return null;
		return section(head(path, n - 6), path[n - 3]);
	}

	private Object getPage(String[] path, Object[] out)
	{
		if (6 > path.length) return fail("No such page");
		Page page = pages.get(key(head(path, path.length - 6)));
		if (null == page) return fail("No such page");
		List<String[]> rows = new ArrayList<>();
		for (String name : page.sections.keySet()) rows.add(new String[] {name, name, "", "", ""});
		out[0] = rows(rows).toArray();
		return OK;
	}

	private Object getData(String[] path, Object[] out)
	{
		if (1 < path.length && path[1].startsWith("KSU|") && System.currentTimeMillis() < telephony_ready_at)
			return fail("The telephony system is starting");
		List<String[]> rows = table(path);
		if (null == rows) return fail("No such section");
		out[0] = rows(rows).toArray();
		return OK;
	}

	private Object setData(String[] path, Object[][] values)
	{
		int n = path.length;
		if (4 <= n && CUSTOM.equals(path[n - 4]) && "".equals(path[n - 3])) {
			String[] item = head(path, n - 4);
			if ("Startup".equals(item[item.length - 1])) telephony_ready_at = System.currentTimeMillis() + 60000;
			if ("ChangeDNs".equals(item[item.length - 1])) {
				Object status = changeDN(item);
				if (OK != status) return status;
			}
			if (6 <= n && "Edit".equals(path[n - 6]) && "SetCopy".equals(path[n - 5]))
				return copySet(head(path, n - 6));
			return OK;
		}
		List<String[]> rows = table(path);
		if (null == rows) return fail("No such section");
		for (Object[] value : values) {
			String name = String.valueOf(value[REF_1]);
			String[] row = null;
			for (String[] candidate : rows)
				if (name.equals(candidate[REF_1]) || name.equals(candidate[REF_2])
						|| name.equals(candidate[LABEL])) row = candidate;
			if (null == row) return fail("No such item '" + name + "'");
			if ("r".equals(row[CONFIG_TYPE])) return fail("'" + name + "' is read-only");
			row[VALUE] = String.valueOf(value[VALUE]);
		}
		return OK;
	}

	/** A set copy: the set's pages below it are copied to the set of the DN its SetCopyDest names. */
	private Object copySet(String[] set)
	{
		List<String[]> data = menuData.get(String.join("|", set) + "|SetCopy");
		Page sets = pages.get(key(head(set, set.length - 1)));
		String dest = null, to = null;
		if (null != data)
			for (String[] row : data) if ("SetCopyDest".equals(row[REF_1])) dest = "DN " + row[VALUE];
		if (null != sets)
			for (String[] child : sets.children) if (child[0].equals(dest)) to = child[1];
		if (null == to) return fail("No destination DN for the set copy");
		String from = key(set) + "|";
		String into = key(head(set, set.length - 1)) + "|" + to + "|";
		for (Map.Entry<String, Page> entry : new ArrayList<>(pages.entrySet())) {
			if (!entry.getKey().startsWith(from)) continue;
			Page copy = pages.computeIfAbsent(into + entry.getKey().substring(from.length()), k -> new Page());
			for (Map.Entry<String, List<String[]>> section : entry.getValue().sections.entrySet())
				copy.sections.put(section.getKey(), rows(section.getValue()));
			copy.children.clear();
			copy.children.addAll(rows(entry.getValue().children));
		}
		return OK;
	}

	private static List<String[]> rows(List<String[]> rows)
	{
		List<String[]> result = new ArrayList<>();
		for (String[] row : rows) result.add(row.clone());
		return result;
	}

	/**
	 * Invoking ChangeDNs renumbers the DN that its menu data names (OldDNDigits) to NewDNDigits;
	 * a DN that already exists is refused. Its data is named by the item's path without the menu.
	 */
	private Object changeDN(String[] item)
	{
		String[] data = head(item, item.length - 1);
		data[data.length - 1] = item[item.length - 1];
		List<String[]> rows = menuData.get(String.join("|", data));
		Page dns = pages.get("Services|KSU||TelephonyFeatures|DNs|TermsNSets");
		if (null == rows || null == dns) return fail("No DNs");
		String from = null, to = null;
		for (String[] row : rows) {
			if ("OldDNDigits".equals(row[REF_1])) from = "DN " + row[VALUE];
			if ("NewDNDigits".equals(row[REF_1])) to = "DN " + row[VALUE];
		}
		String[] set = null;
		for (String[] child : dns.children) {
			if (child[0].equals(to)) return fail("'" + to + "' already exists");
			if (child[0].equals(from)) set = child;
		}
		if (null == set) return fail("No such DN '" + from + "'");
		set[0] = to;
		return OK;
	}

	private Object getSubMenu(String[] path, Object[] out)
	{
		Page page = pages.get(key(path));
		if (null == page) return fail("No such page");
		out[0] = rows(page.children).toArray();
		return OK;
	}

	private Object getDropDownMenu(String[] path, Object[] out)
	{
		Page page = pages.get(key(head(path, path.length - 3)));
		List<String[]> items = (null == page) ? null : page.menus.get(path[path.length - 1]);
		if (null == items) return fail("No such menu");
		out[0] = rows(items).toArray();
		return OK;
	}

	private Object setSubMenuEx(String[] path, Object[][] param)
	{
		int n = path.length;
		String action = path[n - 1];
		if ("delete".equals(action)) {
			Page page = pages.get(key(head(path, n - 2)));
			if (null == page || !page.children.removeIf(c -> c[1].equalsIgnoreCase(path[n - 2])))
				return fail("No such child '" + path[n - 2] + "'");
			return OK;
		}
		Page page = pages.get(key(head(path, n - 1)));
		if (null == page) return fail("No such page");
		if ("deleteall".equals(action)) {
			page.children.clear();
			return OK;
		}
		if ("add".equals(action) && null != page.addName) {
			String value = String.valueOf(param[0][1]);
			String name;
			try {
				name = String.format(number(page.addName, value), value);
			} catch (NumberFormatException e) {
				return fail("'" + value + "' is not a valid entry");
			}
			for (String[] child : page.children)
				if (child[1].equalsIgnoreCase(name)) return fail("'" + value + "' already exists");
			page.children.add(new String[] {String.format(page.addLabel, value), name, "", "ad--", ""});
			return OK;
		}
		return fail("'" + action + "' is not allowed here");
	}

	/** Replaces "%i-1" and "%i" in a name by the added value's number (see Page.addName). */
	private static String number(String format, String value)
	{
		if (!format.contains("%i")) return format;
		int i = value.matches("[A-Za-z]") ? Character.toUpperCase(value.charAt(0)) - 'A' : Integer.parseInt(value);
		return format.replace("%i-1", String.valueOf(i - 1)).replace("%i", String.valueOf(i));
	}

	/**
	 * The device as its device.state file keeps it, or else as device.txt describes it; the
	 * device's voicemail system and DECT console start with it.
	 */
	private static DeviceStandIn load() throws IOException
	{
		DeviceStandIn d = new DeviceStandIn();
		String state = System.getProperty("device.state");
		if (null != state && new File(state).exists())
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(state))) {
				d = (DeviceStandIn) in.readObject();
			} catch (ClassNotFoundException e) {
				throw new IOException(e);
			}
		else read(d);
		VoicemailStandIn.start(); // the telephone system comes with its voicemail system
		// The DECT module's maintenance console, on the port that the device names.
		Page dect = d.pages.get("Services|DECT");
		if (null != dect && dect.sections.containsKey("MCService"))
			for (String[] row : dect.sections.get("MCService"))
				if ("TCPPort".equals(row[REF_1])) DECTConsoleStandIn.start(row);
		return d;
	}

	/**
	 * Reads device.txt: "account NAME PASSWORD rw|r", "page PATH" (the page that the lines below
	 * fill), "child", "section NAME", "data", "menu NAME", "item", "menudata KEY" (a menu item's
	 * data, KEY as the menu item's requests name it), and "add NAME [LABEL]". Fields of child,
	 * item and data lines are separated by ';'.
	 */
	private static void read(DeviceStandIn d) throws IOException
	{
		Page page = null;
		List<String[]> rows = null;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				DeviceStandIn.class.getResourceAsStream("/device.txt"), StandardCharsets.UTF_8))) {
			for (String line; null != (line = in.readLine()); ) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) continue;
				int space = line.indexOf(' ');
				String word = (0 > space) ? line : line.substring(0, space);
				String rest = (0 > space) ? "" : line.substring(space + 1).trim();
				switch (word) {
					case "account":
						String[] a = rest.split("\\s+");
						d.accounts.put(a[0], new String[] {a[1], a[2]});
						break;
					case "page":
						page = d.pages.computeIfAbsent(rest, k -> new Page());
						break;
					case "child":
						page.children.add(fields(rest, 5));
						break;
					case "add":
						String[] add = rest.split("\\s+", 2);
						page.addName = add[0];
						if (2 == add.length) page.addLabel = add[1];
						break;
					case "section":
						rows = page.sections.computeIfAbsent(rest, k -> new ArrayList<>());
						break;
					case "menu":
						rows = page.menus.computeIfAbsent(rest, k -> new ArrayList<>());
						break;
					case "item":
						rows.add(fields(rest, 5));
						break;
					case "menudata":
						rows = d.menuData.computeIfAbsent(rest, k -> new ArrayList<>());
						break;
					case "data":
						rows.add(fields(rest, FIELDS));
						break;
					default:
						throw new IOException("device.txt: unknown line '" + line + "'");
				}
			}
		}
	}

	private static String[] fields(String text, int count)
	{
		String[] parts = text.split(";", -1);
		String[] result = new String[count];
		for (int i = 0; i < count; i++) result[i] = (i < parts.length) ? parts[i].trim() : "";
		return result;
	}
}
