/*
 * Runs one wizard instance's application phase on its own thread and can be serialized so that it
 * resumes after a reboot. doApplicationPhase starts the thread only if none is running. run()
 * resets the server connection and sleeps for any requested wait; for a restored engine it also
 * blocks until five minutes after the serialization time. It then polls the server for up to 20
 * minutes, commits through AppEngHolder.doneInitialization and applies all nodes. Success or
 * failure ends in cleanupWizardInstance, which hands control back to AppEngHolder so the next
 * engine starts, while an imminent reboot skips it and leaves this engine queued.
 */
package appengine;

import appengine.exceptions.AppEngException;
import appengine.reporting.Reporter;
import appengine.reporting.ReporterFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import vmis.VMISrebootlistener;
import vmis.exceptions.VMISApplyTerminatedException;
import vmis.exceptions.VMISRebootImminentException;

class ApplicationEngine
	implements Runnable, Serializable
{

	/**
	 * Non-null while run() executes, which stops doApplicationPhase from starting a second thread;
	 * cleared at the end of run() and after deserialization.
	 */
	private Thread apply_thread = null;
	private Reporter reporter;
	private WizardInstance wi;
	/**
	 * Seconds to sleep before starting, kept boxed so it serializes and can be null.
	 */
	private Integer wait_seconds = null;

	/**
	 * Passed to VMIS_ApplyAllNodes and not written during serialization.
	 */
	VMISrebootlistener reboot_listener = null;

	private static final long MAX_INITIALIZE_WAIT_TIME = 20 * 60 * 1000;
	private static final long INITIALIZE_WAIT_INTERVAL = 10 * 1000;
	private static final long TYPICAL_REBOOT_TIME = 5 * 60 * 1000;
	/**
	 * Set only while serializing, so a non-null value in run() means this engine was restored
	 * after a reboot.
	 */
	private Date dateSerialized = null;

	/**
	 * Throws AppEngException if the factory returns no Reporter, and otherwise shares the reporter
	 * with the instance's VMIS when one is present.
	 */
	protected ApplicationEngine(WizardInstance wi)
		throws AppEngException
	{
		this.wi = wi;

		this.reporter =
			ReporterFactory.getInstance().getNewReporter(
				wi.getWizardTitle(),
				wi.isQuickStart());

		if (null == this.reporter)
		{
			throw new AppEngException(
				"Problem occurred creating the Reporter object.");
		}

		if (null != wi.vmis)
			wi.vmis.setVMISreporter(this.reporter);
	}

	public String getResultsURL()
	{
		return reporter.getRelativeResultsFilePath();
	}

	/**
	 * Fields are written in a fixed order that readObject must read back in the same order; each
	 * write records the current time.
	 */
	private void writeObject(ObjectOutputStream oout)
		throws IOException
	{

		dateSerialized = new Date();
		oout.writeObject(dateSerialized);
		oout.writeObject(reporter);
		oout.writeObject(wi);
		oout.writeObject(wait_seconds);
	}

	private void readObject(ObjectInputStream oin)
		throws IOException, ClassNotFoundException
	{
		dateSerialized = (Date) oin.readObject();
		reporter = (Reporter) oin.readObject();
		wi = (WizardInstance) oin.readObject();
		wait_seconds = (Integer) oin.readObject();

		// The thread and listener are not restored, so a restored engine can be started again by
		// doApplicationPhase.
		apply_thread = null;
		reboot_listener = null;

	}

	/**
	 * Returns true if a new thread was started and false if one is already running, in which case
	 * the arguments are ignored.
	 */
	public boolean doApplicationPhase(
		VMISrebootlistener reboot_listener,
		int wait_seconds)
	{
		if (null == apply_thread)
		{
			this.reboot_listener = reboot_listener;

			this.wait_seconds =
				new Integer(wait_seconds);

			apply_thread = new Thread(
				this,
				"Application Phase - " + wi.instance_id);
			apply_thread.start();
			return true;
		}

		return false;
	}

	public void run()
	{
		try
		{
			wi.vmis.VMIS_ResetAMISConnection();
			reporter.setResultsStarted(
				wi.vmis.VMIS_GetEstimatedFinishDate());

			/*
			 * Optionally hold off for 'wait_seconds' seconds before
			 * doing anything.
			 */
			if (null != wait_seconds)
			{
				// For example, 30 seconds becomes 30000 ms; zero or negative values skip the
				// sleep.
				int msec = 1000 * wait_seconds.intValue();

				if (0 < msec)
				{
					try
					{
						reporter.printProgress(
							"Sleeping for " + msec + " milliseconds "
							+ "before resuming application phase.");
						Thread.sleep(msec);
						reporter.printProgress(
							"Done sleeping at: " + new Date());
					}
					catch (Exception e)
					{
						reporter.printProgress(e);
					}
				}
			}

			/* Wait until either 'MAX_INITIALIZE_WAIT_TIME'
			 * milliseconds have elapsed, or until 'MIServer.exe'
			 * responds that it is done initializing.
			 */
			if (null != dateSerialized)
			{
				/* 
				 * We have been rebooted while executing application phase.
				 * First, try to block until a typical reboot
				 * would have completed.
				 */
				long date = dateSerialized.getTime();
				// For example, an engine serialized at 10:00:00 blocks until 10:05:00; if that
				// moment has already passed, it does not block.
				long appeng_reboot_time = date + TYPICAL_REBOOT_TIME;

				Date dead_time = new Date();
				dead_time.setTime(appeng_reboot_time);

				if (dead_time.after(new Date()))
				{
					reporter.printProgress(
						"Blocking until typical reboot time: " + dead_time);

					while (dead_time.after(new Date()))
					{
						try
						{
							Thread.sleep(1000);
						}
						catch (Exception e) {}
					}

					reporter.printProgress(
						"Resuming the application phase.");
				}
			}

			Date dead_time = new Date();
			dead_time.setTime(
				dead_time.getTime() + MAX_INITIALIZE_WAIT_TIME);

			reporter.printProgress(
				"Ensuring that MIServer.exe is initialized.");

			boolean data_initialized = false;
			boolean time_not_up = false;
			// Ends when the server returns data or the 20-minute deadline passes; each null answer
			// waits 10 seconds, while an exception is swallowed and retried without sleeping.
			while (! data_initialized && ! time_not_up)
			{
				if (dead_time.before(new Date()))
					time_not_up = true;
				else
				{
					try
					{
						String[] branches =
						{
							"Diagnostics",
							"KSU|Maintenance",
							"Diagnostics|KSU|Maintenance",
							"SysVersion"
						};

						if (null !=
							wi.vmis.amis.getData(
								branches,
								"GenDataNode"))
						{
							data_initialized = true;
						}
						else
						{
							Thread.sleep(INITIALIZE_WAIT_INTERVAL);
						}
					}
					catch (Exception e) {}
				}
			}

			// Commit the engine.
			AppEngHolder.getInstance().doneInitialization();

			// The commit above happens even when the wait timed out, so the serialized queue is
			// moved aside before this failure is reported.
			if (false == data_initialized)
			{
				reporter.printProgress(
					"Gave up waiting for MIServer.exe to initialize.");
				throw new VMISApplyTerminatedException(
					"Could not initialize the server component of Unified Manager.");
			}

			reporter.printProgress("MIServer.exe is initialized.");

			reporter.printProgress(
				"About to apply all nodes.");

			// May throw VMISRebootImminentException, which is caught below without cleanup, so the
			// engine stays at the head of the queue.
			wi.vmis.VMIS_ApplyAllNodes(
				reboot_listener);

			cleanupWizardInstance();
			reporter.setResultsSuccess();
		}

		catch (VMISRebootImminentException e)
		{
			// A reboot is imminent; nothing to do here.
		}

		catch (VMISApplyTerminatedException e)
		{
			reporter.setResultsFailed(e.getMessage());
			cleanupWizardInstance();

			// When a component reset is required, the JVM exits with status 1 after the failure
			// has been recorded.
			if (e.isComponentResetRequired())
				System.exit(1);
		}

		catch (Exception e)
		{
			reporter.printProgress(
				"Internal error.  Apply failed.");
			reporter.printProgress(e);
			reporter.setResultsFailed("Internal error.");
			cleanupWizardInstance();
		}

		apply_thread = null;
	}

	/**
	 * Drops the instance and its VMIS, then reports completion to AppEngHolder, which removes this
	 * engine and starts the next; an AppEngException is only printed to the reporter.
	 */
	private void cleanupWizardInstance()
	{
		wi.vmis = null;
		wi = null;
		try
		{
			AppEngHolder.getInstance().doneApplicationPhase(this);
		}
		catch (AppEngException e)
		{
			reporter.printProgress(e);
		}
	}
}
