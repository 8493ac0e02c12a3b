/*
 * Reloads the hosting page once, sleep_interval (30 s) after start(); stop() nulls worker_thread,
 * so a thread that wakes after stop is no longer current and skips the reload.
 */
package unnamed;

import java.applet.Applet;

public class Refresher extends Applet implements Runnable {

	private Thread worker_thread = null;
	
	private final static long DEFAULT_SLEEP_INTERVAL = 30000;  //30 seconds
	private static long sleep_interval = DEFAULT_SLEEP_INTERVAL;

	public void start(){
		worker_thread = new Thread( this, "refresher");
		worker_thread.start();
	}

	public void stop(){
		worker_thread = null;
	}

	public void run(){
		try{
			Thread.sleep(sleep_interval);

			// only reload if this thread has not been stopped in the meantime
			if(Thread.currentThread() == worker_thread)
				getAppletContext().showDocument(getDocumentBase());
		}
		catch(Exception e){}
	}

}
