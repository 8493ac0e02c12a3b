package vmis.utility.dect;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;

import vmis.VMIS;
import vmis.VMISreporter;
import vmis.base.CONST;
import vmis.exceptions.VMISApplyTerminatedException;
import vmis.nodes.VMISbasenode;
import vmis.utility.DNselection;

// This class is used to interact with the DECT Wizard
// elsewhere throughout the NMIS.

public class DECTInterface implements DECTOutputListener{
  //constants
  private static final String MSG_INTERNAL_ERROR =
  "There was an internal system error in the DECT Module.  Please run the wizard again.";
  private static final String MSG_PWD_REJECT =
  "The supplied DECT password was rejected by the DECT module.";
  /**
   * Static, so setting it affects every instance. When false only the byte count of standard
   * output is logged.
   */
  public static boolean log_output = true;

  private static final String DECT_CFG_FILE = CONST.onThisMachine("D:\\Data Files\\Acme Telecom\\DECTOAM\\DECT.cfg");
  private static final String COMPONENTS_STRING = "Components=";
  private static final String DECT_NAME_PREFIX = "DECT";
  private static final String DECT_CMDLINE_TOOL = CONST.DIRECTORY_VOICESOLUTION + "wizard.exe";
  //instance vars
  private static String DECT_name = null;
  private Boolean ON_Semaphore = new Boolean( true );
  private String ON_Output = null;

  private static final String WIZARD_EXE = "wizard.exe";
  private static final String DECTBR_EXE = "dectbr.exe";

  public final static String INTERNAL_ERROR = "Internal error.";
  /**
   * 70000 ms, waited after a reset request and after a restore.
   */
  private static final long MAX_WARMSTART_TIME = 70000; // 70 seconds
  /* Time from the launch of dectbr.exe to completion of the coldstart.
  Timeout exception is thrown after this amount of time has elapsed. */
  private static final long MAX_RESTORE_TIME = 40 * 60 * 1000; // 40 minutes

  /**
   * Only the latest line is kept; a line not yet taken by the polling loop is overwritten by the
   * next one, so the loops check a single line, not a history.
   */
  public void outputNotify( String line ){
    synchronized ( ON_Semaphore ){
      ON_Output = line;
    }
  }

  public static int getBusNumber(){
    String decTname = getDECTname();
    if ( null == decTname ) return -1;
    // For "DECT0001" the bus is characters 4 and 5, "00" giving 0; returns -1 when no DECT name is
    // found.
    return Integer.parseInt(decTname.substring( DECT_NAME_PREFIX.length(), DECT_NAME_PREFIX.length()+2 ));
  }

  public static int getModNumber(){
    String decTname = getDECTname();
    if ( null == decTname ) return -1;
    // For "DECT0001" the module is characters 6 and 7, "01" giving 1.
    return Integer.parseInt(decTname.substring( DECT_NAME_PREFIX.length()+2, DECT_NAME_PREFIX.length()+4 ));
  }

  /**
   * The name is cached in a static only once found; while it is null every call reads the file
   * again. The file is read in 1024-byte chunks, so a match must lie within one chunk, and a later
   * match in the file replaces an earlier one.
   */
  public static String getDECTname(){

    //only need to do the work once
    if ( null == DECT_name ) {
      try {
        // open the DECT config file
        FileInputStream cfg = new FileInputStream( DECT_CFG_FILE );
        // read enough for the line 'Components=DECT0001'
        byte buffer[] = new byte[1024];

        boolean keepLooking = true;
        while ( keepLooking ){
          int charsRead = cfg.read( buffer );
          if ( -1 == charsRead ){
            keepLooking = false;
          }
          else{
            String dataRead = new String( buffer, 0, charsRead );
            int loc = dataRead.indexOf( COMPONENTS_STRING );
            if ( -1 != loc ){
              String line = dataRead.substring( loc );
              loc = line.indexOf( DECT_NAME_PREFIX );
              if ( -1 != loc ){
                // Takes the prefix plus four characters, e.g. "DECT0001". Fewer than four
                // following characters throws, and the catch below leaves the name unset.
                DECT_name = line.substring( loc, loc + DECT_NAME_PREFIX.length() + 4);
              }
            }
          } //else
        } // while
      }
      catch ( Exception not_a_real_dect_system ){ /* leave DECT_name as null */ }
    }
    return DECT_name;
  }
  static public boolean isDECTAllowed(VMIS vmis){
    if ( !isDECTEnabled() ) return false;
    // A 7-digit DN length rules out DECT even when a DECT name is configured.
    if ( 7 == DNselection.getDNlength(vmis) ) return false;
    return true;
  }

