package vmis.nodes.specialized.NMIS1__path.DECT__path.Apply__path;

import java.io.File;
import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuItemNode;
import vmis.utility.dect.DECTConsoleClient;
import vmis.utility.dect.DECTInterface;
import vmis.utility.dect.DECTScript;

/**
 * This leaf node applies the MobileRecording setting
 * to the DECT module through a DECTScript.
 */
public class InvokeMobileRecording__node extends NmisMenuItemNode {

    /**
     * Constructor.
     */
    public InvokeMobileRecording__node(VMIS vmis, VMISbasenode parent, String[] node_path, Integer i) throws VMISInvalidIndexException {
        super(vmis, parent, node_path, i);
    }

    /**
     * Returns a fixed estimate of the length of
     * an apply to this node.  All times
     * are in milliseconds.
     */
    public long getRemainingApplyTime(VMIS vmis) {
        // A fixed total of 145000 ms, 145 seconds.
        return 10L*1000L
            + 5L*1000L
            + 125L*1000L
            + 5L*1000L;
    }

    /**
     * Apply on this node.
     */
    protected void applySpecializedInvoke(VMIS vmis, VMISrebootlistener rebootlistener)
        throws VMISException
    {
        VMISreporter reporter = vmis.getVMISreporter();
        DECTInterface dect_interface = new DECTInterface();
        DECTConsoleClient client = null;
        try {
            client = new DECTConsoleClient(vmis, dect_interface);
        } catch(Exception e) {
            String error_message = "There was a error while trying to open the DECT Maintenance Console.";
            reporter.printProgress(error_message);
            reporter.printProgress(e);
            // Here a console failure raises VMISApplyFailedException carrying this node's path,
            // not an apply termination.
            VMISApplyFailedException afe = new VMISApplyFailedException(error_message, getPathCopy());
            throw afe;
        }
        // This script holds only the MobileRecording node.
        DECTScript dects = new DECTScript(reporter.getDirectory());
        addNodeToScript(vmis, dects, "NMIS1|DECT|S|MobileRecording", "GenDataNode", reporter);
        // The script is written and run even if the node could not be added.
        File dects_file = dects.writeScript(vmis, reporter);
        try {
            dect_interface.runScript(vmis, dects_file, 5, null);
        } catch(VMISException ve) { // Rethrow these, but only after closing the console.
            // The console is closed before a VMISException is passed on; on success it is closed
            // below.
            client.close();
            throw ve;
        }
        // In any case: always close before returning:
        client.close();
    }

    /**
     * This method takes the same two node parameters
     * as the <tt>getNode</tt> method of VMIS.  If it finds
     * the node, it adds that node to the running DECTScript; if it
     * does not find the node or otherwise fails to add the node,
     * it prints a message to the VMISreporter.
     *
     * @param dects the DECTScript to which this node's output will
     * be added.
     * @param node_path the path of the node.
     * @param node_name the type of the node.
     * @param reporter the VMISreporter to which to write status messages.
     */
    private static void addNodeToScript(VMIS vmis, DECTScript dects, String node_path, String node_name, VMISreporter reporter) {
        try {
            // A node that is not a DECTScriptComponent fails this cast and is only reported.
            DECTScriptComponent dsc = (DECTScriptComponent)vmis.getNode(node_path, node_name);
            dects.addNode(dsc);
        } catch(Exception e) {
            reporter.printProgress(e);
        }
    }

    /**
     * This method does nothing.
     */
    protected void viewCurrentChildren(Vector buttons, AMISplaceholder amis, VMIS vmis) throws VMISException { }

} // end class InvokeMobileRecording__node
