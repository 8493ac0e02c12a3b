/*
 * Queues log requests from any thread and writes them from one background thread to a log file in
 * the wizard results directory, rolling the file over to a single backup once it reaches 32 KB.
 * getInstance creates the one instance, whose constructor opens the file for appending and starts
 * the worker. log queues a request and wakes the worker, and pleaseStop ends it. The request queue
 * is also the lock for the working flag and for creating the instance.
 */
package vmis.utility.errorlogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

import vmis.base.CONST;

public class EL
	implements Runnable, Serializable
{
	/**
	 *
	 *	Variable declarations and initializations
	 *
	 */
	private Boolean				working				= new Boolean(false);
	/**
	 * Static queue of pending requests. Every access to it and to working is synchronized on it,
	 * and the worker waits on it while it is empty.
	 */
	private static Vector 		log_request_list	= new Vector();
	private File				el_file				= null;
	private FileOutputStream	el_fos				= null;
	private PrintWriter			el_pw				= null;
	private final static String	ERR_FILENAME		= "GlobalErrors.log";
	private final static String	ERR_FILENAME_OLD	= "GlobalErrors.old";
	private Thread				worker_thread		= null;
	/**
	 * Rollover threshold, checked after each write: 32 * 1024 = 32768 bytes.
	 */
	private static long 		MAX_LOG_FILE_SIZE	= 32 * 1024;			// 32 KB 


	/**
	 *
	 *	Contructors
	 *
	 */
	protected EL()
	{
		try
		{
			el_file = new File(CONST.DIRECTORY_WIZARD_RESULTS + File.separator + ERR_FILENAME);
			el_fos = new FileOutputStream(el_file.getAbsolutePath(), true);
			el_pw = new PrintWriter(el_fos, true);

			worker_thread = new Thread(this, "EL worker thread");

			// Set only after the file opened. If the constructor fails, working stays false and
			// log drops every request.
			working = new Boolean(true);
			worker_thread.start();
		}
		catch (Exception e) {}
	}


	/**
	 *
	 *	Maintain a singleton instance
	 *
	 */
	private static EL singleton_instance = null;

	public static EL getInstance()
	{
		// force synchronization to avoid instantiating more than one 
		// singleton during multithreading
		synchronized(log_request_list)
		{
			if (null == singleton_instance)
			{
				singleton_instance = new EL();
			}
		}
		return singleton_instance;
	}


	/**
	 *
	 *	The asynchronous worker thread routine
	 *
	 */
	public void run()
	{
		try
		{
			int i = 1;
			boolean		good = false;
			synchronized(log_request_list) {good = working.booleanValue();}
			
			while(good)
			{
				synchronized(log_request_list)
				{
					if (!log_request_list.isEmpty())
					{
						((LogRequest)log_request_list.remove(0)).log(el_pw);

						// some basic log file rollover support
						if (MAX_LOG_FILE_SIZE <= el_file.length())
						{
							// Deletes any earlier backup, then closes the full log and renames it
							// to the backup name, then reopens a fresh log for appending, so at
							// most two files exist.
							File old_file = new File(CONST.DIRECTORY_WIZARD_RESULTS + File.separator + ERR_FILENAME_OLD);
							if (old_file.exists())
							{
								old_file.delete();
							}

							el_pw.close();
							el_fos.close();

							el_file.renameTo(old_file);

							el_file = new File(CONST.DIRECTORY_WIZARD_RESULTS + File.separator + ERR_FILENAME);
							el_fos = new FileOutputStream(el_file.getAbsolutePath(), true);
							el_pw = new PrintWriter(el_fos, true);
						}
					}
					else
					{
						// Sleeps until log or pleaseStop calls notify; the flag is checked again
						// below after waking.
						try	{log_request_list.wait();}
						catch (InterruptedException ie) {}
					}
				}				
				synchronized(log_request_list) {good = working.booleanValue();}
			}
			el_pw.close();
			el_fos.close();
		}
		catch (Exception e)
		{
			// Any I/O failure ends the worker and clears working, so later log calls are dropped.
			synchronized(log_request_list) {working = new Boolean(false);}
		}
	}


	/**
	 *
	 *	The public interface
	 *
	 */
	public void pleaseStop()
	{
		synchronized(log_request_list)
		{
			// Requests still queued when the worker sees this flag are not written; the worker
			// closes the streams and exits.
			working = new Boolean(false);
			log_request_list.notify();
		}
	}

	public void log(Object o)
	{
		synchronized(log_request_list)
		{
			if (working)
			{
				log_request_list.add(new ObjectLogRequest(o));
				log_request_list.notify();
			}
		}
	}

	public void log(Throwable t)
	{
		synchronized(log_request_list)
		{
			if (working)
			{
				log_request_list.add(new ThrowableLogRequest(t));
				log_request_list.notify();
			}
		}
	}

}  // END EL