  static public boolean isDECTEnabled(){
    boolean enabled = true;
    if ( null == getDECTname() ) enabled = false;
    return enabled;
  }

  /**
   * Registers a replacement so echoed password characters are logged as stars, e.g. "ab" turns
   * "Output ==> 'a' 'b'" into "Output ==> '*' '*'". An empty password registers nothing.
   */
  private static void requestPasswordHide(VMISreporter sreporter, String password){
    String oredString = "Output ==>";
    String ostarString = "Output ==>";
    if ( 0 != password.length() ){

      for (int k=0; k < password.length(); k++){
        ostarString = ostarString+" '*'";
        oredString = oredString+" '"+ password.substring(k, k+1) +"'";
      }
      sreporter.setReplaceStrings(oredString, ostarString);
    }
  }

  /**
   * Runs wizard.exe on the script and polls its output. Throws VMISApplyTerminatedException on a
   * rejected password, an error line, a read failure, a nonzero exit or a timeout.
   */
  public void runScript(VMIS vmis, File script_to_apply, long timeout_in_minutes, String dect_password_failed_message)
  throws VMISApplyTerminatedException {
  VMISreporter sreporter = vmis.getVMISreporter();
  sreporter.printProgress( "Running DECT script: "+ script_to_apply.toString());

  Date timeout = new Date();
  // Minutes to milliseconds, e.g. 10 minutes gives 600000 ms.
  timeout.setTime( timeout.getTime() + timeout_in_minutes * 60 * 1000 );


  try {
    String password = vmis.VMIS_GetValue( "NMIS1|DECT|S|Password", "GenDataNode" );
    if( null == password ) password = "";
    requestPasswordHide( sreporter, password );

    // build the environment
    String environment[] = { // for DECT require the following
                  "PATH=%PATH%;"+ CONST.DIRECTORY_VOICESOLUTION +";"+
                  CONST.DIRECTORY_SHARED,
                  "SYSTEMDRIVE=C:",
                  "SYSTEMROOT=C:\\winnt",
                  "OS=Windows_NT"
    };

    // build dect script command string
    String cmdarray[] = {
      CONST.DIRECTORY_SHARED+WIZARD_EXE, "-p", "\""+password+"\"",
      "-f", script_to_apply.toString(), "-c", CONST.DIRECTORY_INSTALL+"wizard.cfg"
    };
    // Must equal the position of the quoted password in cmdarray so the log below masks it.
    final int password_index = 2;

    // execute the DECT command
    Runtime r = Runtime.getRuntime();
    sreporter.printProgress( "DECT script apply command array: ");
    for ( int k = 0; k < cmdarray.length; k++ ){
      if ( k != password_index ){
        sreporter.printProgress( "   cmdarray["+k+"] -> " + cmdarray[k]);
      }
      else{
        sreporter.printProgress( "   cmdarray["+k+"] -> " +"<<PASSWORD>>");
      }
    }
    // do it
    sreporter.printProgress( "Starting DECT script apply command.");
    Process dect_script_process = r.exec( cmdarray, environment );

    // set up I/O and variables which will be used in the loop
    InputStream is = new BufferedInputStream(dect_script_process.getInputStream() );
    InputStream es = new BufferedInputStream(dect_script_process.getErrorStream() );
    byte inputBuffer[] = new byte[1024];
    String thisOutput = null;
    boolean didNothing = false;
    boolean keepLooking = true;
    while ( keepLooking ){
      //STEP 0.0   check for exceptions captured by our console client
      thisOutput = null;
      synchronized ( ON_Semaphore ){
        // grab the most recent output iff any
        if ( null != ON_Output ){
          thisOutput = ON_Output;
          ON_Output = null; // we are going to use it so clear it.
        }
      }
      if ( null != thisOutput ){ // to keep the synchronised block short we used the test here
        // compareToIgnoreCase returns 0 only on a whole-line match, so "Err " matches a line that
        // is exactly those four characters in any case, not a line that starts with them.
        if ( 0 == thisOutput.compareToIgnoreCase("INCORRECT PASSWORD") ){
          if ( null == dect_password_failed_message ){
            // killScript destroys the process and always throws, which ends the loop.
            killScript( dect_script_process,  MSG_PWD_REJECT );
          }
          else{
            killScript( dect_script_process,  dect_password_failed_message );
          }
        }
        else
        if ( 0 == thisOutput.compareToIgnoreCase("Err ") || 0 == thisOutput.compareToIgnoreCase("DECT MBM not responding.") ){
          sreporter.printProgress( "ERROR: "+ thisOutput );
          killScript(dect_script_process, MSG_INTERNAL_ERROR);
        }
      }

      // STEP 0.1 avoid busy looping
      if ( didNothing ){ // no sleep on the first iteration
        try {
          Thread.sleep(1000);
        } catch ( InterruptedException ie ){
          sreporter.printProgress( "Interrupted sleep." );
        }
      }
      didNothing = true; // after the first loop we will always sleep as long as data isn't being moved through

      // STEP 1.0   PREPARE FOR THE NEXT ITERATION
      // STEP 1.1   read whatever is in the standard output and error pipes
      try {
        // available() keeps read() from blocking. At most 1024 bytes are taken per stream per
        // pass, so long output needs several passes.
        if ( 0 < is.available() ){
          int charsread = 0;
          charsread = is.read( inputBuffer );
          if ( 0 < charsread ){
            didNothing = false; // we did something so don't sleep next time
            if ( log_output ){
              sreporter.printProgress( "   stdin: "+ new String( inputBuffer,0,charsread ));
            }
            else{
              sreporter.printProgress( "   stdin: "+ charsread + " characters.");
            }
          }
        }
        if ( 0 < es.available() ){
          int charsRead = es.read( inputBuffer );
          if ( 0 < charsRead ){
            didNothing = false; // we did something so don't sleep next time
            sreporter.printProgress( "   stderr: "+ new String( inputBuffer,0,charsRead ));
          }
        }
      }
      catch (Exception e) {
        sreporter.printProgress( "Failed to read output from the DECT Wizard Engine ("+
                            WIZARD_EXE+").");
        sreporter.printProgress( e );
        throw new VMISApplyTerminatedException( INTERNAL_ERROR );
      }

      // STEP 3.0   prepare to check for program termination
      if ( VMISbasenode.processTerminated( dect_script_process ) ){
        sreporter.printProgress( "The script apply process has completed, exit value: "+
                            dect_script_process.exitValue() +".");
        keepLooking = false;
        if ( 0 != dect_script_process.exitValue() ){
          String msg = "The DECT Wizard Engine ("+
                              WIZARD_EXE+") failed.";
          sreporter.printProgress( msg );
          throw new VMISApplyTerminatedException( msg );
        }
      }
      else{
        // The timeout is tested only while the process is still running.
        if ( timeout.before( new Date() )){
        sreporter.printProgress( "Timed out waiting for the DECT Wizard Engine ("+
                              WIZARD_EXE+") to complete.");
        throw new VMISApplyTerminatedException( INTERNAL_ERROR );
        }
      }
    } // close of while loop
  }
  catch ( VMISApplyTerminatedException not_a_problem ){
    throw not_a_problem; // this is ok, don't squash it.
  }
  catch ( Exception e ){
    sreporter.printProgress( "Problems occured while running the DECT script." );
    sreporter.printProgress( e );
    sreporter.printProgress( "Throwing VMISApplyTerminatedException( \""+INTERNAL_ERROR+"\" )");
    throw new VMISApplyTerminatedException( INTERNAL_ERROR );
  }
} // runScript

/**
 * Always throws after destroying the process, so callers never continue past it.
 */
private void killScript(Process p, String msg )
throws VMISApplyTerminatedException {
      p.destroy();
      throw new VMISApplyTerminatedException( msg );
}

