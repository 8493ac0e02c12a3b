/*
 * A VMISreporter whose methods all do nothing: progress messages, errors and replace strings are
 * discarded, and getDirectory returns null.
 */
package vmis;

import java.io.File;
import java.io.Serializable;

public class EmptyVMISreporter implements VMISreporter, Serializable{

    public EmptyVMISreporter(){}
    
    public void setReplaceStrings( String replaceBegin, String replaceEnd ){}
    public void printProgress( String msg ){}
    public void printProgress( Object msg ){}
    public void printProgress( Exception e ){}

    public void reportError( String errorMsg ){}

    public File getDirectory(){
        return null;
    }
}
