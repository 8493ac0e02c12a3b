/*
 * Wraps any exception as a fatal one; the message names only the wrapped class, so details must be
 * read through getOriginalException.
 */
package vmis.exceptions;

public class VMISFatalException extends VMISException {
    private Exception original_exception = null;

    public VMISFatalException( Exception e ) {
        super( "Fatal Error: " + e.getClass() );
        this.original_exception = e;
    }

    public Exception getOriginalException() {
        return this.original_exception;
    }
}
