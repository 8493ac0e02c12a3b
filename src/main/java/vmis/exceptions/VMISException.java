/*
 * Checked base type that every exception shown here extends; it carries only a message.
 */
package vmis.exceptions;

public class VMISException extends Exception {
    public VMISException( String msg ) { super( msg ); }
}
