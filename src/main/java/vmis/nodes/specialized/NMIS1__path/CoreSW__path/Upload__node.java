package vmis.nodes.specialized.NMIS1__path.CoreSW__path;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.base.CONST;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisMenuItemNode;
import vmis.nodes.specialized.NMIS1__path.CoreSW__path.Upload__path.Version__node;

/*******************************************************************************
 * VMIS Upload__node - VMIS node class to handle the upload of a selected
 * software version.  getRemainingApplyTime is determined based on whether the
 * version selected at the NMIS1/CoreSW/Upload/Version node requires an upload.
 * The actual performUpload method is called by applySpecializedInvoke.  Note
 * that viewCurrentChildren() caches the reference to the version node because
 * it is needed by the method which performs the upload.
*******************************************************************************/
public class Upload__node extends NmisMenuItemNode { 

    private static final String BASE_RESULT_DIR = 
        CONST.DIRECTORY_WIZARD_RESULTS;
    /**
     * This size bounds both each read from the process and the window kept for finding the prompt.
     */
    private static final int BUFFER_SIZE = 1024;
        
    /**
     * Set by viewCurrentChildren and cleared by performUpload once the command has been read.
     * applySpecializedInvoke refuses to run while it is null.
     */
    private Version__node Current_Version_Node = null;

    /**
     * Multiplied by 1000 for Thread.sleep: 480 seconds becomes 480000 ms, or eight minutes.
     */
    private static final long AFTER_UPLOAD_WAIT_TIME = 480; // seconds...
           
    /** 
     * Constructor for the Upload__node class. Uses superclass.
     * 
     * @param VMISrefPE - the VMIS object
     * @param basenode - the base node for this node
     * @param path - the path of this node
     * @param index - the index of this node
    */
    public Upload__node(VMIS VMISrefPE, VMISbasenode basenode, String[] path, 
        Integer index) throws VMISInvalidIndexException {
            
        super(VMISrefPE, basenode, path, index);
    } /* end Upload__node() */     

