/*
 * Reports that the named user lacks read-write permission, quoting the user's name in the message.
 */
package vmis.exceptions;

public class VMISInsufficientPermissionsException extends VMISException {
    public VMISInsufficientPermissionsException( String user ) {
        super( "User '" + user + "' does not have read-write permission." );
    }
}
