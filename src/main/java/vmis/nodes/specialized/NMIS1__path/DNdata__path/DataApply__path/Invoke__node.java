/*
 * Applies one group of telephony settings to each selected DN under the Terms and Sets menu. The
 * settings are read from either a selected template path or the wizard path "NMIS1|DNdata|Set|".
 * applySpecializedInvoke gets the set names from getSelectedDNNodeList and the source path from
 * getApplyPath. applyData_FromPath then reads every source value first, aborting on any read
 * error, writes them to the first set, Set Copies that set onto the others, applies the Per-DN
 * Settings, and finally adds mailboxes and re-applies failed call-forward values set by set.
 * getRemainingApplyTime gives a rough millisecond estimate from the same inputs.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.DataApply__path;

import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.AbstractMenuDataNode;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuItemNode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__node;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.From__path.S__path.TemplateOrDNdata__node;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.From__path.S__path.TemplateSelection__node;
import vmis.utility.DNselection;

/**
 * An NMIS node used to apply the data entered under the NMIS > DNData path.
 * 
 */
public class Invoke__node extends NmisMenuItemNode {

    /**
     * Terms and Sets menu path.
     */
    private static final String TNS_PATH = 
        "Services|KSU||TelephonyFeatures|DNs|TermsNSets|";
    
    /**
     * Constants used to build paths to the apply menu items.
     */
    private static final String CAP_SECTION =
        "|Capabilities|S1|";
    /**
     * Section suffixes are appended after TNS_PATH plus a set name, so a target reads like
     * TNS_PATH + set + "|Capabilities|CFWDSettings|S1|FwdNATo". Targets use the "S1" page while
     * the source values are read from the matching "S" page.
     */
    private static final String CFWD_SECTION = 
        "|Capabilities|CFWDSettings|S1|";
	/**
	 * Hotline targets are written only on the first set; the remaining sets get these values only
	 * through the Set Copy.
	 */
	private static final String HOTLINE_SECTION = 
        "|Capabilities|Hotline|S1|";
    
    /**
     * Standard prefix on an NMIS path corresponding to a non-NMIS path.
     */
    private static final String NMIS_PATH_START = "NMIS";
    
    /**
     * Path to the VMIS-DNData data nodes.
     */
    private static final String DEFINED_IN_WIZARD_PATH = 
        "NMIS1|DNdata|Set|";

    /**
     * Milliseconds allowed per Set Copy.
     */
    private static final int COPY_TIME_PER_SET = 1750;

    
    
    /** Initializes an instance of the class.
     * @param  vmis to which this node belongs.
     * @param  parent of this node in the list of children (can be null).
     * @param  myPath specifying this node relative to the parent node.
     * @param  index within the Parent this node is located.  Null if unknown.
     * @return None 
     * @exception Thrown if the index does not have a valid value.
     */
    public Invoke__node(VMIS vmis,
                               VMISbasenode parent,
                               String myPath[],
                               Integer index)
        throws VMISInvalidIndexException {

        // All setup is handled by NmisMenuItemNode; this class declares no instance fields, only
        // static path and timing constants.
        super(vmis, parent, myPath, index);
    }

    
    
    /**
     * Node specific apply routine.
     * @param  vmis representing the MIS where some action must take place
     * @param  rebootListener entity that must listen for a reboot
     * @return Nothing.
     * @exception Thrown on an apply error.
     */
    protected void applySpecializedInvoke(VMIS vmis,
    		                              VMISrebootlistener rebootListener)
        throws VMISException {

        VMISreporter reporter = vmis.getVMISreporter();
        
        // The set list is built before the source path is resolved. An empty list makes
        // applyData_FromPath throw VMISApplyFailedException before any node is read or written.
        String dnPath[] = getSelectedDNNodeList(vmis);

        // getApplyPath runs as an argument here, after the DN list is resolved, so a failure
        // reading the template selection surfaces only once the DN list has been built.
        applyData_FromPath(vmis,
        		           getApplyPath(vmis),
                           dnPath,
                           rebootListener);
    }

    
    
    /**
     * Get the path from which the applied data must be taken.
     * @param  vmis representing the MIS where some action must take place
     * @return Path from which the applied data must be taken.
     * @exception Thrown on an error determining the data copy path.
     */
    private String getApplyPath(VMIS vmis)
        throws VMISException {
    	
    	String defaultWizPath = null;

    	boolean useTemplate = false;
    		
        try {

            // useTemplate is true only when the TemplateOrDNdata value equals
            // TemplateOrDNdata__node.TEMPLATE ignoring case; any other value selects the wizard
            // path. An exception from the lookup, the cast, or a null value reaching
            // compareToIgnoreCase is replaced by a VMISException with a fixed message that does
            // not carry the cause.
            useTemplate = 0 ==
                ((TemplateOrDNdata__node) vmis.getNode(
                        "NMIS1|DNdata|Selection|From|S|TemplateOrDNdata", "NmisDataNode"))
                    .NodeGetValue(vmis.amis, vmis)
                    .compareToIgnoreCase(TemplateOrDNdata__node.TEMPLATE);
        }
        catch (Exception e) {
            throw new VMISException("The 'Invoke' node couldn't read the 'TemplateOrDNdata' node's value.");
        }

        if (useTemplate) {

            // The template path returned here may lack a trailing '|'. Both callers append one
            // before building child paths, and applyData_FromPath rejects a null or empty result.
            defaultWizPath = ((TemplateSelection__node) vmis.getNode(
                    "NMIS1|DNdata|Selection|From|S|TemplateSelection", "NmisDataNode"))
                .getSelectedTemplate(vmis);
        }
        else {

            // The wizard path already ends with '|', so the suffixes used by the callers can be
            // appended directly.
            defaultWizPath = DEFINED_IN_WIZARD_PATH;
        }
        
        return defaultWizPath;
    }

    
    
