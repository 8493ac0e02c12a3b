package vmis.utility.dect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

import vmis.VMIS;
import vmis.VMISreporter;
import vmis.nodes.specialized.NMIS1__path.DECT__path.Apply__path.DECTScriptComponent;

/**
 * Collects script components and writes them, in the order added, into one script file.
 */
public class DECTScript {
  private File directory = null;
  private String script_name = "DECTscript.txt";
  private Vector dect_nodes = new Vector();
  
  public DECTScript ( File directory ){
    this.directory = directory;
  }
  public DECTScript ( File directory, String script_name ){
    this.directory = directory;
    this.script_name = script_name;
  }
  public void addNode( DECTScriptComponent node ){
    dect_nodes.add( node );
  }

  /*
  Create a DECT script in the directory given in the constructor.
  Remove each component node in order and ask the node to write
  the text for that node to the file.
  With each component (in order) write to the script
  */
  public File writeScript( VMIS vmis, VMISreporter sreporter ){
    File dect_script = null;
    try {
      // create the file in the directory given.
      String filename = new File( directory, script_name ).getAbsolutePath();
      dect_script = new File( filename );
      dect_script.createNewFile();
      FileOutputStream os = null;
      os = new FileOutputStream( filename, false );
      PrintWriter pw = new PrintWriter( os, true );
      // Nodes are removed as they are written, so a second call writes an empty script unless
      // nodes are added again.
      while ( !dect_nodes.isEmpty() ){
        ( (DECTScriptComponent) dect_nodes.remove(0) ).writeScriptComponent( vmis, pw );
      } // over all of the components that contribute to the DECT script
      pw.close();
      os.close();
      sreporter.printProgress( "Created DECT script file: "+ filename );
    }
    catch( Exception e ){
      sreporter.printProgress( e );
    }
    // Exceptions are only logged; the result may be null or a partly written file.
    return dect_script;
  }
}
