/*
 * Reports a failed child deletion by appending the given text to a fixed message.
 */
package vmis.exceptions;

public class VMISChildCouldNotDeleteException extends VMISException {
    public VMISChildCouldNotDeleteException( String language ) {
        super( "Could not delete child: " + language );
    }
}
