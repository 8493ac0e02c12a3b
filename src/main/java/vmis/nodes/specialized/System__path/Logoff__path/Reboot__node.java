package vmis.nodes.specialized.System__path.Logoff__path;

import java.io.IOException;
import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.base.CONST;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISRebootImminentException;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.VMISbasenode;

/** Reboot is a system element to do a "force logoff" and reboot of the PC.
 */
public class Reboot__node extends AbstractMenuItemNode
{  
  /** Constructor.
   */
  public Reboot__node(VMIS  vmis,
                      VMISbasenode parent,
                      java.lang.String[] data_path,
                      Integer numeric_child_index)
                      throws VMISInvalidIndexException
  { super(vmis, parent, data_path, numeric_child_index);
  }

  /**
   * @return true, indicating that this node is "read-only" as far as a user interface
   *         would be concerned.
   */
  public boolean isReadOnly(VMIS vmi)
  { return true;
  }

  /**
   * @return node text or a node name, as a String.
   */
  public String getNodeName()
  { return "Reboot";
  }

  /** Prepares the reboot listener, starts a forced logoff and reboot, and then
   *  signals that a reboot is imminent.
   * 
   * @param  amis - the connection to the telephone system.
   * @param  vmis - for accessing the apply "engine" class.
   * @param  reboot_listener - notified before the reboot is forced.
   * @throws VMISRebootImminentException always, after the reboot has been requested.
  **/
  public void NodeApply(
                         AMISplaceholder amis,
                         VMIS          vmis,
                         VMISrebootlistener reboot_listener)
                         throws VMISException
  { VMISreporter progress_tracker = vmis.getVMISreporter();
    // A failure to prepare the listener is only reported; the forced reboot is still requested.
    try
    { reboot_listener.PrepareForReboot();
    }
    catch (Exception ex)
    { progress_tracker.printProgress(ex);
    }

    // Errors from starting shutdown.exe are reported and swallowed, so the exception below is
    // thrown whether or not the reboot was actually started.
    progress_tracker.printProgress("Explicitly forcing a re-boot.");
    try
    { ForceReboot(DEFAULT_DELAY_SECONDS);
    }
    catch (Exception e)
    { progress_tracker.printProgress(e);
    }

    // Thrown on every path, so callers stop applying further values once this node has run.
    throw new VMISRebootImminentException();
  }

  /** Overriding this to avoid applying children first.
  */
  protected void applyChildrenFirst(Vector values_to_apply,
                                    AMISplaceholder amis,
                                    VMIS        vmis,
                                    VMISrebootlistener reboot_listener)
                                    throws VMISException
  { return;
  }

  /** Force logoff and reboot is requested with a 10 second delay; we allow
   *  6 minutes, just in case.
   *
   * @return  remaining apply time in milliseconds.
   */
  public long getRemainingApplyTime(VMIS  vmis)
  { return 360000;
  }

  /** Here we allow a maximum delay of 1 minute.
  */
  private static final int MAX_DELAY_SECONDS    = 60;

  /** VMI is configured to force reboot in 10 seconds.
  */
  private static final int DEFAULT_DELAY_SECONDS = 10;

  /** Path to the Windows program to make a logoff and reboot.
  */
  private static final String FORCE_REBOOT_EXE = CONST.onThisMachine("C:\\winnt\\system32\\shutdown.exe");

  /** Reboot forcibly, within delay number of seconds.
   *
   * @param delay_seconds - clamped to the range 0 to MAX_DELAY_SECONDS.
   * @return void.
  */
  private static void ForceReboot(int delay_seconds) throws
                                                    java.io.IOException
  { if (MAX_DELAY_SECONDS < delay_seconds)
      delay_seconds = MAX_DELAY_SECONDS;
    else if (0 > delay_seconds)
      delay_seconds = 0;

    // This command forces a logoff and reboot after the given delay.
    String[] command = {FORCE_REBOOT_EXE, "/L", "/C", "/Y", "/R",
                        "/T:" + delay_seconds};

    // Passing an environment array replaces the child's whole environment, so shutdown.exe sees
    // only these three variables.
    String[] environment = {"SYSTEMDRIVE=C:", "SYSTEMROOT=C:\\winnt",
                            "OS=Windows_NT"};
    Runtime rt = Runtime.getRuntime();
    // Each array element is passed as its own argument with no shell, so "/T:10" reaches the
    // program unchanged for the default delay.
    Process shutdown_process = rt.exec(command, environment);

    // Wait for the shutdown command to finish, unless interrupted.
    boolean interrupted = false;
    // Polls every 500 ms until the command exits. An interrupt ends the wait early but leaves the
    // shutdown command running.
    while (    (!VMISbasenode.processTerminated(shutdown_process))
            &&
             (!interrupted)
          )
    { try { Thread.sleep(500); }
      catch (InterruptedException ex)
      { interrupted = true;
      }
    }
  }
}
