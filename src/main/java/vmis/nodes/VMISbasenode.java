package vmis.nodes;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractCollection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.EmptyVMISreporter;
import vmis.VMIS;
import vmis.VMISchangelistener;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.base.AdditionalActions;
import vmis.base.AdditionalLinks;
import vmis.base.CONST;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISChildAlreadyExistsException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.utility.errorlogger.EL;

/**
 * Nodes order by their last path element, and every node can be registered as a change listener on
 * another node.
 */
public abstract class VMISbasenode implements Serializable, Comparable,
		VMISchangelistener {
	protected static final int NULL_INDEX = -1;

	protected static final String SPECIALIZED_NODE_PACKAGE_PREFIX = "vmis.nodes.specialized";

	protected static final String GENERALIZED_NODE_PACKAGE_PREFIX = "vmis.nodes.generalized";

	private static final String PATH_PACKAGE_DELIMITOR_PREFIX = ".";

	private static final String PATH_PACKAGE_POSTFIX = "__path";

	private static final String NODE_PACKAGE_POSTFIX = "__node";

	public static final String PATHSTRING_DELIMITOR = "|";

	protected static final char INDEX_START = '[';

	private static final int MAX_WAIT_SECONDS = 2400; // 40 Minutes.

	private static final int DEFAULT_INITIAL_WAIT_SECONDS = 840; // 14 Minutes.

	public static final int DEFAULT_INTERVAL_WAIT_SECONDS = 15; // 15 Seconds.

	protected static final String TELEPHONY_SECTION = "S1";

	private static final String[] TELEPHONY_SECTION_INDICATORS = {
			"KSU|MBModules", "KSU|TelephonyFeatures" };

	protected static final char INDEX_STOP = ']';

	protected static final String INDEX_STRING = "__index__";

	/**
	 * Nodes that have an index at this point in their path set this field to
	 * the value of the index; otherwise it is NULL_INDEX.
	 */
	private Integer index;

	/**
	 * Parent of this node.
	 */
	protected VMISbasenode parent;

	/**
	 * Stores the path of this node using an array string representation.
	 */
	protected String[] path;

	/**
	 * Called from the constructor before subclass fields are initialized, so an override cannot
	 * rely on its own instance fields. The default accepts only NULL_INDEX, so a node that is a
	 * child of an array node has to override it.
	 */
	protected boolean isValidIndex(VMIS current_vmis_holder, int index)
			throws VMISInvalidIndexException {
		return NULL_INDEX == index;
	}

	private Boolean valid_data = new Boolean(false);

	protected ConfigureInfo config_info = null;

	/**
	 * General constructor for all VMISbasenodes.
	 * 
	 * @param current_vmis
	 *            The current VMIS instance.
	 * @param parent
	 *            Parent of the node to be created.
	 * @param node_path
	 *            The node's path in the tree.
	 * @param index
	 *            If this is not a child of an array node then the value should
	 *            be NULL_INDEX.
	 * @exception VMISInvalidIndexException
	 *                In the case of an invalid index.
	 */
	public VMISbasenode(VMIS current_vmis, VMISbasenode parent,
			String[] node_path, Integer index)
			throws VMISInvalidIndexException {
		this.parent = parent;
		this.path = node_path;
		valid_data = new Boolean(false);

		// index must not be null; intValue() on a null Integer throws NullPointerException.
		if (!isValidIndex(current_vmis, index.intValue()))
			throw new VMISInvalidIndexException("The specified integer '"
					+ index + "' is not a valid index for this node.");

		this.index = index;
		// The field initializer for isTelephonyNode runs before this body, so the value set here
		// is the one that stands. Only the second path element is checked, so a path of one
		// element is never a telephony node.
		if ((null != node_path) && 2 <= node_path.length
				&& node_path[1].startsWith("KSU")) {
			isTelephonyNode = true;
		} else {
			isTelephonyNode = false;
		}
	}

	public boolean isHiddenLogValue() {
		if (null == config_info)
			return false;

		if (config_info.isPassword())
			return true;
		else
			return false;
	}

	public boolean isValidData(VMIS current_vmis) {
		return getValidDataMember();
	}

	/**
	 * Helper method for isValidData( VMIS current_vmis ).
	 * 
	 * @return value of the valid_data member of this object.
	 */
	public final boolean getValidDataMember() {
		return valid_data.booleanValue();
	}

	/**
	 * Use this method to set the private valid_data member.
	 */
	public final void setValidData(boolean is_valid_data) {
		valid_data = new Boolean(is_valid_data);
	}

	public String getNodeName() {
		String node_name = "No name";
		// Returns "No name" for a null path, while toString() throws NullPointerException in that
		// case.
		if (null != path)
			node_name = path[path.length - 1];
		return node_name;
	}

	/**
	 * Compares the node names.
	 * 
	 * <p>
	 * If other is a VMISbasenode then it compares its name with that of other,
	 * otherwise with the result of its toString().
	 * 
	 * @param other
	 *            The object to compare with.
	 * @return the result of comparing the two names.
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	public int compareTo(Object other) {
		String my_name = getNodeName();
		String other_name = null;

		if (other instanceof VMISbasenode) {
			other_name = ((VMISbasenode) other).getNodeName();
		} else {
			// other must not be null; other.toString() would throw NullPointerException.
			other_name = other.toString();
		}

		if (null == my_name)
			my_name = "";

		if (null == other_name)
			other_name = "";

		return my_name.compareTo(other_name);
	}

	public boolean isTelephonyNode = false;

	/**
	 * Returns the remaining time to wait after applying data to this node.
	 * Telephony nodes wait longer than other nodes.
	 * 
	 * @param current_vmis
	 * @return the remaining apply time.
	 */
	public long getRemainingApplyTime(VMIS current_vmis) {
		// Telephony nodes give 750, all others 220.
		if (isTelephonyNode)
			return (10 * 75);

		return (10 * 22);
	}

	public boolean isVisible(VMIS current_vmis) throws VMISException {
		return true;
	}

	public String toString() {
		return path[path.length - 1];
	}

	/**
	 * Registered change listeners.
	 */
	protected Vector change_listener_list = null;

	protected static final String SUBMITSET = "SubmitSet";

	public static final String VALUES_FORM_NAME = "Values";

	protected static final String DOCUMENT_VALUES = "document."
			+ VMISbasenode.VALUES_FORM_NAME + ".";

	public final void addChangeListener(VMISchangelistener new_listener) {
		// A node never listens to itself and null is ignored. Duplicates are kept, and each copy
		// is notified.
		if ((this != new_listener) && (null != new_listener)) {
			if (null == change_listener_list) {
				change_listener_list = new Vector();
			}
			change_listener_list.add(new_listener);
		}
	}

	protected boolean notifyChangeListeners(VMIS current_vmis) {
		boolean ret_val = false;
		if (null != change_listener_list) {
			Enumeration enumerator = change_listener_list.elements();

			// Every listener is called, even after one has returned true. Each gets its own copy
			// of the path, so a listener cannot alter this node's path.
			while (enumerator.hasMoreElements()) {
				VMISchangelistener next_listener = (VMISchangelistener) enumerator
						.nextElement();
				if ((null != next_listener)
						&& next_listener.changeNotify(current_vmis,
								getPathCopy(), getNodeType()))
					ret_val = true;
			}
		}
		return ret_val;
	}

	public boolean changeNotify(VMIS current_vmis, String[] changed_path,
			String changed_type) {
		return false;
	}

	public String getPath() {
		return toPathString(path);
	}

	protected String[] getPathCopy() {
		int path_length = path.length;
		String[] copy_path = new String[path_length];
		for (int i = 0; i < path_length; i++)
			copy_path[i] = path[i];
		return copy_path;
	}

	// Methods without implementation.

	/**
	 * Returns the type name of this node.
	 */
	public abstract String getNodeType();

	/**
	 * @return true if the node is read-only.
	 */
	public abstract boolean isReadOnly(VMIS current_vmis);

	protected static String getInputID(int visible_item_counter) {
		// For example, 5 gives "I5", and getChangemadeFunctionName(5) gives "I5_changemade()".
		return "I" + visible_item_counter;
	}

	public static String evaluateSelected(boolean are_equal) {
		if (are_equal)
			return " SELECTED ";
		else
			return "";
	}

	protected static String getChangemadeFunctionName(int counter) {
		return getInputID(counter) + "_changemade()";
	}

	/**
	 * Applies the data of this node to the device.
	 * 
	 * @param device
	 *            The device to apply the data to.
	 * @param current_vmis
	 *            The current instance of VMIS.
	 * @param reboot_listener
	 *            Listener to be notified of reboots.
	 */
	public abstract void NodeApply(AMISplaceholder device,
			VMIS current_vmis, VMISrebootlistener reboot_listener)
			throws VMISException;

	public void generateItemInputHTML(PrintWriter out, VMIS current_vmis,
			int item_number, String[] notshown_path, String unused_name,
			String custom_input_marker) throws VMISException {
	}

	/**
	 * 
	 * @param node_path
	 * @return the path without its last element, or null if the path is null
	 *         or has only one element.
	 */
	public static String[] getParentPath(String[] node_path) {
		if ((null == node_path) || (1 == node_path.length))
			return null;

		int new_path_length = node_path.length - 1;
		String[] shortened_path = new String[new_path_length];
		for (int i = 0; i < new_path_length; i++)
			shortened_path[i] = node_path[i];

		return shortened_path;
	}

	public int getIndex() {
		return index.intValue();
	}

	/**
	 * Can be overridden; the default implementation returns null.
	 */
	public AdditionalLinks getAdditionalLinks(VMIS current_vmis) {
		return null;
	}

	/**
	 * Can be overridden; the default implementation returns null.
	 */
	public AdditionalActions getAdditionalActions(VMIS current_vmis,
			int item_number) {
		return null;
	}

	public static int getNodenameIndex(String nodename) {
		int indicator_index = nodename.indexOf(INDEX_START);

		// Uses the first '[' and the first ']', which must come after it. "Item[3]" gives 3.
		// "Item[]", "Item[x]" and "Item[-2]" all give NULL_INDEX.
		if ((0 <= indicator_index)
				&& (indicator_index + 1 <= nodename.indexOf(INDEX_STOP))) {
			String number = nodename.substring(
					indicator_index + 1,
					nodename.indexOf(INDEX_STOP));
			try {
				Integer ret_val_int = new Integer(number);
				if (-1 < ret_val_int.intValue())
					return ret_val_int.intValue();
			} catch (NumberFormatException nfe) {
				// Fall out below to return default value.
			}
		}

		return NULL_INDEX;
	}

	private static String[] getChildPath(VMISbasenode parent, String nodename) {
		String[] child_path;

		// Quick and dirty hack to make this method work for the top node.
		try {
			child_path = AMISplaceholder.prepareInObjArray(
					parent.getPathCopy(),
					1);
			child_path[child_path.length - 1] = nodename;
		} catch (NullPointerException npe) {
			child_path = new String[1];
			child_path[0] = nodename;
		}
		return child_path;
	}

	/**
	 * Replaces the index within "[" and "]" with INDEX_STRING and replaces '|'
	 * with '_' for use in a class name.
	 */
	private static String removeHardToManageSubstrings(String input) {
		String without_problemchars = input;
		int indicator_index = input.indexOf(INDEX_START);

		// For example, "Item[3]" becomes "Item__index__" and "KSU|X" becomes "KSU_X". This lets
		// one class stand for every element of an array.
		if ((0 <= indicator_index)
				&& (indicator_index + 1 <= input.indexOf(INDEX_STOP)))
			without_problemchars = input.substring(0, indicator_index)
					+ INDEX_STRING
					+ input.substring(input.indexOf(INDEX_STOP) + 1);

		// Now the most important step.
		without_problemchars = without_problemchars.replace(
				PATHSTRING_DELIMITOR.charAt(0),
				'_');

		return without_problemchars;
	}

	/**
	 * Replaces the String INDEX_STRING with the given array index and '_'
	 * with '|'.
	 */
	protected final static String replaceHardToManageSubstrings(
			String file_or_method_name, int index) {
		String with_index_char = file_or_method_name;
		int indicator_index = file_or_method_name.indexOf(INDEX_STRING);

		if (0 <= indicator_index)
			with_index_char = file_or_method_name.substring(0, indicator_index)
					+ INDEX_START + index + INDEX_STOP
					+ file_or_method_name.substring(indicator_index
							+ INDEX_STRING.length());

		// Every '_' becomes '|', so a name that held '_' before removeHardToManageSubstrings does
		// not come back unchanged.
		with_index_char = with_index_char.replace('_', PATHSTRING_DELIMITOR
				.charAt(0));

		return with_index_char;
	}

	protected String isModifyableHomogeneousList() {
		return null;
	}

	public static VMISbasenode createNode(VMIS current_vmis, String nodename,
			AbstractNonLeafNode parent, String node_type) throws VMISException {
		VMISbasenode result_node = null;
		int index = getNodenameIndex(nodename);
		String[] child_path = getChildPath(parent, nodename);

		String specialized_node_class_name = getSpecializedClassName(
				child_path,
				node_type);
		// Every node class, specialized or generalized, must have a public constructor (VMIS,
		// VMISbasenode, String[], Integer) matching these types.
		Class[] generalized_node_parameter_types = new Class[4];
		Object[] generalized_node_parameters = new Object[4];
		try {
			generalized_node_parameter_types[0] = Class
					.forName("vmis.VMIS");
			generalized_node_parameter_types[1] = Class
					.forName("vmis.nodes.VMISbasenode");
			generalized_node_parameter_types[2] = Class
					.forName("[Ljava.lang.String;");
			generalized_node_parameter_types[3] = Class
					.forName("java.lang.Integer");
		} catch (ClassNotFoundException cnf) {
			EL.getInstance().log(cnf);
			return null;
		}
		generalized_node_parameters[0] = current_vmis;
		generalized_node_parameters[1] = parent;
		generalized_node_parameters[2] = child_path;
		generalized_node_parameters[3] = new Integer(index);

		String nodecreation_error_message = "Unknown";

		try {
			try {
				// The generalized class is used only when the specialized class does not exist. If
				// the specialized class exists but lacks the constructor, creation fails instead
				// of falling back.
				result_node = (VMISbasenode) Class.forName(
						specialized_node_class_name).getConstructor(
						generalized_node_parameter_types).newInstance(
						generalized_node_parameters);
			} catch (ClassNotFoundException cnf) {
				// No specialized node exists, so use the generalized node.
				result_node = (VMISbasenode) Class.forName(
						GENERALIZED_NODE_PACKAGE_PREFIX + "." + node_type)
						.getConstructor(generalized_node_parameter_types)
						.newInstance(generalized_node_parameters);
			} catch (Exception ex) {
				throw ex;
			}

			// The child is added only after construction succeeds, so a failed constructor leaves
			// the parent unchanged.
			if (null != parent)
				parent.addChild(result_node);
		} catch (VMISChildAlreadyExistsException ncae) {
			throw ncae;
		} catch (InvocationTargetException ite) {
			Throwable actual_exception = ite.getTargetException();
			// A VMISException from the node constructor, such as VMISInvalidIndexException, is
			// passed on unwrapped. Any other cause ends in the generic "Couldn't create node"
			// exception.
			if (actual_exception instanceof VMISException)
				throw (VMISException) actual_exception;

			nodecreation_error_message = actual_exception.getMessage();
			actual_exception.printStackTrace();

			EL.getInstance().log(ite);
			EL.getInstance().log(actual_exception);
		} catch (Exception ex) {
			nodecreation_error_message = ex.getMessage();
			EL.getInstance().log(ex);
			result_node = null;
		}

		if (null == result_node)
			throw new VMISException("Couldn't create node '" + nodename + "': "
					+ nodecreation_error_message);

		return result_node;
	}

	/**
	 * Builds the class name of the specialized node for the given path.
	 */
	private static String getSpecializedClassName(String[] node_path,
			String node_type) {
		if (null == node_path)
			return null;

		String nodename = null;
		int index_to_swap = -1;
		String temp_swap_value = "";

		int path_length = node_path.length;

		/**
		 * Telephony nodes use the telephony section name in place of their
		 * section name.
		 */
		if ((path_length >= 2)
				&& node_path[1]
						.regionMatches(0, "KSU" + PATHSTRING_DELIMITOR, 0, 4)) {
			if (0 == "GenDataNode".compareTo(node_type))
				index_to_swap = path_length - 2;
			else
				if (0 == "GenSectionNode".compareTo(node_type))
				index_to_swap = path_length - 1;

			// node_path is the array that becomes the new node's path, so the swapped element is
			// put back once the name is built.
			if (-1 != index_to_swap) {
				temp_swap_value = node_path[index_to_swap];
				node_path[index_to_swap] = TELEPHONY_SECTION;
			}
		}

		nodename = SPECIALIZED_NODE_PACKAGE_PREFIX;
		// Adding the full path.
		int i;
		for (i = 0; i < path_length - 1; i++)
			nodename += PATH_PACKAGE_DELIMITOR_PREFIX
					+ removeHardToManageSubstrings(node_path[i])
					+ PATH_PACKAGE_POSTFIX;

		// Adding the nodename itself.
		nodename += PATH_PACKAGE_DELIMITOR_PREFIX
				+ removeHardToManageSubstrings(node_path[i])
				+ NODE_PACKAGE_POSTFIX;

		if (-1 != index_to_swap)
			node_path[index_to_swap] = temp_swap_value;

		return nodename;
	}

	public static String toPathString(String[] path) {
		String output = null;

		if (null != path) {
			output = new String();
			int path_length = path.length;
			int i = 0;

			for (; i < path_length; i++) {
				// Pipes inside an element are doubled, so {"A", "KSU|X"} gives "A|KSU||X". An
				// element made only of pipes, or an empty one, makes nextToken() throw
				// NoSuchElementException.
				StringTokenizer pipe_tokenizer = new StringTokenizer(path[i],
						PATHSTRING_DELIMITOR, false);

				// Now copy the 'path' but replace each token '|' with '||'.
				String current_part = output + pipe_tokenizer.nextToken();
				while (pipe_tokenizer.hasMoreTokens())
					current_part += "||" + pipe_tokenizer.nextToken();

				output = current_part + PATHSTRING_DELIMITOR;
			}

			// Drops the delimiter appended after the last element. An empty array gives "", and a
			// null array gives null.
			if (output.endsWith(PATHSTRING_DELIMITOR))
				output = output.substring(0, output.length() - 1);
		}

		return output;
	}

	public static String[] toPathArray(String pathstring) {

		if (null == pathstring)
			return new String[0];

		AbstractCollection ret_val = new Vector();
		// Delimiters are returned as tokens so that "||" can be told apart from "|". "A|KSU||X"
		// gives {"A", "KSU|X"}, reversing toPathString.
		StringTokenizer tk = new StringTokenizer(pathstring,
				PATHSTRING_DELIMITOR, true);

		boolean previous_was_pipe = false;
		boolean append_next = false;

		// A double pipe stands for a pipe within a path element.
		while (tk.hasMoreTokens()) {
			String next_token = tk.nextToken();

			if (0 == next_token.compareTo(PATHSTRING_DELIMITOR)) {
				if (previous_was_pipe) {
					appendToLastPathString(ret_val, PATHSTRING_DELIMITOR);
					previous_was_pipe = false;
					append_next = true;
				} else {
					previous_was_pipe = true;
					append_next = false;
				}
			} else {
				if (append_next) {
					appendToLastPathString(ret_val, next_token);
					append_next = false;
				} else
					ret_val.add(next_token);
				previous_was_pipe = false;
			}
		}

		if (null == ret_val)
			return null;

		return (String[]) ret_val.toArray(new String[0]);
	}

	protected String filterFromServer(VMIS current_vmis, String input_data) {
		return input_data;
	}

	protected String filterToServer(VMIS current_vmis, String input_data) {
		return input_data;
	}

	public ConfigureInfo NodeGetConfigInfo(AMISplaceholder device,
			VMIS current_vmis) throws VMISException {
		if (false == ensureValidConfigureInfo(device, current_vmis))
			return null;

		ConfigureInfo copy = new ConfigureInfo(config_info);
		return copy;
	}

	protected final boolean ensureValidConfigureInfo(AMISplaceholder device,
			VMIS current_vmis) throws VMISException {
		// The device is queried only while nothing is cached. A null response leaves the cache
		// empty, so the next call asks again.
		if (null == config_info)
			config_info = retrieveFreshConfigureInfo(device, current_vmis);

		if (null == config_info)
			return false;
		return true;
	}

	public final static void blockForTelephonySystem(AMISplaceholder device,
			VMISreporter reporter) throws VMISApplyFailedException {
		blockForTelephonySystem(device, reporter,
				DEFAULT_INITIAL_WAIT_SECONDS, DEFAULT_INTERVAL_WAIT_SECONDS,
				MAX_WAIT_SECONDS);
	}

	public final static void blockForTelephonySystem(AMISplaceholder device,
			VMISreporter reporter, int initial_wait, int interval_wait,
			int max_wait) throws VMISApplyFailedException {
		if (null == reporter)
			reporter = new EmptyVMISreporter();

		// The initial wait counts against max_wait. With the defaults, 2400 - 840 leaves 1560
		// seconds, which at 15-second intervals allows 104 sleeps and 105 queries.
		int total_wait_seconds = max_wait;

		try {
			reporter.printProgress("    Block For Telephony System: "
					+ "Performing initial wait (" + initial_wait + " seconds.)");
			// A negative initial_wait falls back to the default of 840 seconds.
			if (0 > initial_wait) {
				Thread.sleep(DEFAULT_INITIAL_WAIT_SECONDS * 1000);
				total_wait_seconds -= DEFAULT_INITIAL_WAIT_SECONDS;
			} else {
				Thread.sleep(initial_wait * 1000);
				total_wait_seconds -= initial_wait;
			}
			reporter.printProgress("    Block For Telephony System: "
					+ "Done initial wait.");
		} catch (Exception ex) {
			// Ignore the exception.
		}

		String[] telephony_path = {
				"Diagnostics",
				"KSU|Maintenance",
				"Diagnostics|KSU|Maintenance",
				"SysVersion" };
		ConfigureInfo config_info = null;
		boolean telephony_system_is_up = false;
		while (!telephony_system_is_up) {
			try {
				reporter.printProgress("    Block For Telephony System: "
						+ "Querying Telephony System . . . ");
				config_info = device.getData(telephony_path,
						"GenDataNode");
				if (null != config_info) {
					telephony_system_is_up = true;
					reporter
							.printProgress("    Block For Telephony System: "
									+ "Telephony System is available.");
				}
			} catch (VMISException vex) {
				config_info = null;
			}

			if (telephony_system_is_up)
				continue;

			// interval_wait must be positive for the loop to end while the system stays down; the
			// budget is cut only by interval_wait.
			if (total_wait_seconds <= 0)
				break;

			try {
				// The budget is reduced before sleeping, so an interrupted sleep still uses up its
				// interval.
				total_wait_seconds -= interval_wait;
				Thread.sleep(interval_wait * 1000);
			} catch (Exception ex) {
				// Ignore the exception.
			}
		}

		if (telephony_system_is_up)
			return;

		reporter.printProgress("    Block For Telephony System: "
				+ "Telephony System is NOT available.");
		throw new VMISApplyFailedException(
				"Exceeded the time to wait for the telephony"
						+ " component to come back up.", telephony_path);
	}

	public ConfigureInfo retrieveFreshConfigureInfo(AMISplaceholder device,
			VMIS current_vmis) throws VMISException {
		/*
		 * In the case of the telephony section the path is temporarily altered
		 * to the concatenated path of its preceding elements.
		 */
		ConfigureInfo response = null;
		String original_value = null;
		int pipe_index = path.length - 2;
		// When the second-to-last element is "S1" (case ignored), it is replaced for the query by
		// the preceding elements joined with "|". For example, {"Diagnostics", "KSU|Maintenance",
		// "S1", "SysVersion"} queries with "Diagnostics|KSU|Maintenance" in place of "S1", the
		// same path blockForTelephonySystem uses.
		if ((0 <= pipe_index)
				&& (path.length > pipe_index)
				&& (0 == TELEPHONY_SECTION.compareToIgnoreCase(path[pipe_index]))) {
			String concatenated = "";
			for (int i = 0; i < pipe_index; i++) {
				concatenated += path[i] + PATHSTRING_DELIMITOR;
			}
			original_value = concatenated.substring(0, concatenated.length()
					- PATHSTRING_DELIMITOR.length());
			path[pipe_index] = original_value;
		}

		try {
			response = device.getData(path, getNodeType());
		} catch (VMISException vex) {
			System.out.println("Exception!! ");
			vex.printStackTrace();
		}

		// Puts "S1" back so that the node's own path keeps the telephony section name.
		if (null != original_value)
			path[pipe_index] = TELEPHONY_SECTION;

		if (null != response)
			response.set(1, filterFromServer(current_vmis, response.get(1)));

		// A fresh response is always returned but is cached only when nothing was cached before.
		if (null == this.config_info)
			this.config_info = response;

		return response;
	}

	private static void appendToLastPathString(AbstractCollection ret_val,
			String value_to_append) {
		Iterator path_string_iterator = ret_val.iterator();
		Object next = new String();
		// Walks to the last element so that the iterator's remove() drops it. The value is then
		// re-added at the end of the Vector, which keeps the order.
		while (path_string_iterator.hasNext()) {
			next = path_string_iterator.next();
		}

		try {
			// On an empty collection remove() throws IllegalStateException and next stays "", so
			// the appended value becomes the first element.
			path_string_iterator.remove();
		} catch (IllegalStateException ise) {
			// Nothing to remove on the initial call.
		}

		String next_string = (String) next;
		next_string += value_to_append;

		ret_val.add(next_string);
	}

	public static boolean processTerminated(Process process) {
		try
		// On termination, exitValue() returns without exception;
		// otherwise it throws an IllegalThreadStateException.
		{
			process.exitValue();
			return true;
		} // try
		catch (IllegalThreadStateException itse) {
			return false;
		} // catch
	}

	public static void logToFile(String filename, Throwable exception) {
		String log_filename = CONST.DIRECTORY_FTMSS_LOG + filename;

		FileOutputStream log_file_outputstream = null;
		PrintWriter log_file_writer = null;
		try {
			// Opens in append mode. The writer flushes on println, so the text reaches the file
			// before the stream is closed.
			log_file_outputstream = new FileOutputStream(log_filename, true);
			log_file_writer = new PrintWriter(log_file_outputstream, true);
			exception.printStackTrace(log_file_writer);

			log_file_writer = null;
			log_file_outputstream.close();
		} catch (Exception thrown_exception) {
			// Logging failures are ignored.
		}
	}

	public static void logToFile(String filename, String text) {
		String log_filename = CONST.DIRECTORY_FTMSS_LOG + filename;

		FileOutputStream log_file_outputstream = null;
		PrintWriter log_file_writer = null;
		try {
			log_file_outputstream = new FileOutputStream(log_filename, true);
			log_file_writer = new PrintWriter(log_file_outputstream, true);
			log_file_writer.println(text);

			log_file_writer = null;
			log_file_outputstream.close();
		} catch (Exception thrown_exception) {
			// Logging failures are ignored.
		}
	}

	public static void AddExceptionComment(PrintWriter out, Exception ex) {
		out.println("");
		// The stack traces are wrapped in an HTML comment so they stay out of the rendered page.
		// The closing "// -->" also keeps a surrounding script block valid.
		out.println("<!--");
		out.println("");
		ex.printStackTrace(out);
		EL.getInstance().log(ex);
		out.println("");
		if (ex instanceof VMISFatalException) {
			Throwable real_ex = ((VMISFatalException) ex)
					.getOriginalException();
			real_ex.printStackTrace(out);
			EL.getInstance().log(real_ex);
			out.println("");
		}
		out.println("// -->");
		out.println("");
	}
}
