package vmis;

import java.io.File;

/*
 *	  The VMIS class uses an instance of this interface to print information
 * about what it is doing.
 */
public interface VMISreporter 
{
	/**
	 *	 This method allows the VMIS class to print relatively verbose
	 * information about what it is doing.
	 */
	public void printProgress( String message );
	
	/**
	 *	 This method allows the VMIS class to print relatively verbose
	 * information about what it is doing.
	 */
	public void printProgress( Object object );
	
	/**
	 *	 This method allows the VMIS class to print relatively verbose
	 * information about what it is doing.
	 */
	public void printProgress( Exception excpt );


	/**
	 * VMIS sends every apply step, logged value and caught exception here, including an empty
	 * string, so each printProgress must accept any of them.
	 */
	public void setReplaceStrings( String find_string, String replace_string );


	/**
	 * Returns the VMISreporter output directory.
	 */
	public File getDirectory();

	/**
	 * Report an error.
	 */
	public void reportError(String error_string);
}
