package appengine.reporting;

import java.io.Serializable;
import java.util.Date;

import vmis.VMISreporter;

/**
 * Serializable, so the saved state must let an implementation reopen its output afterwards, as
 * ControlledReporter does in readObject.
 */
public interface Reporter extends VMISreporter, Serializable {
	
	public String getRelativeResultsFilePath();
	
	/**
	 * Convenience method - this is usually where the client ends up.
	 */	
	public void setResultsSuccess();
	
	/**
	 * Use this method to have the failure time written to the Results page and the progress log. 
	 */
	public void setResultsFailed( String reason );
	
	/**
	 * Use this method to have the start time, estimated finish time, wizard name, and
	 * a link to the results page written to the Results page and the progress log too. 
	 * 
	 * The only thing it will NOT write is the finish time, and that should be written 
	 * later via a call to "setResultsSuccess" or "setResultsFailed"
	 */
	public void setResultsStarted( Date date );
	
}
