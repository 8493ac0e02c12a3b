package vmis.nodes.specialized.NMIS1__path.DECT__path.Apply__path;

import java.io.PrintWriter;

import vmis.VMIS;
import vmis.exceptions.VMISException;

/**
 *
 * Classes that implement this interface work in
 * the context of a DECTScript object.
 */
public interface DECTScriptComponent {

  /**
   * Add the content of this component
   * to the writer.
   */
  public void writeScriptComponent(VMIS vmis, PrintWriter writer) throws VMISException;

}
