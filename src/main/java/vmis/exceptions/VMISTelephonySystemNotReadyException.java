/*
 * Narrows the not-ready case to telephony by overriding getMessage, so the superclass message text
 * is never returned.
 */
package vmis.exceptions;

public class VMISTelephonySystemNotReadyException extends VMISSystemNotReadyException {
    public String getMessage() {
        return "BCM Telephony System is not ready.  Please try again later.";
    }
}
