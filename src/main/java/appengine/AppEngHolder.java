/*
 * Keeps a first-in, first-out queue of ApplicationEngine objects so that only the engine at the
 * head runs its application phase, and carries that queue across a reboot. The constructor starts
 * a background thread in run() that logs the start time and restores the queue from the serialized
 * file when not rebooting. It then marks the queue ready and, after a minute, resumes the restored
 * head engine. Every queue operation first waits for that ready mark. Adding an engine starts it
 * when it becomes the only entry, and finishing one starts the next, while PrepareForReboot writes
 * the queue out and doneInitialization moves the file aside.
 */
package appengine;

import appengine.exceptions.AppEngException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMISrebootlistener;
import vmis.base.CONST;

public class AppEngHolder implements
	VMISrebootlistener,
	Runnable
{

	/**
	 * Set by the constructor to the thread that runs run(), and set back to null when run()
	 * finishes.
	 */
	private static Thread initializing_thread = null;

	/**
	 * Serves both as the lock for appengine_queue and as the ready flag: it is false until run()
	 * has restored or created the queue, and is then replaced by a true instance.
	 */
	private static Boolean aeq_semaphore = new Boolean(false);

	/**
	 * The engine at index 0 is the one in application phase; the others wait in the order they
	 * were added.
	 */
	private List appengine_queue = null;

	/**
	 * Set by PrepareForReboot; if it is already true when run() executes, the serialized queue is
	 * not read back.
	 */
	private static boolean rebooting = false;

	private static AppEngHolder singleton_instance = null;
	/**
	 * The first call constructs the holder, which starts the initialization thread, so the queue
	 * may not be ready when this returns.
	 */
	public static AppEngHolder getInstance()
	{
		if (null == singleton_instance)
			singleton_instance = new AppEngHolder();

		return singleton_instance;
	}

	private static final String STARTUP_LOG_FILE =
		CONST.DIRECTORY_WIZARD_RESULTS + "Startup.log";
	private static final String OLD_STARTUP_LOG_FILE =
		STARTUP_LOG_FILE + ".old";
	/**
	 * Size in bytes; once the log reaches 1000 bytes it is moved to the .old name and a new log is
	 * started.
	 */
	private static final long STARTUP_LOG_FILE_SIZE = 1000;
	/**
	 * Appends the current date to the startup log, creating the results directory if needed; any
	 * I/O exception is swallowed, so logging never stops startup.
	 */
	private static void logStartup()
	{
		File result_dir = new File(
			CONST.DIRECTORY_WIZARD_RESULTS);
		if (! result_dir.exists())
			result_dir.mkdir();

		File file = new File(STARTUP_LOG_FILE);
		if (file.exists() && STARTUP_LOG_FILE_SIZE <= file.length())
		{
			File old_file = new File(OLD_STARTUP_LOG_FILE);
			// Removes the previous .old file first so the rename has no existing target to collide
			// with.
			old_file.delete();
			file.renameTo(old_file);
		}

		FileOutputStream out = null;
		PrintWriter print = null;
		try
		{
			// Opened in append mode, and the PrintWriter flushes on println, so the date is
			// written before the stream is closed.
			out = new FileOutputStream(STARTUP_LOG_FILE, true);
			print = new PrintWriter(out, true);
			print.println(new Date());
			print = null;
			out.close();
		}
		catch (Exception e)
		{
			return;
		}
	}

	/**
	 * Runs once on the initialization thread; every other queue operation waits until this method
	 * has set the ready flag.
	 */
	public void run()
	{
		logStartup();

		ApplicationEngine ae = null;
		synchronized (aeq_semaphore)
		{
			appengine_queue = null;

			/*
			 * At reboot of the Windows server, we want to pick up where we
			 * left off.  We do that by serializing the ApplicationEngine
			 * objects during the reboot-imminent callback, restoring
			 * the queue here if possible, and then continuing with
			 * application phase on the first engine in the queue.
			 */

			File f = new File(APPENGHOLDER_SERIALIZED_FILENAME);

			// Any failure while reading or casting leaves the queue null, and the code below then
			// falls back to an empty Vector.
			if (! rebooting && f.exists())
			{
				try
				{
					FileInputStream fin = new FileInputStream(f);
					ObjectInputStream oin = new ObjectInputStream(fin);

					appengine_queue = (List) oin.readObject();
					if (1 <= appengine_queue.size())
						ae = (ApplicationEngine)
							appengine_queue.get(0);

					oin.close();
					fin.close();
				}
				catch (Exception e) {}
			}

			if (null == appengine_queue)
				appengine_queue = new Vector();

			// Waiting callers in blockForApplicationPhaseQueueReady poll this value, so they
			// proceed only after the queue exists.
			aeq_semaphore = new Boolean(true);
		}

		if (null != ae)
		{
			try
			{
				/*
		 		 * Sleep a minute before resuming the application phase.
 				 */
				Thread.sleep(60000);
			}
			catch (Exception e) {}

			// Passes a zero wait; the engine handles its own post-reboot delay using the time it
			// was serialized.
			ae.doApplicationPhase(this, 0);
		}

		initializing_thread = null;
	}


	/**
	 * Starting the thread here lets getInstance return at once while the queue is restored in the
	 * background.
	 */
	protected AppEngHolder()
	{
		initializing_thread = new Thread(
			this,
			"AppEngHolder initialization");
		initializing_thread.start();
	}

	/**
	 * Counts one-second polls, so callers wait about 120 seconds at most.
	 */
	private static int MAX_WAIT_FOR_AEQ_INIT = 120;
	/**
	 * Returns at once if the queue is ready; otherwise polls once a second and throws
	 * AppEngException after 120 polls without readiness. An interrupted sleep still counts as a
	 * poll.
	 */
	private void blockForApplicationPhaseQueueReady()
		throws AppEngException
	{
		int count = 0;
		boolean aeq_ready = false;

		synchronized (aeq_semaphore)
		{
			if (true == aeq_semaphore.booleanValue())
				return;
		}

		while (MAX_WAIT_FOR_AEQ_INIT > count && false == aeq_ready)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e) { /* ignored */ }

			count++;

			synchronized (aeq_semaphore)
			{
				aeq_ready =
					aeq_semaphore.booleanValue();
			}
		}

		if (false == aeq_ready)
		{
			throw new AppEngException(
				"Could not initialize the 'appengine_queue' member "
				+ "in the 'AppEngHolder' class.");
		}
	}

	public boolean isApplicationPhaseQueueEmpty()
		throws AppEngException
	{
		blockForApplicationPhaseQueueReady();

		synchronized (aeq_semaphore)
		{
			return (0 == appengine_queue.size());
		}
	}

	/**
	 * The queued engines are written through ApplicationEngine's own writeObject, which stamps the
	 * time of serialization.
	 */
	public void PrepareForReboot()
		throws Exception
	{
		rebooting = true;

		// Write yourself to persistent storage.
		SerializeToFile();
	}

	/**
	 * The serialized queue is kept in the same directory as the AMISplaceholder data.
	 */
	private static final String
		APPENGHOLDER_SERIALIZED_DIRECTORY =
			AMISplaceholder.PASSWORD_SERIALIZED_DIRECTORY;
	private static final String
		APPENGHOLDER_SERIALIZED_FILENAME =
			APPENGHOLDER_SERIALIZED_DIRECTORY + "AppEngHolder.instance";
	private static final String
		APPENGHOLDER_SERIALIZED_OLD_FILENAME =
			APPENGHOLDER_SERIALIZED_DIRECTORY + "AppEngHolder.instance.old";
	public void SerializeToFile()
		throws AppEngException, IOException
	{
		SerializeToFile(
			APPENGHOLDER_SERIALIZED_FILENAME);
	}

	/**
	 * Deletes any existing file, creates a new one and checks it is writable, throwing
	 * AppEngException at the first step that fails, then writes the whole queue as one object.
	 */
	public void SerializeToFile(String filename)
		throws AppEngException, IOException
	{
		File f = new File(filename);

		if (f.exists())
		{
			if (! f.delete())
			{
				throw new AppEngException(
					"Couldn't delete existing file '" + filename
					+ "' to replace with serialized AppEngHolder.");
			}
		}

		if (! f.createNewFile())
		{
			throw new AppEngException(
				"Couldn't create the file '" + filename + "'.");
		}

		if (! f.canWrite())
		{
			throw new AppEngException(
				"Couldn't write to the new file '" + filename + "'.");
		}

		FileOutputStream fout = new FileOutputStream(f);
		ObjectOutputStream oout = new ObjectOutputStream(fout);

		blockForApplicationPhaseQueueReady();
		synchronized (aeq_semaphore)
		{
			// Written under the lock so no engine is added or removed during the write.
			oout.writeObject(appengine_queue);
		}

		oout.close();
		fout.close();
	}


	/**
	 * Rejects a null instance or one without a VMIS, builds an engine, appends it, and returns the
	 * engine's relative results path.
	 */
	public String addToApplicationPhaseQueue(WizardInstance wizinst)
		throws AppEngException
	{
		if (null == wizinst || null == wizinst.vmis)
		{
			throw new AppEngException(
				"Method 'addToApplicationPhaseQueue' called with null parameter.");
		}

		// Create a new engine wrapping this WizardInstance.
		ApplicationEngine ae = new ApplicationEngine(wizinst);
		blockForApplicationPhaseQueueReady();
		synchronized (aeq_semaphore)
		{
			appengine_queue.add(ae);

			// Kick off application phase in a thread, if this is the first one.
			if (1 == appengine_queue.size())
				ae.doApplicationPhase(this, 0);
		}

		return ae.getResultsURL();	
	}

	/**
	 * Called by an engine once the server is up; moving the file to the .old name stops a later
	 * start from restoring the same queue again.
	 */
	public void doneInitialization()
	{
		// The engine is committed now.
		File f = new File(
			APPENGHOLDER_SERIALIZED_FILENAME);

		if (f.exists())
		{
			// Rename the file to the old filename.
			File f_old = new File(
				APPENGHOLDER_SERIALIZED_OLD_FILENAME);

			if (f_old.exists())
			{
				// If the old copy cannot be deleted, the current file is deleted instead, so in
				// either branch the file that run() restores from is no longer present.
				if (! f_old.delete())
				{
					// Try to commit anyway by deleting
					// the switch-over file.
					f.delete();
				}
				else
				{
					f.renameTo(f_old);
				}
			}
			else
			{
				f.renameTo(f_old);
			}
		}

		// Delete the 'AMISplaceholder.stack' file, so the
		// old context of whatever initialization was in progress
		// is not recommenced.
		f = new File(
			AMISplaceholder.PASSWORD_SERIALIZED_FILENAME);
		if (f.exists())
			f.delete();
	}

	/**
	 * The reported engine must be the head; the head is removed before the comparison, so on a
	 * mismatch it has already left the queue.
	 */
	public void doneApplicationPhase(ApplicationEngine ae)
		throws AppEngException
	{
		if (null == ae)
		{
			throw new AppEngException(
				"Method 'doneApplicationPhase' called with null parameter.");
		}

		// Remove it from the queue.  Start application phase on the next guy.
		blockForApplicationPhaseQueueReady();
		synchronized (aeq_semaphore)
		{
			if (1 > appengine_queue.size())
			{
				throw new AppEngException(
					"Reporting engine not found in apply queue "
					+ "in 'doneApplicationPhase' method.");
			}

			if (ae != (ApplicationEngine)
				appengine_queue.remove(0))
			{
				throw new AppEngException(
					"Engine mismatch in 'doneApplicationPhase' method.");
			}

			// Starts the next waiting engine with zero wait, which is how queued engines run one
			// after another.
			if (1 <= appengine_queue.size())
				((ApplicationEngine)
					appengine_queue.get(0))
						.doApplicationPhase(this, 0);
		}
	}
}
