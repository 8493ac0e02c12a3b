/*
 * Carries a failed apply step's error text and the path it concerned, built either from a status
 * object's error message or from a plain string.
 */
package vmis.exceptions;

import unnamed.StatusObject;

public class VMISApplyFailedException extends VMISException {
    private String message = null;
    private Exception original_exception = null;
    private String [] path = null;

    public VMISApplyFailedException( StatusObject s, String [] p ) {
        super( s.getErrorMsg() );
        this.message = s.getErrorMsg();
        // The caller's array is stored by reference, so later changes to it show through getPath.
        this.path = p;
    }

    public VMISApplyFailedException( String m, String [] p ) {
        super( m );
        this.message = m;
        this.path = p;
    }

    public String getErrorMessage() {
        return this.message;
    }

    public String [] getPath() {
        return this.path;
    }
}
