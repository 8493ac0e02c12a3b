/*
 * Callback through which single output lines are handed to a listener; DECTInterface implements it
 * so its polling loops can spot password rejections and errors.
 */
package vmis.utility.dect;

interface DECTOutputListener{
  /**
   * DECTInterface keeps only the newest line, so a line not yet polled is overwritten by the next
   * call.
   */
  public void outputNotify( String line );
}
