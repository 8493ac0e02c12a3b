package vmis.utility;

/**
 * This class contains static functions that 
 * enable us to formulate the Terminals And Mailboxes Allowed string,
 * that shows whether addition, deletion and/or expansion is allowed
 * for the name associated with a single tree node in the comm application.
 *
*/
public class TMA_helper
  {
  /**
   * One character per flag, always in this order: add, delete, delete-all, expand.
   */
  private static final String ADD                    = "a";
  private static final String DELETE                 = "d";
  private static final String DELETEALL              = "x";
  private static final String EXPAND                 = "e";
  private static final String NO                     = "-";


  /** Build the TMA string from four flags.
   *  @param add_allowed        addition allowed for the terminal.
   *  @param delete_allowed     deletion allowed for the terminal.
   *  @param delete_all_allowed delete all allowed.
   *  @param expand_allowed     expand allowed.
   *  @return a 4-character string, one of "a", "d", "x", "e" or "-" per flag.
   */
  public static String getTMAString(boolean add_allowed,
                             boolean delete_allowed,
                             boolean delete_all_allowed,
                             boolean expand_allowed)

    {  		
      // The result is always four characters, e.g. (true, false, false, true) gives "a--e", and
      // all false gives "----".
      String p_string = "";
      if (add_allowed)
         p_string = p_string + ADD;
        else
         p_string = p_string + NO;

      if (delete_allowed)
         p_string = p_string + DELETE;
        else
         p_string = p_string + NO;

      if (delete_all_allowed)
         p_string = p_string + DELETEALL;
        else
         p_string = p_string + NO;

      if (expand_allowed)
         p_string = p_string + EXPAND;
        else
         p_string = p_string + NO;
    		
      return p_string;

    } // end getTMAString()	

}
