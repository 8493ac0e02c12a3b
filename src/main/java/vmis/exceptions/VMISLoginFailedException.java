/*
 * Reports a rejected login with a fixed message that names neither the user nor the password.
 */
package vmis.exceptions;

public class VMISLoginFailedException extends VMISException {
    public VMISLoginFailedException() {
        super( "Invalid username/password." );
    }
}