    /** 
     * This method does the work for the upload operation.  The method can be
     * broken down into several distinct steps as follows:
     *
     *  (1) Determine the command array (cmdarray) by querying the 
     *      Current_Version_Node
     *  (2) Determine the environment array (environment) using a support
     *      routine of Version__node
     *  (3) Execute the command, reporting its output and answering the
     *      "Press any key to continue" prompt
     *  (4) Wait AFTER_UPLOAD_WAIT_TIME seconds before continuing
     *  (5) Reset the connection to the AMIS and update the coldstart count
     *
     * @param VMISref - the VMIS object
     *
     * @exception VMISException if no upload command is available or the
     *     upload fails
     *
    */
    private void performUpload(VMIS VMISref) throws VMISException {
        
        // The following construct is used so that the same object can
        // be used for progress monitoring and final error reporting
        VMISreporter progress_reporter_object = VMISref.getVMISreporter();
       
        // Determine the upload command and its environment
        String[] cmdarray = Current_Version_Node.getUploadCommandArray(VMISref);
        // The environment comes from a static method, so it is the same whichever version is
        // selected.
        String[] environment = Version__node.getUploadEnvironmentArray();
        // Because the reference is cleared, a second apply without a new viewCurrentChildren fails
        // with "Could not access the selected software version."
        Current_Version_Node = null;  // Free the reference...
                
        // The command must exist and have a non-empty first element. Otherwise
        // VMISApplyFailedException is thrown and nothing is executed.
        if((null != cmdarray) && (null != (cmdarray[0])) && 
            (0 < cmdarray[0].length())){
            // Create a runtime process
            Runtime commandrt = Runtime.getRuntime();
            try { 
                // The full command array is reported before execution so progress output shows
                // exactly what ran.
                progress_reporter_object.printProgress("Upload command array: ");
                for(int i=0; i<cmdarray.length; i++){progress_reporter_object.printProgress(
                    "   cmdarray["+i+"] -> "+cmdarray[i]); }
              
                // Execute the command...
                progress_reporter_object.printProgress("Starting upload command.");
                // The array form of exec passes each element as a separate argument, with no shell
                // parsing.
                Process subprocess = 
                    commandrt.exec(cmdarray, environment);
                // This is the process's standard output, which is searched for the prompt.
                InputStream instr = new 
                    BufferedInputStream(subprocess.getInputStream());
                // Standard error is only reported, never searched for the prompt.
                InputStream errstr =
                    new BufferedInputStream(subprocess.getErrorStream());
                // This is the process's standard input, used to answer the prompt.
                OutputStream outstr = new 
                    BufferedOutputStream(subprocess.getOutputStream());
                // Retrieve the progress messages from both streams...
                String buffer =  "";
                byte[] readdata = new byte[BUFFER_SIZE];
                boolean all_empty;
                // Loop until process has terminated AND all streams are empty...
                for(all_empty = false; !VMISbasenode.processTerminated(subprocess) 
                    || !all_empty; ){
                    // The flag is reset on every pass. The loop ends only after the process has
                    // terminated and a full pass found nothing on either stream, so output written
                    // just before exit is still drained.
                    all_empty = true;        
                    // Handle the instr stream...
                    if(0 < instr.available()){
                        all_empty = false;                    
                        // A read may return fewer than BUFFER_SIZE bytes. A count of zero or less
                        // is ignored.
                        int count = instr.read(readdata); 
                        if(0 < count){                    
                            // Data read...  Report the data
                            String save_buffer = new String(readdata, 0, count);
                            // Each chunk is reported as it arrives, independent of the prompt
                            // search.
                            progress_reporter_object.printProgress(save_buffer);
                            // Keep only the last BUFFER_SIZE characters of output
                            // so that the prompt can be found across reads...
                            int avail = BUFFER_SIZE-save_buffer.length();
                            // Negative only when a single chunk is longer than the window. In that
                            // case only its last BUFFER_SIZE characters are kept.
                            if(0 > avail){
                                buffer = save_buffer.substring(
                                    save_buffer.length()-BUFFER_SIZE, save_buffer.length()); }
                            else {
                                // Example: with 900 characters held and a 300-character read,
                                // avail is 724. The buffer is cut to its last 724 characters and
                                // the read is appended, giving 1024.
                                if(buffer.length() > avail){
                                    buffer = buffer.substring(buffer.length()-avail,
                                    buffer.length()); }
                                buffer += save_buffer; } 
                            // Answer the prompt with a key press
                            if(-1 != buffer.indexOf("Press any key to continue")){
                                // Any key satisfies the prompt. A single 'A' is written and
                                // flushed at once so the process is not left waiting.
                                outstr.write('A');
                                outstr.flush();
                                // The buffer is cleared so the same prompt text is not answered a
                                // second time.
                                buffer = ""; } }
                    } // end instr
                        
                    // Handle the errstr stream...
                    if(0 < errstr.available()){
                        // Any stderr data also keeps the loop running.
                        all_empty = false;                    
                        int count = errstr.read(readdata); 
                        if(0 < count){                 
                            // Data read...  Report the data
                            progress_reporter_object.printProgress(new String(readdata, 0, count)); }
                    } // end errstr
                        
                    // If both are empty, sleep and check later...
                    if(all_empty){ Thread.sleep(100); }
                }    
                // The exit status is only reported. A nonzero value does not fail the apply.
                int exit_status = subprocess.exitValue();
                progress_reporter_object.printProgress(
                    "Upload: " + "Command exit value: " + exit_status);
                    
                // Wait AFTER_UPLOAD_WAIT_TIME seconds so that we do not reset the 
                // connection before the AMIS is ready...
                progress_reporter_object.printProgress("Upload: Waiting " 
                    + AFTER_UPLOAD_WAIT_TIME + " seconds for before reboot.");
                try{
                    // The wait happens regardless of exit status. If the sleep is interrupted,
                    // that is reported and the upload carries on.
                    Thread.sleep(AFTER_UPLOAD_WAIT_TIME*1000);
                } catch(Exception e){ progress_reporter_object.printProgress(e); }
                progress_reporter_object.printProgress("Upload: Continuing . . . ");
            } // end try block
            catch(Exception e) { throw new VMISFatalException(e); }
   
            // Update the coldstart count and reset the connection
            // to prepare for the AMIS reboot.
            VMISref.updateTelephonyColdStartQueuedCount(-1);
            // Reached only if the command ran without an exception. Any exception is wrapped in
            // VMISFatalException and skips both the coldstart update and the connection reset.
            VMISref.VMIS_ResetAMISConnection();
        }
        
        else throw new VMISApplyFailedException(
            "Could not upload the selected software version.", getPathCopy());

    } /* end performUpload() */

