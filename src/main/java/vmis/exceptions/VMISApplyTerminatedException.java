/*
 * Signals that an apply was stopped, giving the reason and a flag that tells the caller whether a
 * component reset is needed.
 */
package vmis.exceptions;

public class VMISApplyTerminatedException extends VMISException {
    private String message = null;
    private Boolean component_reset_required = new Boolean( false );

    public boolean isComponentResetRequired() {
        return component_reset_required.booleanValue();
    }

    public VMISApplyTerminatedException( String m, boolean cr ) {
        // The exception message gets a "Reason: " prefix, while the message field keeps the bare
        // text.
        super( "Reason: " + m );
	this.message = m;
        this.component_reset_required = new Boolean( cr );
    }

    public VMISApplyTerminatedException( String m ) {
	// The reset flag defaults to false.
	this( m, false );
    }
}
