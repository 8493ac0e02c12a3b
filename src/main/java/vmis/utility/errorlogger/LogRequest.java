/*
 * One queued log entry, written by the EL worker through log.
 */
package vmis.utility.errorlogger;

import java.io.PrintWriter;

public interface LogRequest
{
	void log(PrintWriter pw);

}