    /**
     * Get the list of all DN nodes where the NMIS data must be applied.
     * @param  vmis representing the MIS where some action must take place
     * @return All DN nodes to apply to.
     * @exception Thrown on an error determining the DN node list.
     */
    public String[] getSelectedDNNodeList(VMIS vmis)
        throws VMISException {
        
        /*
         * Get the full list of selected DNs.
         */
        String dnList[] =
            VMISbasenode.toPathArray(vmis.VMIS_GetValue("NMIS1|DNdata|Selection|To|S|NewUsers",
                                                        "GenDataNode"));

        // Only sets whose path could be resolved are added, so the result can be shorter than the
        // selection. Its order follows the selection, and that order matters because the first
        // entry becomes the Set Copy source.
        Vector dnPathList = new Vector();
        String dnPath[];
        
        // When the selection yields no entries the loop is skipped and an empty array, not null,
        // is returned.
        if (0 != dnList.length) {

            /*
             * Get the NMIS path to the corresponding Term-N-Set node for the
             * list of DNs.
             */
            for (int i = 0; i < dnList.length; ++i) {

                try {
                    /*
                     * Remove any prefix added to the DN.
                     */
                    dnList[i] = DNselection.removeDNPrefix(dnList[i]);

                    // getDNPath returns a whole path; only its last segment, the set's own node
                    // name, is kept, because callers prefix it with TNS_PATH. If that segment is
                    // X, the set is addressed as TNS_PATH + X.
                    dnPath = DNselection.getDNPath(vmis, dnList[i]);
                    
                    // An empty path array would make this index -1 and throw, which is caught
                    // below like any other lookup failure.
                    dnPathList.add(dnPath[dnPath.length - 1]);
                }
                catch (Exception e) {
                    
                    // A DN that cannot be resolved is reported and dropped without rethrowing, so
                    // one bad entry does not stop the others from being applied.
                    VMISreporter reporter = vmis.getVMISreporter();
                    
                    reporter.printProgress("Could not determine the set index of '" + dnList[i] + "'.");
                    reporter.printProgress(e);
                }
            }
        }

        // The typed array argument makes toArray return String[] rather than Object[], which the
        // cast requires.
        return (String [])dnPathList.toArray(new String[0]);
    }

    
    