   /** 
    * Generate the view of the current children - caching the reference
    * to the Version node so that it can be used later to inquire if
    * an upload activity is necessary.
    * 
    * @param children - the children to be searched for the Version node
    * @param amis - the AMIS placeholder
    * @param VMISrefPE - the VMIS object
    * 
    * @exception VMISException if no Version node is found
   */
    protected void viewCurrentChildren(Vector children, AMISplaceholder amis,
        VMIS VMISrefPE) 
        throws VMISException {    
        
        // Reset first so a Version node cached by an earlier view is never reused.
        Current_Version_Node = null; // Null is reasonable - will be used after a get..
        
        Enumeration e = children.elements(); // Cached here for applySpecializedInvoke
        // The loop stops at the first child that is a Version__node.
        for( ; e.hasMoreElements() && (null == Current_Version_Node); ){
            Object o = e.nextElement();
            try{
                // Try to cache the reference for later use...
                Current_Version_Node = (Version__node)o;
                // The clone returned by getClone is cached, not the child itself.
                Current_Version_Node = Current_Version_Node.getClone(); }
            catch(ClassCastException cce){ } } // Assume that this is normal
            
        // An empty child list, or one with no Version__node, ends here.
        if(null == Current_Version_Node){
            // If no version node found, then throw exception
            throw new VMISApplyFailedException
                ("Could not access the selected software version.", getPathCopy()); }
    } // end viewCurrentChildren() */
    
    /** 
     * Method to return remaining time to be associated with this
     * specific type of node.  This method really just determines whether or
     * not an upload would be performed at this time.
    */
    public long getRemainingApplyTime(VMIS VMISref){
        try { 
            // The node is looked up by path rather than from the cache, so this also works before
            // viewCurrentChildren has run.
            Version__node CUR_VER_NODE = 
                (Version__node)VMISref.getNode("NMIS1|CoreSW|Upload|Version", "NmisMenuDataNode");
            // Any exception, including a failed cast, reports 0.
            if(CUR_VER_NODE.isUploadRequired(VMISref))
                { return(2728000L); }
        } catch(Exception ePEe) { }
        return(0);
    } // end getRemainingApplyTime()

    /** 
     * Specialized implementation for APPLY and SAVE branches which determines whether
     * the cached version node requires an upload and, if so, performs it.
     * 
     * @param VMISrefPE - the VMIS object
     * @param reboot_listener - object receiving the reboot information.
     *
     * @exception VMISException if no version node was cached or the upload fails
    */
    protected void applySpecializedInvoke(VMIS VMISrefPE,
        VMISrebootlistener reboot_listener) throws VMISException { 
        
        // If the version node was cached then we can proceed...
        if(null != Current_Version_Node){                
            // Upload only if the selected version requires it
            if(Current_Version_Node.isUploadRequired(VMISrefPE)){
                // When no upload is required, the apply does nothing and the cached node stays
                // set.
                performUpload(VMISrefPE); }
        }
        else {
                
            // If no version node found, then throw exception
            throw new VMISApplyFailedException
                ("Could not access the selected software version.", getPathCopy());
            
        } // end last else
        
    } /* end applySpecializedInvoke() */
} /*end class Upload__node */
