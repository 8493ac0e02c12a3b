package vmis.exceptions;

/**
 * This is just a single generic exception letting the caller know the system is not ready.
 */

public class VMISSystemNotReadyException extends VMISException  {
    /**
     * The message is fixed; no cause or detail is carried.
     */
    public VMISSystemNotReadyException() {
        super( "BCM is not ready.  Please try again later." );
    }
}
