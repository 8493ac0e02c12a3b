/*
 * Log entry for any object: the time it is written, the object's toString text, then a blank line
 * that separates entries.
 */
package vmis.utility.errorlogger;

import java.io.PrintWriter;
import java.util.Date;

public class ObjectLogRequest
	implements LogRequest
{
	/**
	 *
	 *	Instance variables
	 *
	 */
	private Object o = null;


	/**
	 *
	 *	Constructors
	 *
	 */
	public ObjectLogRequest(Object o)
	{
		this.o = o;
	}


	/**
	 *
	 *	Log as appropriate
	 *
	 */
	public void log(PrintWriter pw)
	{
		pw.println((new Date()));
		pw.println(o.toString());
		pw.println("");
	}

}
