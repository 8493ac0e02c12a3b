/*
 * Rejects a selection, keeping the bare reason and an optional list of valid options; toString
 * appends those options, one per line, after the standard exception text.
 */
package vmis.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

public class VMISInvalidSelectionException extends VMISException {
    private String []options = null;
    private String rr = null;

    public VMISInvalidSelectionException( String rr_in ) {
	// With no options given, toString adds nothing.
	this( rr_in, null );
    }

    public String toString() {
	String x = "";

	// Null or empty options leave x empty, so the output matches the superclass form; options {a,
	// b} add the line "Valid options are: " followed by "   - a" and "   - b" on their own lines.
	if ( null != this.options && 0 < this.options.length ) {
	    StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter( sw, true );
	    pw.println( "" );
	    pw.print( "Valid options are: " );
	    for ( int i = 0 ; i < this.options.length ; i++ ) {
		pw.println( "" );
		pw.print( "   - " + this.options[ i ] );
	    }
	    pw.close();
	    x = sw.toString();
	}
	return super.toString() + x;
    }

    public VMISInvalidSelectionException( String rr_in, String[] options_in ) {
        super( "Invalid selection: " + rr_in );
	this.rr = rr_in;
	this.options = options_in;
    }

    public String[] getOptions() {
	return this.options;
    }

    public String getRejectionReason() {
	return this.rr;
    }
}
