/*
 * Log entry for a throwable: the time it is written, its stack trace, then a blank line that
 * separates entries.
 */
package vmis.utility.errorlogger;

import java.io.PrintWriter;
import java.util.Date;

public class ThrowableLogRequest
	implements LogRequest
{
	/**
	 *
	 *	Instance variables
	 *
	 */
	private Throwable t = null;


	/**
	 *
	 *	Constructors
	 *
	 */
	public ThrowableLogRequest(Throwable t)
	{
		this.t = t;
	}


	/**
	 *
	 *	Log as appropriate
	 *
	 */
	public void log(PrintWriter pw)
	{
		pw.println((new Date()));
		t.printStackTrace(pw);
		pw.println("");
	}

}