    /**
     * Very roughly estimates how much time remains in an invoke. The invoke
     *   execution takes a long time,
     *   which depends on how much data was entered by the estimates is not
     *   critical
     * @param  vmis representing the MIS where some action must take place
     * @return Remaining invoke execution time in milliseconds
     */
    public long getRemainingApplyTime(VMIS vmis) {

        // Each part of the estimate is computed in its own try block, so a failing lookup only
        // leaves its own term out and never aborts the estimate. Example with 3 sets, AddVoiceMail
        // "Yes", 2 LineAssign rows and 1 PoolAccess row: 2700 + (750 + 1500) + (750 + 750) + 9000
        // + 7000 + 3500 = 25950 ms.
        long totalTime = 0;
        VMISreporter reporter = vmis.getVMISreporter();
        // Defaults to 1 so that, if the DN list cannot be read, the estimate assumes a single set
        // with no copy terms. A successful lookup with no sets gives 0, which drops the voicemail
        // and copy terms.
        int    setCount       = 1;
        // Left null when getApplyPath fails; the concatenations below then produce paths starting
        // with the text "null". Any exception those lookups raise is reported and its term
        // skipped.
        String applyPath      = null;
	    String voiceMailState = null;
        String validateData[][] = null;

        try {

            setCount = getSelectedDNNodeList( vmis ).length;
        }
        catch (Exception e) {

            reporter.printProgress(e);
        }

        try {

            applyPath = getApplyPath(vmis);

            // Both kinds of source path take the suffixes below, as in applyData_FromPath.
            if (!applyPath.endsWith("|")) {

                applyPath += "|";
            }
        }
        catch (Exception e) {
                       
            reporter.printProgress(e);
        }

        try {

            // Mirrors the voicemail check in applyData_FromPath but always reads with
            // "GenDataNode", even for a path starting with "NMIS". Voicemail adds 900 ms per set
            // only when the value equals "Yes" ignoring case.
            voiceMailState =
                vmis.VMIS_GetValue(applyPath + "VoiceMail|S|" +
                                   "AddVoiceMail",
                                   "GenDataNode");

            if ((null != voiceMailState) &&
                (0     == voiceMailState.compareToIgnoreCase("Yes"))) {
            	
                totalTime += (900 * setCount);
            }
        }
        catch (Exception e) {

            reporter.printProgress(e);
        }

        try {

            // The base 750 ms is added before the lookup, so it counts even when the child list
            // cannot be read.
            totalTime += 750L; // time for line assignments

            // Each row returned by VMIS_GetChildren is one child of the source page, and each adds
            // 750 ms. Two rows therefore add 1500 ms on top of the base.
            validateData =
                vmis.VMIS_GetChildren(applyPath + "LineAccess|LineAssign",
                                      "GenPageNode");

            if (null != validateData) {

                totalTime += (750L * validateData.length);

                validateData = null;

            }
        }
        catch (Exception e) {

            reporter.printProgress(e);
        }

        try {

            // Pool access uses the same base and per-row values as line assignments: 750 ms plus
            // 750 ms per child row.
            totalTime += 750L; // time for pool access

            validateData =
                vmis.VMIS_GetChildren(applyPath + "LineAccess|PoolAccess",
                                      "GenPageNode");

            if (null != validateData) {

                totalTime += (750L * validateData.length);

                validateData = null;

            }
        }
        catch (Exception e) {

            reporter.printProgress(e);
        }

        /*
         * Fixed time for the remaining apply steps.
         */
        totalTime += (3000L + 6000L);

        // One set adds nothing here. Two sets add 5000 + 1750 = 6750 ms. Three or more add 7000 ms
        // plus 1750 ms for each set after the first, for example 5 sets add 7000 + 7000 = 14000
        // ms.
        if (1 < setCount) {

            if (2 == setCount) {

                totalTime += 5000L;
            }
            else if (2 < setCount) {

                totalTime += 7000L;
            }

            // Matches the fixed sleep in doSetCopy, which runs once for every set after the first.
            totalTime += (COPY_TIME_PER_SET * (setCount - 1));
        }

        return totalTime;
    }
    
    
    
    /**
     * Set an individual node value and then apply the new value.
     * @param path Path to the node.
     * @param data Data to set.
     * @param vmis to which this node belongs.
     * @param rebootListener entity that must listen for a reboot.
     * @param reporter capable of displaying progress and error messages.
     * @return false if setting or applying the value failed, else true.
     */
    private boolean SetAndApplyDataNode(String path,
                                        String data,
                                        VMIS vmis,
                                        VMISrebootlistener rebootListener,
                                        VMISreporter reporter) {

        // true means no exception occurred, not that a value was written. A node that is not
        // visible is skipped and still reports true.
        boolean status = true;

        try {
            AbstractDataNode dataNode =
                (AbstractDataNode) vmis.getNode(path, "GenDataNode");

            // Only visible nodes are written, so values for settings that are hidden on the target
            // set are silently left alone.
            if (dataNode.isVisible(vmis)) {
 	
                // The value is set first and then applied. The apply sends the value that was just
                // set, so the two calls must stay in this order.
                dataNode.NodeSetValue(vmis.amis, vmis, data);
                dataNode.NodeApply(vmis.amis, vmis, rebootListener);
            }

        }
        catch (Exception e) {

            // Any failure, including a missing node or a failed cast, is reported together with
            // the path and value and turned into a false return. This method never throws, so
            // callers continue with the next value.
            reporter.printProgress(e);
            reporter.printProgress("PATH: " + path);
            reporter.printProgress("VALUE: " + data);
            status = false;
        }

        return status;
    }

    
    
    /**
     * Get the node page type from the path to the 'FromPath' 
     *   (i.e., "S|From " node).
     * @param path NMIS path identifying the node.
     * @return page type.
     */
    private static String getFromPathPageType(String path) {

        // Chosen from the path prefix alone. DEFINED_IN_WIZARD_PATH starts with "NMIS1", so it
        // resolves as "NmisPageNode"; any path not starting with "NMIS" resolves as "GenPageNode".
        if (path.startsWith(NMIS_PATH_START)) {
            
            return "NmisPageNode";
        }
        else {
            return "GenPageNode";
        }
    }

    
    
    /**
     * Get the node data type from the path to the 'FromPath' 
     *   (i.e., "S|From " node).
     * @param path NMIS path identifying the node.
     * @return data type.
     */
    private static String getFromPathDataType(String path) {

        // Same prefix rule as getFromPathPageType, applied to data nodes: "NMIS1|DNdata|Set|"
        // resolves as "NmisDataNode" and any other path as "GenDataNode".
        if (path.startsWith(NMIS_PATH_START)) {

            return "NmisDataNode";
        }
        else {
            return "GenDataNode";
        }
    }
    
    
    
