package vmis.utility;

import vmis.VMIS;
import vmis.VMISreporter;
import vmis.exceptions.VMISApplyTerminatedException;

/** Utility class to test if we can actually "touch" the data, not just do an "apply".
  */
public class GetValueTester implements Runnable
{ 	
 /* Try to read for at most 30 seconds.
 */
  private static final long MAX_WAIT_FOR_VALUE_TIME =  30 * 1000;

 /* Check the result of test every 0.1 seconds, for up to 30 seconds.
 */
  private static final long WAIT_INTERVAL =  100;


 /** Message of the exception thrown when the value could not be read.
 */
  public static final String FAIL_ERROR_STRING =  "Could not utilize the server component of Unified Manager.";
 
 /** Throw exception and print message.
   * @param p_tracker - for reporting status.
   * @throws VMISApplyTerminatedException to indicate that we can't actually read/write data.
 */
  private void throwFailureException(VMISreporter p_tracker) 
                               throws VMISApplyTerminatedException
  { p_tracker.printProgress("   *** Failed to read the value.");
    throw new VMISApplyTerminatedException(FAIL_ERROR_STRING, true); 
   }    


 /** Instance variables.
 */
  private VMIS          tt_vmis;
  private String        tt_data_node_path;
  private Boolean       test_result = null;
  /**
   * A separate lock object, because test_result is replaced on each write and cannot serve as its
   * own lock.
   */
  private Boolean       test_result_mutex = new Boolean(false);

 /**
 * @param vmis - for reading the value.
 * @param data_node_path where we read from.
 * @throws VMISApplyTerminatedException to indicate that we can't actually read/write data.
 */
  public void performTest(VMIS vmis,
                          String data_node_path)
                         throws VMISApplyTerminatedException
  { synchronized (vmis)
    { VMISreporter p_tracker = vmis.getVMISreporter();
      // Holding the VMIS lock serializes tests that share the same VMIS object.
      p_tracker.printProgress("   *** GetValueTester: " + data_node_path);
  
      tt_data_node_path = data_node_path;
      tt_vmis = vmis;
    
      // The new thread reads the instance fields set just above. test_result is never cleared, so
      // a second call on the same instance sees the earlier outcome.
      Thread tester = new Thread(this, "GetValueTester");
      tester.start();
    
      long elapsed_wait_time = 0;
      boolean succeeded = false;
      while (!succeeded)
      { // Check for success.
        try
        { Thread.sleep(WAIT_INTERVAL);
          // Only completed sleeps are counted, so an interrupted sleep does not advance the
          // timeout.
          elapsed_wait_time += WAIT_INTERVAL;
        }
        catch (InterruptedException ex)
        { // Ignore and try again.
        }
    
        // Times out once elapsed time exceeds 30000 ms, i.e. after 301 intervals (30100 ms).
        if (elapsed_wait_time > MAX_WAIT_FOR_VALUE_TIME)
        { // Timed out.
          tester.interrupt();
          tester = null;
          throwFailureException(p_tracker);
        }

        // Reads under the same lock that run() uses to write, so the result is seen whole.
        synchronized (test_result_mutex)
        { if (null != test_result)
          { if (test_result)
            { succeeded = true;
              p_tracker.printProgress("   *** Succeeded in reading the value.");
            }
            else
              throwFailureException(p_tracker);
          }
        }     
      }
    }
  }    

  /**
   * The value read is discarded; only whether the read threw matters. Any exception records false.
   */
  public void run()
  { try
    { tt_vmis.VMIS_GetValue(tt_data_node_path, "GenDataNode");
      synchronized (test_result_mutex)
      { test_result = new Boolean(true);
      }
    }
    catch (Exception exception)
    { synchronized (test_result_mutex)
      { test_result = new Boolean(false);
      }
    }  	
  }
}
