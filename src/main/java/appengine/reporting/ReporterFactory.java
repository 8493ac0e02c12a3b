package appengine.reporting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import vmis.base.CONST;

/**
 *
 * Use this class to create a new Reporter object.  Reporter directories are 
 * numbered and reused in rotation.
 */
public class ReporterFactory {
	
	//
	// Filenames and Directory paths
	//
	public static final String BASE_RESULT_DIR = CONST.DIRECTORY_WIZARD_RESULTS;
	
	/**
	 * Result directories are named 1 to 10 under BASE_RESULT_DIR and reused in rotation.
	 */
	private static final int MAX_REPORTING_DIRECTORIES = 10;
	
	private Integer next_directory_index = null;

	private static final String NEXTDIRINDEX_FILENAME = "ReporterFactory.index";
	
	private String getFullNDIfilename() {
		return BASE_RESULT_DIR + NEXTDIRINDEX_FILENAME;	
	}
	
	private static ReporterFactory singleton_instance = null;
	
	public static ReporterFactory getInstance() {
		// Make sure the factory singleton instance has been created
		if ( null == singleton_instance )
			singleton_instance = new ReporterFactory();
			
		return singleton_instance;
	}
	
	protected ReporterFactory() {
		// A missing or unreadable index file starts at 1. Values above 10 reset to 1, while values
		// below 1 are kept as read. mkdir creates only the last path level.
		try {
			File base_dir = new File( BASE_RESULT_DIR );
			if ( !base_dir.exists() )
				base_dir.mkdir();
		
			ObjectInputStream ois = new ObjectInputStream( new FileInputStream( new File( getFullNDIfilename() ) ) );
			next_directory_index = (Integer) ois.readObject();
			ois.close();
			if ( MAX_REPORTING_DIRECTORIES < next_directory_index.intValue() )
				next_directory_index = new Integer( 1 );
		} catch ( Exception e ) {
			next_directory_index = new Integer( 1 );			
		}
	}
	
	/**
	 * Deletes children first, because a non-empty directory cannot be deleted. Returns true when
	 * nothing exists. Returns false on any exception or when the final delete fails.
	 */
	private static boolean removeFileCompletely( File file ) {
		try {
			if ( file.exists() ) {
				if ( file.isDirectory() ) {
					File children[] = file.listFiles();
					for ( int i=0; i < children.length; i++ )
						removeFileCompletely( children[i] );
					}
				return file.delete();
			}
			else
				return true;
			} catch ( Exception e ) {
				return false;
			}
	}
	
	private void incrementNextDirIndex() {
		// 10 wraps to 1. Write failures are ignored, so a later run may start from the older
		// stored index.
		int nextindex = next_directory_index.intValue() + 1;
		if ( MAX_REPORTING_DIRECTORIES < nextindex )
			nextindex = 1;		
		next_directory_index = new Integer( nextindex );
		
		try {
			ObjectOutputStream oos = new ObjectOutputStream( new FileOutputStream( new File( getFullNDIfilename() ) ) );
			oos.writeObject( next_directory_index );
			oos.close();
		} catch ( Exception e ) {}
	}	
	
	/**
	 * Use this method to get a new Reporter, writing into the next numbered result directory.
	 * Returns null if the directory or the Reporter could not be created.
	 */ 
	public Reporter getNewReporter( String wizard_title, boolean quick_start ) {
		ControlledReporter reporter = null;
		File result_dir = null;
		String NEW_RESULT_DIR = null;
		NEW_RESULT_DIR = BASE_RESULT_DIR + next_directory_index.toString();
		
		try {
			// If a slot cannot be cleared, the next slot is tried once. The skip is saved even if
			// the reporter is never created.
			if (!removeFileCompletely( new File( NEW_RESULT_DIR ) )) {  // only throw exception after we make sure it's unique
				incrementNextDirIndex();  // try the next one and see if it's empty
				NEW_RESULT_DIR = BASE_RESULT_DIR + next_directory_index.toString();
				if (!removeFileCompletely( new File( NEW_RESULT_DIR ) )) {
					throw new Exception();
				}
			}
			result_dir = new File( NEW_RESULT_DIR );
			// mkdirs is retried once after two seconds.
			if ( !result_dir.mkdirs() ) {  // only throw exception after we check again
				Thread.sleep( 2000 );
				if ( !result_dir.mkdirs() ) {
					throw new Exception();
				}
			}
			reporter = new ControlledReporter( result_dir, wizard_title, quick_start );
			// The index advances only after a successful construction, so after a failure the same
			// slot is used next time.
			incrementNextDirIndex();
		} catch ( Exception e ) {}

		// null on any failure.
		return reporter;
	}
		
}
