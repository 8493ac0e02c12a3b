package vmis.nodes.specialized.NMIS1__path.DECT__path.Apply__path;

import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISApplyTerminatedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuItemNode;
import vmis.nodes.specialized.NMIS1__path.DECT__path.ClearDialingPlan;
import vmis.nodes.specialized.NMIS1__path.DECT__path.DECTreadyDNs__node;
import vmis.utility.GetValueTester;
import vmis.utility.dect.DECTConsoleClient;
import vmis.utility.dect.DECTInterface;
import vmis.utility.dect.DECTScript;

public class InvokeConfiguration__node extends NmisMenuItemNode {

    /**
     * Stripped from the front of the CardLowLnLp value to get the loop number, e.g. "Loop 61"
     * minus these 5 characters leaves "61".
     */
    private final static String LOOP_PREFIX = "Loop ";

    /**
     * Pause after a coldstart, in milliseconds: 60000 ms is one minute.
     */
    private final static long POST_COLDSTART_PAUSE = 60000;

    /**
     * Constructor that is used by the VMIS infrastructure.
     */
    public InvokeConfiguration__node(VMIS vmis, VMISbasenode parent, String[] node_path, Integer i) throws VMISInvalidIndexException {
        super(vmis, parent, node_path, i);
    }

    /**
     * Opens a connection to the system.
     */
    public static void main(String[] args) {
        String host = "10.10.10.1";
        if (1 <= args.length) host = args[0];
        try {
            System.out.println("Connecting . . . ");
            new VMIS(host, "supervisor", "PASSWORD_PLACEHOLDER");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls NodeApply on the 'AssignDNs' node for Loop loop_index, using
     * the passed array of dns.
     */
    private static void assignDNsToLoop(VMIS vmis, int loop_index, String[] dns) throws VMISException {
        VMISreporter reporter = vmis.getVMISreporter();
        // A loop takes at most 8 DNs, which matches the 8-slot array built in
        // applyNorstarComponent.
        if(null == dns || 0 == dns.length || 8 < dns.length) {
            throw new VMISException("Invalid parameter: 'DNs'.");
        }
        AbstractPageNode dns_node = (AbstractPageNode)vmis.getNode(new StringBuffer()
            .append("Services|KSU||TelephonyFeatures|Loops|LoopX[")
            .append(loop_index)
            .append("]|LoopDNs|AssignDNs").toString(), "GenPageNode");
        // Clears the loop first, so after the apply it holds only the DNs passed in.
        dns_node.NodeDeleteAll();
        for(int i = 0; i < dns.length; ++i) {
            try {
                // Null or empty slots are padding for loops with fewer than 8 DNs and are skipped.
                if(null != dns[i] && 0 != dns[i].length()) {
                    dns_node.NodeAddChild(vmis, dns[i]);
                }
            } catch(Exception e) {
                // A DN that fails to add is reported, and the remaining DNs are still added.
                reporter.printProgress(new StringBuffer("Failed to add DN ")
                    .append(dns[i]).append(" to the 'AssignDNs' node under Loop ")
                    .append(loop_index).append(".").toString());
                reporter.printProgress(e);
            }
        }
        try {
            dns_node.NodeApply(vmis.amis, vmis, null);
        } catch(Exception e) {
            // Apply failures are reported, not thrown, so the caller goes on to the next loop.
            reporter.printProgress(new StringBuffer("Failed to apply the 'AssignDNs' node under Loop ")
                .append(loop_index).append(".").toString());
            reporter.printProgress(e);
        }
    }

    /**
     * Apply on Norstar components related to the DECT feature.
     * This method operates as follows.  First, the loop assignment of the card is determined.
     * Second, using this loop, call <code>assignDNsToLoop</code> in order to assign the DNs to each
     * of the Loops of the DECT module.
     */
    protected static void applyNorstarComponent(VMIS vmis) throws VMISApplyTerminatedException {
        VMISreporter reporter = vmis.getVMISreporter();
        try {
            int bus_number = DECTInterface.getBusNumber();
            int mod_number = DECTInterface.getModNumber();
            String hw_module_path = new StringBuffer()
                .append("Resources|KSU||MBModules|HWModule[")
                .append(bus_number).append("]").toString();
            String trunk_mod_path = new StringBuffer()
                .append(hw_module_path)
                .append("|TrunkMod|CardOnModule[").append(mod_number).append("]").toString();
            String low_ln_path = new StringBuffer()
                .append(trunk_mod_path)
                .append("|S1|CardLowLnLp").toString();
            String card_type_path = new StringBuffer()
                .append(trunk_mod_path)
                .append("|S1|CardType").toString();

            // Check for DECT trunk card.
            new GetValueTester().performTest(vmis, low_ln_path);
            String card_type_value = vmis.VMIS_GetValue(card_type_path, "GenDataNode");
            // Only a card type equal to "DECT", ignoring case, lets the apply continue.
            if(null != card_type_value && 0 == card_type_value.compareToIgnoreCase("DECT")) {
                ;
            } else {
                throw new VMISApplyTerminatedException("The DECT module is not recognized.  See 'Confirming the DECT Module' in the DECT Installation and Maintenance Guide.");
            }
            // Loop:
            String low_ln_value = vmis.VMIS_GetValue(low_ln_path, "GenDataNode");
            // A value that does not parse as a number lands in the generic catch below and is only
            // reported.
            int loop_number = Integer.parseInt(
                low_ln_value.substring(LOOP_PREFIX.length(), low_ln_value.length()));
            String[] dect_dns = ((DECTreadyDNs__node)vmis.getNode(
                "NMIS1|DECT|DECTreadyDNs", "GenPageNode")).getYesChildren(vmis);
            // One array is reused for all 4 loops, so every slot is reset to null on each pass.
            String[] dns = new String[8];
            // DNs are spread 8 per loop over 4 consecutive loops, so at most 32 are assigned and
            // any later DNs are not.
            for(int i_loop_offset = 0; i_loop_offset < 4; ++i_loop_offset) {
                for(int i_dn_offset = 0; i_dn_offset < 8; ++i_dn_offset) {
                    dns[i_dn_offset] = null;
                    // For example, loop offset 2 and DN offset 3 give index 19.
                    int extrapolated_dn_index = 8 * i_loop_offset + i_dn_offset;
                    if(extrapolated_dn_index < dect_dns.length) {
                        dns[i_dn_offset] = dect_dns[extrapolated_dn_index];
                    }
                }
                try {
                    // A loop with no DNs left still gets an 8-slot array of nulls, so its old DNs
                    // are cleared.
                    assignDNsToLoop(vmis, loop_number + i_loop_offset, dns);
                } catch(Exception e) {
                    // A failure on one loop does not stop the remaining loops.
                    reporter.printProgress("Problems while running 'assignDNsToLoop'.");
                    reporter.printProgress(e);
                }
            }
        } catch(VMISApplyTerminatedException ate) {
            // Rethrow this without obfuscating its message.
            throw ate;
        } catch(Exception e) {
            reporter.printProgress("There was a problem in performing the Norstar Component of the apply (method 'applyNorstarComponent'.)");
            reporter.printProgress(e);
        }
    }

    /**
     * Compute a time estimate for completion of this apply,
     * using fixed timings for the various tasks.
     */
    public long getRemainingApplyTime(VMIS vmis) {
        // Running total in milliseconds.
        long remaining_ms = 0;
        // DECT Reset.
        if(isDECTResetRequired(vmis)) {
            // A DECT reset adds 25 minutes.
            remaining_ms += 25L * 60L * 1000L;
        }
        int dect_ready_dn_count = 0;
        try {
            // If the DN list cannot be read, the count stays 0 and only the fixed times are
            // counted.
            dect_ready_dn_count = ((DECTreadyDNs__node)vmis.getNode(
                "NMIS1|DECT|DECTreadyDNs", "GenPageNode")).getYesChildren(vmis).length;
        } catch(Exception e) { }
        // Add 65 seconds/DN + head room for processing the DNs.
        remaining_ms += dect_ready_dn_count * 65 * 1000 + 21 * 1000;
        // Extra pause to allow warmstart to complete.
        remaining_ms += 20L * 60L * 1000L;
        return remaining_ms;
    }

    /**
     * Check both availability and value of the 'DECTReset' node.
     */
    private static boolean isDECTResetRequired(VMIS vmis) {
        // Defaults to true, so a reset is assumed whenever the value cannot be read. A null value
        // throws here and also yields true.
        boolean answer = true;
        try {
            if(0 == "No".compareToIgnoreCase(
                vmis.VMIS_GetValue("NMIS1|DECT|S|DECTReset", "GenDataNode")))
            {
                answer = false;
            }
        } catch(Exception e) {
            VMISreporter reporter = vmis.getVMISreporter();
            reporter.printProgress("There were problems getting the value of the 'DECTReset' node.");
            reporter.printProgress(e);
        }
        return answer;
    }

    /**
     * Apply on this node.  The configuration of the DECT module is delegated to instances of
     * DECTScript.  Order of operations:
     * <ol>
     * <li>Assign the DNs to Loops for the card, starting at the Loop containing the card.</li>
     * <li>Open the module console.</li>
     * <li>Coldstart the module (as required).</li>
     * <li>Run a script for the PARI, InstallName and MobileRecording nodes and the dialing plan
     * clearing, then warmstart.</li>
     * <li>Run a script for the DECTreadyDNs node, then warmstart.</li>
     * <li>Close the console.</li>
     * </ol>
     */
    protected void applySpecializedInvoke(VMIS vmis, VMISrebootlistener rebootlistener) throws VMISException {
        // Begin Hard-coded values:
        final String DECTINSTALLERPASSWORD = "The default 'INSTA' password was rejected by the DECT module.";
        // End Hard-coded values
        VMISreporter reporter = vmis.getVMISreporter();

        // Runs before the console is opened; only a termination stops the apply, and other
        // failures are just reported.
        applyNorstarComponent(vmis);

        DECTInterface dect_interface = new DECTInterface();
        DECTConsoleClient client = null;
        try {
            client = new DECTConsoleClient(vmis, dect_interface);
        } catch(Exception e) { // Unconditionally rethrow a VMISApplyTerminatedException.
            String error_message = "There was a error while trying to open the DECT Maintenance Console.";
            reporter.printProgress(error_message);
            reporter.printProgress(e);
            VMISApplyTerminatedException ate = new VMISApplyTerminatedException(error_message);
            throw ate;
        }
        try {
            // Conditionally perform the 'DECTReset' node:
            if(isDECTResetRequired(vmis)) {
                reporter.printProgress("A coldstart of the DECT module is required.");
                dect_interface.coldstartDECTModule(vmis, client, DECTINSTALLERPASSWORD);
                try {
                    // An interrupted pause is ignored, and the apply goes on.
                    Thread.sleep(POST_COLDSTART_PAUSE);
                } catch(Exception e) {}
            } else {
                reporter.printProgress("A coldstart of the DECT module is not required.");
            }
            // The DNs go into a second script so that they run only after the warmstart that
            // follows the first script.
            DECTScript dects = new DECTScript(reporter.getDirectory(), "DECTScript_1.txt");
            addNodeToScript(vmis, dects, "NMIS1|DECT|S|PARI", "GenDataNode", reporter);
            addNodeToScript(vmis, dects, "NMIS1|DECT|S|InstallName", "GenDataNode", reporter);
            addNodeToScript(vmis, dects, "NMIS1|DECT|S|MobileRecording", "GenDataNode", reporter);
            try {
                // If the dialing plan clearing cannot be added, the first script still runs
                // without it.
                dects.addNode(new ClearDialingPlan());
            } catch(Exception e) { reporter.printProgress(e); }
            dect_interface.runScript(vmis, dects.writeScript(vmis, reporter), 60, DECTINSTALLERPASSWORD);
            // Require warmstart.
            DECTInterface.warmstartDECTModule(vmis);
            // DECTreadyDNs next, in a second script.
            dects = new DECTScript(reporter.getDirectory(), "DECTScript_2.txt");
            addNodeToScript(vmis, dects, "NMIS1|DECT|DECTreadyDNs", "GenPageNode", reporter);
            dect_interface.runScript(vmis, dects.writeScript(vmis, reporter), 60, DECTINSTALLERPASSWORD);
            // Require warmstart.
            DECTInterface.warmstartDECTModule(vmis);
        } catch(VMISException ve) { // Rethrow these, but only after closing the console.
            // The console is closed before a VMISException is passed on.
            client.close();
            throw ve;
        }
        client.close();
    } // applySpecializedInvoke

    /**
     * Add the node located at <code>path</code> to <code>script</code>.
     * Note: both the node manager and the script faithfully pass on
     * exception information when they are in trouble.  This helper
     * method's job is to report the error and then carry
     * on as though nothing were ever wrong.
     * @param script  the DECTScript to which the node returned from <code>getNode</code>
     * is to be added.
     * @param path  the path of the node to be acquired by <code>getNode</code>.
     * @param node  the concrete type of the node to be acquired by <code>getNode</code>.
     * @param reporter  the VMISreporter instance.
     */
    private static void addNodeToScript(VMIS vmis, DECTScript script, String path, String node, VMISreporter reporter) {
        try {
            // A node that is not a DECTScriptComponent fails the cast; the failure is reported and
            // the script is written without that node.
            script.addNode((DECTScriptComponent)vmis.getNode(path, node));
        } catch(Exception e) {
            reporter.printProgress(e);
        }
    } // addNodeToScript

    /**
     * This method does nothing.
     */
    protected void viewCurrentChildren(Vector buttons, AMISplaceholder amis, VMIS vmis) throws VMISException { }

} // end class InvokeConfiguration__node
