/*
 * Reads the DECT maintenance console's output from a TCP socket on a background thread, writes it
 * to a log file, and tells a listener when known messages appear or when output stops. The
 * constructor opens the log and reads the port from the VMIS configuration. It then connects and
 * starts the thread that runs run(). run() polls the stream and checks each new chunk, joined with
 * the one before it, for the password or error text. It also checks the silence timer on every
 * pass. close() sets a flag that the loop reads; the loop then closes the socket and log itself.
 */
package vmis.utility.dect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Date;

import vmis.VMIS;
import vmis.VMISreporter;

public class DECTConsoleClient implements Runnable {
  
  Socket socket = null;
  InputStream is = null;
  FileOutputStream fos = null;
  
  private String host;
  private Thread instance_thread = null;
  private boolean keep_open = true;
  private DECTOutputListener listenerDectOutput = null;
  
  private Date last_output_burst = new Date();
  private boolean OutputBurstTimer = true;
  private Boolean OutputBurstTimer_semapshore = new Boolean(OutputBurstTimer);
  /**
   * Five minutes (300000 ms). While the timer is enabled and nothing has been read for longer than
   * this, the listener gets DECT_NOT_RESPONDING on every pass, about once a second while idle.
   */
  private static final long OUTPUT_BURST_TIMEOUT = 5 * 60 * 1000;
  private static final int BUFFER_SIZE = 1024;
  
  public static final String INCORRECT_PASSWORD = "INCORRECT PASSWORD";
  public static final String DECT_CRASH_1 = "Err ";
  public static final String DECT_NOT_RESPONDING = "DECT MBM not responding.";
  
  public DECTConsoleClient(VMIS vmis, DECTOutputListener listener) throws Exception {
    this(vmis, listener, "localhost");
  }
  
  public DECTConsoleClient(VMIS vmis, DECTOutputListener listenerDectOutput, String host) throws Exception {
    this.host = host;
    VMISreporter reporter = vmis.getVMISreporter();
    this.listenerDectOutput = listenerDectOutput;
    File directory = reporter.getDirectory();
    // The log is overwritten on each construction.
    fos = new FileOutputStream(new File(directory, "DECTConsoleClient.log"), false);
    String path = "Services|DECT|MCService|TCPPort";
    // The port arrives as text; a missing or non-numeric value makes parseInt throw out of the
    // constructor before any socket is opened.
    String port_str = vmis.VMIS_GetValue(path, "GenDataNode");
    int port = Integer.parseInt(port_str);
    socket = new Socket(host, port);
    is = socket.getInputStream();
    // Started only after is and fos are set, because run() uses both from the start.
    instance_thread = new Thread(this, "DECTConsoleClient");
    instance_thread.start();
    reporter.printProgress("Created the 'DECTConsoleClient' object (host: " + host + 
                                                            " port: " + port + ".)");
  }
  
  public void run() {
    PrintWriter writer = new PrintWriter(fos, true);
    writer.println("Logging the output of the DECT Maintenance Console.");
    writer.println("");
    byte[] bytes = new byte[BUFFER_SIZE];
    String previous_output = "";
    int count;
    boolean pause = false;
    String temp_str;
    boolean keep_running = true;
    
    while (keep_running) {
      if (pause) {
        try { Thread.sleep(1000);
        } catch (InterruptedException e) {
          writer.println("Interrupted sleep.");
        }
      } // END: if (pause)
      // Set so that the next pass sleeps one second unless this pass reads data; a steady stream
      // is therefore drained without delay.
      pause = true;
      
      try {
        // Reading only when bytes are available keeps read() from blocking, so the loop still sees
        // close() and the silence timer.
        if (0 < is.available()) {
          count = is.read(bytes);
          if (0 < count) {
            pause = false;
            synchronized (OutputBurstTimer_semapshore) {
              last_output_burst = new Date();
            }
            if (DECTInterface.log_output) writer.println(new String(bytes, 0, count));
            else writer.println("   read: " + count);
            
            temp_str = new String(bytes, 0, count);
            
            // Keep the previous chunk so that messages split across two reads are still found.
            String output_str = previous_output + temp_str;
            // Example: reads of "INCORRECT PASS" then "WORD" are still matched on the second pass.
            // Only one earlier chunk is kept, and text wholly inside a chunk is also scanned again
            // on the next read.
            previous_output = temp_str;
            
            if (null != listenerDectOutput) {
              // At most one notification per read, and the password message takes precedence over
              // the error text.
              if (-1 != output_str.indexOf(INCORRECT_PASSWORD)) listenerDectOutput.outputNotify(INCORRECT_PASSWORD);
              else if (-1 != output_str.indexOf(DECT_CRASH_1)) listenerDectOutput.outputNotify(DECT_CRASH_1);
            } // END: if (null != listenerDectOutput)
          } // END: if (0 < count)
        } // END: if (0 < is.available())
      } catch (Exception e) {
        writer.println("Error in trying to read input from the socket.");
        e.printStackTrace(writer);
      } // END: try read from socket.
      
      synchronized (instance_thread) {
        // Read under the same lock that close() takes, so the loop ends on the pass after close()
        // is called.
        keep_running = keep_open;
      }
      synchronized (OutputBurstTimer_semapshore) {
        if (OutputBurstTimer && (OUTPUT_BURST_TIMEOUT < ((new Date()).getTime() - last_output_burst.getTime()))
            && (null != listenerDectOutput))
          listenerDectOutput.outputNotify(DECT_NOT_RESPONDING);
      }
    } // END: while (keep_running)
    
    writer.println("");
    writer.println("Received instructions to close the socket.");
    
    // The socket and log are closed on this thread after the loop exits, so close() returns before
    // they are actually closed.
    try { socket.close();
    } catch (Exception e) {
      writer.println("An error occured while reading the socket.");
      e.printStackTrace(writer);
    }
    
    try { writer.close();
      fos.close();
    } catch (Exception e1) { }
    
  } // END: public void run()
  
  public void setOutputBurstTimer(boolean enabler) {
    synchronized (OutputBurstTimer_semapshore) {
      OutputBurstTimer = enabler;
      // Resetting the timestamp stops a re-enabled timer from firing at once because of an old
      // burst time.
      last_output_burst = new Date();
    }
  }
  
  public void close() {
    synchronized (instance_thread) {
      keep_open = false;
    }
  }

}
