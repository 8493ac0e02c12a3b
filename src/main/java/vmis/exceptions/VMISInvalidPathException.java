/*
 * Rejects a path, prefixing the reason in the message and keeping the bare reason for
 * getRejectionReason.
 */
package vmis.exceptions;

public class VMISInvalidPathException extends VMISException {
    private String []options = null;
    private String rr = null;
    public VMISInvalidPathException( String rr_in ) {
        super( "Invalid path specified: " + rr_in );
	this.rr = rr_in;
	this.options = options;
    }
    public String getRejectionReason() {
	return this.rr;
    }
}