    /**
     * Does the "FromPath" apply with the specified dnList.
     * @param  vmis representing the MIS where some action must take place
     * @param  dataFromPath defining the MIS assignment data to apply.
     * @param  dnList List of all DN nodes to carry out the copy procedure.
     * @param  rebootListener Listener for VMIS reboots.
     * @exception Thrown on an apply error.
     */
    private void applyData_FromPath(VMIS vmis,
                                    String dataFromPath,
                                    String dnList[],
                                    VMISrebootlistener rebootListener)
        throws VMISException {
        
        // The source path is checked first, so a call with both a missing path and an empty list
        // reports the missing path.
        if ((null != dataFromPath) &&
            (0    != dataFromPath.length())) {
        	
        	if ((null != dnList) &&
        		(0 != dnList.length)) {
        	
                // Ensures suffixes such as "VoiceMail|S|AddVoiceMail" join the source path with a
                // separator, since a template path may arrive without one.
                if (!dataFromPath.endsWith("|")) {
                	
                	dataFromPath += "|";
                }

                // The node types are fixed once from the source prefix and reused for every source
                // read below. All target nodes under TNS_PATH use the "Gen" types.
                String pagePathType = getFromPathPageType(dataFromPath);
                String dataPathType = getFromPathDataType(dataFromPath);

                ////////////////////////////////////////////////////////////////
                // BEGIN APPLICATION
                ////////////////////////////////////////////////////////////////

                /*
                 * Declare for general error reporting.
                 */
                VMISreporter reporter = vmis.getVMISreporter();
                
                reporter.printProgress("Applying the data defined in: " +
                			           dataFromPath);
                
                // Shared by the line assignment and pool access steps; it holds only the target
                // page currently being applied.
                AbstractPageNode pageNode = null;
                	
                /*
                 * Reset.
                 */
                boolean       voiceMailRequired      = false;
                String        voiceMailState         = null;
                String        voiceMailInDir         = null;
                String        voiceMailRoute         = null;
                String        voiceMailFacilityLine  = null;
                String        voiceMailFacilityPool  = null;

                // Every source value is read before anything is written, so a read failure aborts
                // with VMISFatalException while no set has been changed.
                try {
                	
                	/*
                	 * Determine if voicemail data must be applied.
                	 */
                    voiceMailState =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "VoiceMail|S|" +
                                           "AddVoiceMail",
                                           dataPathType);
                    
                    // Any value other than "Yes" (ignoring case), including null, leaves the
                    // voicemail fields null and skips mailbox creation for every set.
                    if ((null != voiceMailState) &&
                        (0     == voiceMailState.compareToIgnoreCase("Yes"))) {

                        voiceMailRequired = true;

                        /*
                         * Get the 'Voicemail' data.
                         */
                        voiceMailInDir =
                            vmis.VMIS_GetValue(dataFromPath +
                                               "VoiceMail|S|" +
                                               "VoiceMailInDir",
                                               dataPathType);
                        /*
                         * Get the voicemail routing data.
                         */
                        voiceMailRoute =
                            vmis.VMIS_GetValue(dataFromPath +
                                               "VoiceMail|S|" +
                                               "VoiceMailRoute",
                                               dataPathType);
                        
                        // A null route throws here and becomes fatal through the catch below. A
                        // route other than "Line" or "Pool" reads no facility and later applies
                        // none.
                        if (0 == voiceMailRoute.compareToIgnoreCase("Line")) {
                        	
                        	voiceMailFacilityLine =
                                vmis.VMIS_GetValue(dataFromPath +
                                                   "VoiceMail|S|" +
                                                   "VoiceMailFacilityLine",
                                                   dataPathType);
                        }
                        else if (0 == voiceMailRoute.compareToIgnoreCase("Pool")) {
                        	
                            voiceMailFacilityPool =
                                vmis.VMIS_GetValue(dataFromPath +
                                                   "VoiceMail|S|" +
                                                   "VoiceMailFacilityPool",
                                                   dataPathType);
                        }
                    }
                }
                catch (Exception e) {
                	
                    reporter.printProgress(
                    		"Failed to read a Voicemail value.");
                    reporter.printProgress(e);
                    
                    // Wrapping as VMISFatalException stops the whole apply; per-value write
                    // failures later on are only reported instead.
                    throw new VMISFatalException(e);
                }
                
                /*
                 * Reset.
                 */
                String dndBusy           = null;
                String handsfree         = null;
                String hfAnsBack         = null;
                String pickupGroup       = null;
                String pageZone          = null;
                String paging            = null;
                String dirDial           = null;
                String priorityCall      = null;
                String auxRinger         = null;
                String allowRedir        = null;
                String redirRing         = null;
                
                // Values are read as-is; a null result is not rejected here and is passed
                // unchanged to SetAndApplyDataNode later.
                try {
                	
                    dndBusy =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "DNDBusy",
                                           dataPathType);
                    handsfree =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "Handsfree",
                                           dataPathType);
                    hfAnsBack =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "HFAnsBack",
                                           dataPathType);
                    pickupGroup =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "PickupGroup",
                                           dataPathType);
                    pageZone =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "PageZone",
                                           dataPathType);
                    paging =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "Paging",
                                           dataPathType);
                    dirDial =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "DirDial",
                                           dataPathType);
                    priorityCall =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "PriorityCall",
                                           dataPathType);
                    auxRinger =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "AuxRinger",
                                           dataPathType);
                    allowRedir =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "AllowRedir",
                                           dataPathType);
                    redirRing =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|S|" +
                                           "RedirRing",
                                           dataPathType);
                }
                catch (Exception e) {
                	
                    reporter.printProgress(
                    		"Failed to read a Capabilities value.");
                    reporter.printProgress(e);
                    
                    // Same fatal rule as the voicemail reads: one unreadable capability aborts the
                    // apply before anything is written.
                    throw new VMISFatalException(e);
                }
                
                /*
                 * The success of the CFWD applies is noted so that failed
                 *   values can be applied again to the other sets.
                 */
                boolean cfwdNATo_Success   = false;
                // Both flags stay false until the first set is processed. With an empty list that
                // loop is never reached, because the list is checked above.
                boolean cfwdBusy_Success   = false;
                
                /*
                 * Reset.
                 */
                String fwdNATo            = null;
                String fwdNADelay         = null;
                String fwdBusy            = null;
                	
                // FwdNADelay has no success flag of its own; it is re-applied together with
                // FwdNATo when that value failed on the first set.
                try {
                	
                    fwdNATo =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|CFWDSettings|S|" +
                                           "FwdNATo",
                                           dataPathType);
                    fwdNADelay =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|CFWDSettings|S|" +
                                           "FwdNADelay",
                                           dataPathType);
                    fwdBusy =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|CFWDSettings|S|" +
                                           "FwdBusy",
                                           dataPathType);
                }
                catch (Exception e) {
                	
                    reporter.printProgress(
                    		"Failed to read a Capabilities - CFWDSettings value.");
                    reporter.printProgress(e);
                    
                    throw new VMISFatalException(e);
                }

                /*
                 * The Hotline values are all read before any of them is applied.
                 */
                String hlType             = null;
                String hlInternalNo       = null;
                String hlResource         = null;
                String hlExternalNo       = null;
                
                try {
                    hlType =
                        vmis.VMIS_GetValue(dataFromPath +
                                           "Capabilities|Hotline|S|" +
                                           "HLType",
                                           dataPathType);
                	hlInternalNo =
                                vmis.VMIS_GetValue(dataFromPath +
                                                   "Capabilities|Hotline|S|" +
                                                   "HLInternalNo",
                                                   dataPathType);
                	hlResource =
                                vmis.VMIS_GetValue(dataFromPath +
                                                   "Capabilities|Hotline|S|" +
                                                   "HLResource",
                                                   dataPathType);
                	hlExternalNo =
                                vmis.VMIS_GetValue(dataFromPath +
                                                   "Capabilities|Hotline|S|" +
                                                   "HLExternalNo",
                                                   dataPathType);
                }
                catch (Exception e) {
                	
                    reporter.printProgress(
                    		"Failed to read a Capabilities - Hotline value.");
                    reporter.printProgress(e);
                    
                    throw new VMISFatalException(e);
                }
                
                /*
                 * Source page nodes whose children are copied to the first set.
                 */
                AbstractPageNode cachedLineAssignNode  = null;
                AbstractPageNode cachedPoolAccessNode  = null;
                // Cached once before the loop because only the first set needs them. A source page
                // that cannot be fetched is fatal, like the value reads above.
                try {
                	
                    cachedLineAssignNode =
                        (AbstractPageNode) vmis.getNode(dataFromPath + "LineAccess|" +
                                                                       "LineAssign",
                                                        pagePathType);
                }
                catch (Exception e) {
                	
                    reporter.printProgress("Failed to read the " + 
                    		               "Line Assignments node.");
                    reporter.printProgress(e);
                    
                    throw new VMISFatalException(e);
                }
                
                try {
                	
                    cachedPoolAccessNode =
                        (AbstractPageNode) vmis.getNode(dataFromPath + "LineAccess|" +
                                                                       "PoolAccess",
                                                        pagePathType);
                }
                catch (Exception e) {
                	
                    reporter.printProgress("Failed to read the " + 
                    		               "Pool Access node.");
                    reporter.printProgress(e);
                    
                    throw new VMISFatalException(e);
                }

                /*
                 * The data is applied directly to the first set; every other
                 *   set receives a Set Copy of the first one.
                 */
                String dnPath;

                // Every copy uses dnList[0] as its source, so the first selected set must be fully
                // configured before the next iteration copies it.
                for (int dnIndex = 0; dnIndex < dnList.length; ++dnIndex) {

                    // For a set name X this gives
                    // "Services|KSU||TelephonyFeatures|DNs|TermsNSets|X"; the section suffixes
                    // below all start with '|'.
                    dnPath = (TNS_PATH + dnList[dnIndex]);

                    if (0 == dnIndex) {

                        /*
                         * Set/Apply 'LineAssignments' data.
                         */
                        try {
                        	
                            String lineAssignMenuPath = dnPath +
                                                        "|LineAccess|" +
                                                        "LineAssign";
                                        
                            // The source page's children are passed against the target page path;
                            // the target page is then fetched by that path and applied.
                            cachedLineAssignNode.addChildrenToModHomoList(lineAssignMenuPath,
                		                                                  "GenPageNode",
                		                                                  vmis);
                            
                            pageNode =
                            	(AbstractPageNode) vmis.getNode(lineAssignMenuPath, "GenPageNode");
                    
                            // Failures here are reported but not rethrown, so a line assignment
                            // problem does not stop pool access or the capability writes.
                            pageNode.NodeApply(vmis.amis, vmis, rebootListener);
                        }
                        catch (Exception e) {
                        	
                            reporter.printProgress(e);
                        }
                                
                        /*
                         * Set/Apply 'Pool Access' data.
                         */
                        try {
                        	
                            String poolMenuPath = dnPath +
                                                  "|LineAccess|" +
                                                  "PoolAccess";
                                        
                            cachedPoolAccessNode.addChildrenToModHomoList(poolMenuPath,
		                                                                  "GenPageNode",
		                                                                  vmis);
                            
                            pageNode =
                            	(AbstractPageNode) vmis.getNode(poolMenuPath, "GenPageNode");
                    
                            // Pool access is applied independently of line assignments; its
                            // failure is also only reported.
                            pageNode.NodeApply(vmis.amis, vmis, rebootListener);
                        }
                        catch (Exception e) {
                        	
                            reporter.printProgress(e);
                        }

                        /*
                         * Set/Apply 'Capability' data.
                         */
                        String capPath = dnPath + CAP_SECTION;

                        // Each capability is written on its own and the result is ignored. A
                        // failure is reported inside SetAndApplyDataNode and the next capability
                        // is still tried.
                        SetAndApplyDataNode(capPath + "DNDBusy",
                        		            dndBusy,
                        		            vmis,
                                            rebootListener,
                                            reporter);
                        
                        SetAndApplyDataNode(capPath + "Handsfree",
            		                        handsfree,
            		                        vmis,
                                            rebootListener,
                                            reporter);

                        SetAndApplyDataNode(capPath + "HFAnsBack",
				                            hfAnsBack,
				                            vmis,
                                            rebootListener,
                                            reporter);
				        
                        SetAndApplyDataNode(capPath + "PickupGroup", 
				                            pickupGroup, 
				                            vmis,
                                            rebootListener,
                                            reporter);
				        
                        SetAndApplyDataNode(capPath + "PageZone",
    				                        pageZone,
    				                        vmis,
                                            rebootListener,
                                            reporter);
				        
                        SetAndApplyDataNode(capPath + "Paging",
				                            paging,
				                            vmis,
                                            rebootListener,
                                            reporter);
				        
                        SetAndApplyDataNode(capPath + "DirDial",
				                            dirDial,
				                            vmis,
                                            rebootListener,
                                            reporter);
				        
                        SetAndApplyDataNode(capPath + "PriorityCall",
    				                        priorityCall,
    				                        vmis,
                                            rebootListener,
                                            reporter);
				        
                        SetAndApplyDataNode(capPath + "AuxRinger",
				                            auxRinger,
				                            vmis,
                                            rebootListener,
                                            reporter);
				        
                        SetAndApplyDataNode(capPath + "AllowRedir",
				                            allowRedir,
				                            vmis,
                                            rebootListener,
                                            reporter);

                        SetAndApplyDataNode(capPath + "RedirRing",
				                            redirRing,
				                            vmis,
                                            rebootListener,
                                            reporter);
				        
                        /*
                         * Set/Apply 'CFWD' data.
                         */
                        capPath = dnPath + CFWD_SECTION;

                        // Only the results of FwdNATo and FwdBusy are kept. They decide, in the
                        // second loop, whether these values must be written directly to each other
                        // set.
                        cfwdNATo_Success =
                        	SetAndApplyDataNode(capPath + "FwdNATo",
							                    fwdNATo,
							                    vmis,
                                                rebootListener,
                                                reporter);
						        
                        SetAndApplyDataNode(capPath + "FwdNADelay",
								            fwdNADelay,
								            vmis,
                                            rebootListener,
                                            reporter);
						        
                        cfwdBusy_Success =
                        	SetAndApplyDataNode(capPath + "FwdBusy",
									            fwdBusy,
									            vmis,
                                                rebootListener,
                                                reporter);

				        
                        /*
                         * Set/Apply 'Hotline' data.
                         */
                        capPath = dnPath + HOTLINE_SECTION;

                        // The four Hotline values are applied in type, internal number, resource
                        // and external number order, each one independent of the others' success.
                        SetAndApplyDataNode(capPath + "HLType",
											hlType,
											vmis,
                                            rebootListener,
                                            reporter);
						        
                        SetAndApplyDataNode(capPath + "HLInternalNo",
                                            hlInternalNo,
                                            vmis,
                                            rebootListener,
                                            reporter);
                        
                        SetAndApplyDataNode(capPath + "HLResource",
                                            hlResource,
                                            vmis,
                                            rebootListener,
                                            reporter);
                        
                        SetAndApplyDataNode(capPath + "HLExternalNo",
                                            hlExternalNo,
                                            vmis,
                                            rebootListener,
                                            reporter);
                        
                    } 
                    else {

                        try {
                        	
                            // Each copy sleeps COPY_TIME_PER_SET inside doSetCopy, so N sets add
                            // about (N - 1) × 1750 ms of waiting. A failed copy is reported and
                            // the loop continues with the next set.
                            doSetCopy(vmis,
                                	  dnList[0],
                                	  dnList[dnIndex]);
                        }
                        catch (Exception e) {
                        	
                            reporter.printProgress(
                        		"A problem occured during the Set Copy from '" +
                        		dnList[0] + "' to '" +
                        		dnList[dnIndex] + "'.");
                            
                            reporter.printProgress(e);
                        }
                    }
                }

                /*
                 * Apply the per-DN settings.
                 */
                reporter.printProgress("About to apply the Per-DN Settings.");

                // Runs after every Set Copy, so no copy made in this method writes over what the
                // Per-DN Settings apply. A failure is reported and the voicemail and CFWD loop
                // still runs.
                try {
                	
                	((PerDNSettings__node)
                		vmis.getNode("NMIS1|DNdata|PerDNSettings",
                				     "GenPageNode")).applyPerDNSettings(vmis);
                }
                catch (Exception e) {

                    reporter.printProgress(
                		"A problem occured during the Per-DN Settings apply.");
                	
                    reporter.printProgress(e);
                }

                // Printed even when the Per-DN apply above failed, since that failure is only
                // reported.
                reporter.printProgress("Applied Per-DN Settings.");
                
                /*
                 * The voicemail and fwd data are applied to each selected set.
                 */
                for (int dnIndex = 0; dnIndex < dnList.length; ++dnIndex) {

                    dnPath = (TNS_PATH + dnList[dnIndex]);

                    // Done for every set, the first included, after all copies and the Per-DN
                    // Settings.
                    if (voiceMailRequired) {

                        try {
                        	
                            AbstractMenuItemNode addMBNode =
                                (AbstractMenuItemNode)
                                    vmis.getNode(dnPath +
                                                 "|Configuration|" + 
                                                 "AddMailbox",
                                                 "GenMenuItemNode");

                            // The invoke count is set to 1 before the apply, the same order
                            // doSetCopy uses for its menu item.
                            addMBNode.NodeUpdateInvokeCount(vmis, 1);
                            addMBNode.NodeApply(vmis.amis, vmis, rebootListener);
                        						
                            /*
                             * Set/Apply 'Voicemail' data.
                             */
                            String voiceMailPath = dnPath + "|VoiceMail|";
						        
                            // These writes return no status to this loop. A failure is reported
                            // inside SetAndApplyDataNode and the remaining voicemail values are
                            // still tried.
                            SetAndApplyDataNode(voiceMailPath + "VoiceMailInDir",
									            voiceMailInDir,
									            vmis,
                                                rebootListener,
                                                reporter);
						        
                            SetAndApplyDataNode(voiceMailPath + "VoiceMailRoute",
									            voiceMailRoute,
									            vmis,
                                                rebootListener,
                                                reporter);

                            /*
                             * Only one of these two nodes is active based on the
                             *   setting selected for the VoiceMailRoute.
                             */
                            if (0 == voiceMailRoute.compareToIgnoreCase("Line")) {
                            	
                                SetAndApplyDataNode(voiceMailPath + "VoiceMailFacilityLine",
									                voiceMailFacilityLine,
									                vmis,
                                                    rebootListener,
                                                    reporter);
                            }
                            else if (0 == voiceMailRoute.compareToIgnoreCase("Pool")) {
                            	
                                SetAndApplyDataNode(voiceMailPath + "VoiceMailFacilityPool",
									                voiceMailFacilityPool,
									                vmis,
                                                    rebootListener,
                                                    reporter);
                            }
                            
                            // convertSetToDN is used only for this message. If it throws, the
                            // catch below reports it after the mailbox values were already
                            // applied.
                            reporter.printProgress(
                            	"Created and configured the voice mailbox for '" +
                            	DNselection.convertSetToDN(vmis,
										                   dnList[dnIndex]) + "'.");
                        }
                        catch (Exception e) {
                        	
                            // A mailbox failure on one set is reported and the loop moves on to
                            // that set's CFWD step and then the next set.
                            reporter.printProgress(e);
                        }
                    }

                    /*
                     * For all but the source set, apply the CFWD values
                     *   that were not applied previously.
                     */
                    if (0 != dnIndex) {

                        String capPath;
 
                        // Example: if FwdNATo failed on the first set but FwdBusy succeeded, every
                        // other set gets FwdNATo and FwdNADelay written directly, while FwdBusy
                        // comes only from the Set Copy.
                        if (!cfwdNATo_Success) {

                            capPath = dnPath + CFWD_SECTION;
                   
						    SetAndApplyDataNode(capPath + "FwdNATo",
									            fwdNATo,
									            vmis,
                                                rebootListener,
                                                reporter);
						        
                            SetAndApplyDataNode(capPath + "FwdNADelay",
										        fwdNADelay,
										        vmis,
                                                rebootListener,
                                                reporter);
                        }
                        
                        // Only FwdBusy is retried here; the delay value belongs to the no-answer
                        // forward handled above.
                        if (!cfwdBusy_Success) {

                            capPath = dnPath + CFWD_SECTION;
                   
						    SetAndApplyDataNode(capPath + "FwdBusy",
								                fwdBusy,
								                vmis,
                                                rebootListener,
                                                reporter);
                        }
                    }
                }
                ////////////////////////////////////////////////////////////////
                // END APPLICATION
                ////////////////////////////////////////////////////////////////
        	}
        	else {
        		
        		// Reached only when the source path is present but the DN list is null or empty.
        		throw new VMISApplyFailedException("Missing the DN " +
        				                           "list to apply the data to.",
                                                   getPathCopy());
        	}
        }
        else {
        	
        	// A null or empty source path ends the apply here, before any value is read.
        	throw new VMISApplyFailedException("Missing path to apply the " +
        			                           "data from.",
                                               getPathCopy());
        }
    }
    
    
	
    /**
     * Carry out Set Copy for the two sets specified.
	 * @param  vmis representing the MIS where some action must take place
     * @param  sourceDN number of the source set
     * @param  destDN number of the destination set
     * @exception VMIS exception if there is a problem applying the configuration
     */
	private void doSetCopy(VMIS vmis,
			               String sourceDN, 
				           String destDN)
	    throws VMISException {

        /*
         * Declare for general error reporting.
         */
        VMISreporter reporter = vmis.getVMISreporter();
        
		// The Set Copy menu belongs to the source set, so for source X the menu item is TNS_PATH +
		// X + "|Edit|SetCopy".
		String setCopyPath = (TNS_PATH +
				              sourceDN + 
				               "|Edit|SetCopy");
	
		// The source name is used only in the progress message below.
		String fromName =
	        vmis.VMIS_GetName((TNS_PATH + sourceDN),
	        		          "GenDataNode");
		
		((AbstractMenuDataNode)
            vmis.getNode(setCopyPath + "|SetCopyData",
          		         "GenMenuDataNode")).NodeSetValue(vmis.amis, vmis, "System+user data");
		
		// The destination is passed to SetCopyDest by its name with any DN prefix removed, not by
		// its menu path. The SetCopyData, SetCopyType and SetCopyDest values must all be set
		// before the menu item is invoked.
		String toName = 
	        vmis.VMIS_GetName((TNS_PATH + destDN), "GenDataNode");
        toName = DNselection.removeDNPrefix(toName);
		
		reporter.printProgress("Performing a Single Set Copy from " +
				               fromName + " to DN " +
				               toName +".");

        ((AbstractMenuDataNode)
                vmis.getNode(setCopyPath + "|SetCopyType",
              		         "GenMenuDataNode")).NodeSetValue(vmis.amis, vmis, "Single");

        ((AbstractMenuDataNode)
                vmis.getNode(setCopyPath + "|SetCopyDest",
              		         "GenMenuDataNode")).NodeSetValue(vmis.amis, vmis, toName);

		// The menu item is applied with a null reboot listener, unlike the data writes in
		// applyData_FromPath.
		AbstractMenuItemNode menuItemNode =
            (AbstractMenuItemNode) vmis.getNode(setCopyPath, "GenMenuItemNode");

		// The invoke count is set to 1 immediately before the apply so that the Set Copy is
		// invoked once.
		menuItemNode.NodeUpdateInvokeCount(vmis, 1);
		
		menuItemNode.NodeApply(vmis.amis, vmis, null);
			
		reporter.printProgress("   Set Copy invoke completed." +
				               "  Sleeping while the MSC performs the Set Copy.");
		
		// A fixed wait of COPY_TIME_PER_SET; the copy's completion is not polled.
		try {
			
			Thread.sleep(COPY_TIME_PER_SET);
		} 
		catch (InterruptedException e) {
			
			// An interruption only shortens the wait; it is reported and the method returns
			// normally.
			reporter.printProgress("Interrupted sleep.");
			reporter.printProgress(e);
		}
		
		reporter.printProgress("   Done sleeping.");
	}

	
	
    /**
     * Node specific view.
     * @param children The children of this node in raw string string format.
     * @param placeholder holding all of the defined names and their values.
     * @param vmis to which this node belongs.
     * @return void
     * @exception Thrown on a view error.
     */
    protected void viewCurrentChildren(Vector children,
                                       AMISplaceholder placeholder,
				                       VMIS vmis) 
    	throws VMISException { }


}