  /**
   * Failures are only logged, never thrown, so the caller continues whether or not the reset
   * worked.
   */
  public static void warmstartDECTModule(VMIS vmis){
    VMISreporter sreporter = vmis.getVMISreporter();
    sreporter.printProgress( "Resetting the DECT Module.");
    try {
      String path[] = { "Resources","DECT","Tools","Reset","update","Reset",
                        "","" };
      String line[][] = { // convert wizard.cfg commands into the following fields
        { "Dummy","1","m","gui","t","s","50","none","DECT","Reset","","" } };
      vmis.amis.setData(path, line);
      // Blocks the calling thread for the full 70 seconds whether or not the unit is ready sooner.
      Thread.sleep( MAX_WARMSTART_TIME );
      sreporter.printProgress( "The DECT Module has been reset.");
    } catch ( Exception e ){
      sreporter.printProgress( "There were problems resetting the DECT Module." );
      sreporter.printProgress( e );
    }
  }

  /*
Start the dect restore utility.  Monitor the stdin and stderr of this
process and respond as required.  Assume this error condition should
result in an aborted or terminated NMIS apply if anything goes wrong.
*/

public void coldstartDECTModule(VMIS vmis, DECTConsoleClient dcc, String dect_password_failed_message)
throws VMISApplyTerminatedException {
  // Turned off for the restore and turned on again at the end.
  dcc.setOutputBurstTimer( false ); // we don't use this info but don't fill up the output buffer.

  VMISreporter sreporter = vmis.getVMISreporter();
  sreporter.printProgress( "Resetting the DECT module to the default configuration." );

  Date timeout = new Date();
  // 40 minutes is 2400000 ms from now.
  timeout.setTime( timeout.getTime() + MAX_RESTORE_TIME );


  try {
    String password = vmis.VMIS_GetValue( "NMIS1|DECT|S|Password", "GenDataNode" );
    if( null == password ) password = "";

    // build the environment
    String environment[] = { // for DECT require the following
                  "PATH=%PATH%;"+ CONST.DIRECTORY_VOICESOLUTION +";"+
                  CONST.DIRECTORY_SHARED,
                  "SYSTEMDRIVE=C:",
                  "SYSTEMROOT=C:\\winnt",
                  "OS=Windows_NT"
    };

    // build dect restore command string
    String cmdarray[] = {
      CONST.DIRECTORY_SHARED+DECTBR_EXE,
      "-r",
      "-p",
      "\"" + password + "\"",
      "-l",
      "\"" + CONST.onThisMachine("D:\\Data Files\\Acme Telecom\\DECTOAM\\backups") + "\"",
      "-f",
      "\"" + "Default" + "\""
    };
    // Must equal the position of the quoted password in cmdarray so the log below masks it.
    final int password_index = 3;

    // execute the DECT command
    Runtime r = Runtime.getRuntime();
    sreporter.printProgress( "DECT restore command array: ");
    for ( int k = 0; k < cmdarray.length; k++ ){
      if ( k != password_index ){
        sreporter.printProgress( "   cmdarray["+k+"] -> " + cmdarray[k]);
      }
      else{
        sreporter.printProgress( "   cmdarray["+k+"] -> " +"<<PASSWORD>>");
      }
    }
    // do it
    sreporter.printProgress( "Starting DECT restore command.");
    Process dect_restore_process = r.exec( cmdarray, environment );

    // set up I/O and variables which will be used in the loop
    InputStream is = new BufferedInputStream(dect_restore_process.getInputStream() );
    InputStream es = new BufferedInputStream(dect_restore_process.getErrorStream() );
    byte inputBuffer[] = new byte[1024];
    String thisOutput = null;
    boolean didNothing = false;
    boolean keepLooking = true;
    while ( keepLooking ){
      //STEP 0.0   check for exceptions captured by our console client
      thisOutput = null;
      synchronized ( ON_Semaphore ){
        // grab the most recent output iff any
        if ( null != ON_Output ){
          thisOutput = ON_Output;
          ON_Output = null; // we are going to use it so clear it.
        }
      }
      if ( null != thisOutput ){ // to keep the synchronised block short we used the test here
        if ( 0 == thisOutput.compareToIgnoreCase("INCORRECT PASSWORD") ){
          // With no fallback to MSG_PWD_REJECT, the caller's message is used exactly as passed.
          throw new VMISApplyTerminatedException( dect_password_failed_message );
        }
      }

      // STEP 0.1 avoid busy looping
      if ( didNothing ){ // no sleep on the first iteration
        try {
          Thread.sleep(1000);
        } catch ( InterruptedException ie ){
          sreporter.printProgress( "Interrupted sleep." );
        }
      }
      didNothing = true; // after the first loop we will always sleep as long as data isn't being moved through

      // STEP 1.0   PREPARE FOR THE NEXT ITERATION
      // STEP 1.1   read whatever is in the standard output and error pipes
      try {
        if ( 0 < is.available() ){
          int charsread = 0;
          charsread = is.read( inputBuffer );
          if ( 0 < charsread ){
            didNothing = false; // we did something so don't sleep next time
            sreporter.printProgress( new String( inputBuffer,0,charsread ));
          }
        }
        if ( 0 < es.available() ){
          int charsRead = es.read( inputBuffer );
          if ( 0 < charsRead ){
            didNothing = false; // we did something so don't sleep next time
            sreporter.printProgress( new String( inputBuffer,0,charsRead ));
          }
        }
      }
      catch (Exception e) {
        sreporter.printProgress( "Failed to read output from the DECT retore utility ("+
                            DECTBR_EXE+").");
        sreporter.printProgress( e );
        throw new VMISApplyTerminatedException( INTERNAL_ERROR );
      }

      // STEP 3.0   prepare to check for program termination
      if ( VMISbasenode.processTerminated( dect_restore_process ) ){
        sreporter.printProgress( "The restore process has completed, exit value: "+
                            dect_restore_process.exitValue() +".");
        keepLooking = false;
        if ( 0 != dect_restore_process.exitValue() ){
          String msg = "The DECT restore utility ("+
                              DECTBR_EXE+") failed.";
          sreporter.printProgress( msg );
          throw new VMISApplyTerminatedException( msg );
        }
        // let the unit warmstart before continuing.
        Thread.sleep( MAX_WARMSTART_TIME );
      }
      else{
        if ( timeout.before( new Date() )){
        sreporter.printProgress( "Timed out waiting for the DECT retore utility ("+
                              DECTBR_EXE+") to complete.");
        throw new VMISApplyTerminatedException( INTERNAL_ERROR );
        }
      }
    } // close of while loop
  }
  catch ( VMISApplyTerminatedException not_a_problem ){
    throw not_a_problem; // this is ok, don't squash it.
  }
  catch ( Exception e ){
    sreporter.printProgress( "Problems occured while resetting the DECT module." );
    sreporter.printProgress( e );
    sreporter.printProgress( "Throwing VMISApplyTerminatedException( \""+INTERNAL_ERROR+"\" )");
    throw new VMISApplyTerminatedException( INTERNAL_ERROR );
  }
  // Reached only when the restore ends normally; on any exception the burst timer stays off.
  dcc.setOutputBurstTimer( true );
} // coldstartDECTModule

} //class DECTInterface
