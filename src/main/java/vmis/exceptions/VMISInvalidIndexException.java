/*
 * Rejects an index, prefixing the reason in the message and keeping the bare reason for
 * getRejectionReason.
 */
package vmis.exceptions;

public class VMISInvalidIndexException extends VMISException {
    private String []options = null;
    private String rr = null;
    public VMISInvalidIndexException( String rr_in ) {
        super( "Invalid index specified: " + rr_in );
	this.rr = rr_in;
	this.options = options;
    }
    public String getRejectionReason() {
	return this.rr;
    }
}
