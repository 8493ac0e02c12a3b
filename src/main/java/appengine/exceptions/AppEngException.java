package appengine.exceptions;

/**
 * Checked exception that carries only a message; no cause is attached.
 */
public class AppEngException extends Exception {

	/** 
	 * Creates a new AppEngException with the given message.
	 */
	public AppEngException( String message ) {
		super( message );
	}

}
