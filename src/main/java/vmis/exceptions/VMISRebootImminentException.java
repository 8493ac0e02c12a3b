/*
 * Warns of a reboot, stamping the message with the time the exception was built.
 */
package vmis.exceptions;

import java.util.Date;

public class VMISRebootImminentException extends VMISException {
    public VMISRebootImminentException() {
        super("Reboot imminent at " + new Date() + ".");
    }
}
