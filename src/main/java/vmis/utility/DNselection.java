package vmis.utility;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.utility.errorlogger.EL;

/** This class contains functions which help with converting between Terminals&Sets        
 * Set names and DNs.
*/
public class DNselection
{
/** This is actually the shared folder path; the "set[0]" nodes are under this, along with
 *  several others.   <br>
 * 
 *  IMPORTANT: Notice that the "DN" prefix is *not* within this name.
 */
 public static final String TnS_Path = "Services|KSU||TelephonyFeatures|DNs|TermsNSets";

/** This is the prefix for all DNs in the node space.
*/
 public final static String DN_PREFIX = "DN "; 

/** Default set name, used when no matching set is found.
*/
 private static final String DEFAULT_SET_INDEX = "Set[0]";


/** Get Terminal&Set names under TnS path.
 * @param vmi VMIS object
 * @return Returns a 2D array of String, each row is an array of names that specify a path
 *         into the TnS_Path folder that leads to Terminal&Set names, i.e. "set[0]".
 *         The first index specifies the row, while the second specifies the position in
 *         the path.
*/
 public static String[][] getDNPathList(VMIS vmi) throws VMISException
 { return vmi.VMIS_GetChildren(TnS_Path, "GenPageNode");
 }


 /** Convert DN to a string with zeros at the beginning of the string, if
  *  necessary.
  * @param dn - integer value to be printed as a string.
  * @param desired_length - number of digits to show; insert zeros if needed.
  * @param with_prefix - put the string "DN " in front of the number?
  * @return the string represenation.
 */
 public static String getDNasString(int dn,
                                    int desired_length, 
                                    boolean with_prefix)
 { String dn_string = "" + dn;
   // Pads on the left only and never truncates. For example, dn 7 with length 3 gives "007", or
   // "DN 007" with the prefix; 12345 with length 3 stays "12345".
   while (dn_string.length() < desired_length)
     dn_string = "0" + dn_string;

   if (with_prefix)
     dn_string = DN_PREFIX + dn_string;

   return dn_string;
 }

 /** Get Corresponding Set name for a DN.
 * @param vmi VMIS object
 * @param dn - current DN, from terminal.  
 * @return Returns a set name (such as "Set[1]") which corresponds to the index DN
  * in Terminals&Sets (TermsNSets).
 */
 public static String convertDNToSet(VMIS vmi, String dn)
 { String set_name = DEFAULT_SET_INDEX;
   // Any failure, including no matching DN, leaves "Set[0]".
   try
   { String[] full_path = getDNPath(vmi, dn);
     // The last path element is the set name, e.g. "...|TermsNSets|Set[3]" gives "Set[3]".
     if ((null != full_path) && (0 != full_path.length))
       set_name = full_path[full_path.length - 1];
   }
   catch  (Exception ignore_this)
   { // Return the default value.
   }
 
   return set_name;
 }


 /** Check to see if parameter is a DN
  *
  * @param vmi
  * @param name - name of a DN (no prefix), or "Set[0]", etc.
  * @return true if name is a DN, false if it is a set name.
  */
  public static boolean isSetDN(VMIS vmi, String name)
  { if (name.length() != getDNlength(vmi))
      return false;

    // This match is case-sensitive, unlike getDNPath, which ignores case.
    String with_prefix = DN_PREFIX + name;
    boolean found_it = false;
    try
    { String[][] dn_path_list = getDNPathList(vmi);
      // Stops at the first match. Any lookup error is logged and the result is false.
      for (int index_ndx = 0; (index_ndx < dn_path_list.length) && (false == found_it); index_ndx++ )
      { if (0 == with_prefix.compareTo(vmi.VMIS_GetName(dn_path_list[index_ndx], "GenDataNode")))
          found_it = true;
      }
    }
    catch (Exception ex)
    { EL.getInstance().log(ex);
    }

    return found_it;
  }  
  
 /** Get Corresponding DN for a Set name.  Returns defaults if set name not found.
 * @param vmi VMIS object
 * @param set_name such as "Set[3]".
 * @return Returns the DN number (such as "221"), without prefix, which corresponds
  * to the set name in Terminals&Sets (TermsNSets).
 */
 public static String convertSetToDN(VMIS vmi, String set_name)
 { String dn_string = DN_PREFIX + "221";
   // "DN 221" is the fallback when the path list cannot be read.
   try
   { String[][] dn_path_list = getDNPathList(vmi);
     boolean found = false;
     // Matches on the last path element, ignoring case, so "set[3]" finds "Set[3]".
     for (int ndx = 0;  ((ndx < dn_path_list.length) && (false==found)) ; ndx++ )
        { if (0 == dn_path_list[ndx][dn_path_list[ndx].length - 1].compareToIgnoreCase(set_name))
          { found = true;
            dn_string = vmi.VMIS_GetName(dn_path_list[ndx], "GenDataNode");
          }
        }

     // If set name not found, convert first set to DN, just to get us some default
     // value that works.
     if (false==found)
       dn_string = vmi.VMIS_GetName(dn_path_list[0], "GenDataNode");
   }
   catch  (Exception ignore_this)
   { // Return the default value.
   }
 
   // A failed lookup or a non-numeric name yields 221. Leading zeros are dropped by the integer
   // round trip: "DN 007" returns "7".
   int cur_dn = getDNasInteger(dn_string);
   if (-1 == cur_dn)
     cur_dn = 221;

   return "" + cur_dn;
  }
  
 /** Get the length of DNs, based on the default set; returns a default of 3 on failure.
 * @param vmi VMIS object
 * @return Returns the length of DNs (or the default).
 */
 public static int getDNlength(VMIS vmi)
 { int dn_length = 3;
   // If the TermsNSets folder cannot be read, this throws and the default of 3 is kept.
   try
   { getDNPathList(vmi);
     // The length comes from the Set[0] name, e.g. "DN 221" gives 3.
     String full_name = vmi.VMIS_GetName(TnS_Path + "|" + DEFAULT_SET_INDEX, "GenPageNode");
     full_name = removeDNPrefix(full_name);
     dn_length = full_name.length();
   }
   catch  (Exception ignore_this)
   { // Return the default value.
   }
 
   return dn_length;
 }

 /** Remove the "DN " prefix (just 3 chars) from the GenPage name for a set, if it's there.
 * @param set_name string that may contain DN prefix .
 * @return Returns the name without the DN prefix.
 */
 public static String removeDNPrefix(String set_name)
 { String ext_no_prefix = set_name;
   // indexOf finds the prefix anywhere, not just at the start. Everything up to and including the
   // first "DN " is dropped, e.g. "XDN 5" gives "5". A null argument throws.
   int index_dn_prefix = set_name.indexOf(DNselection.DN_PREFIX);
   if (-1 != index_dn_prefix)
   { index_dn_prefix = index_dn_prefix + DNselection.DN_PREFIX.length();
     ext_no_prefix = set_name.substring(index_dn_prefix);
   }  
   return ext_no_prefix;
 }
  
 /** Get DN, as integer, without DN prefix.
  * @param set_name - includes the DN string prefix.
  * @return Returns the DN number (i.e. 123 for "DN 123") or -1 if not found.
  */
 public static int getDNasInteger(String set_name)
 { int index_dn = -1;
   // Null or empty input, or text that does not parse as an int, returns -1.
   if ((null != set_name) && (0 != set_name.length()))
   { if (set_name.startsWith(DN_PREFIX))
       set_name = set_name.substring(DN_PREFIX.length(), set_name.length()); 
   
     try
     { index_dn = Integer.parseInt(set_name);
     }
     catch  (Exception ignore_this)
     { // Return the default value.
     }
   }
   
   return index_dn;
}
  
 /** Get path into Terminals&Sets list of Set names for a DN.  This is just a list
  *  of path names which lead to the DN whose number is specified by the parameter.
 * @param vmi VMIS object
 * @param dn_string such as "234".
 * @return Returns a path (such as  "Services|KSU||TelephonyFeatures|DNs|TermsNSets|Set[3]")
            which leads to the specified DN, or null if none is found.
 */
 public static String[] getDNPath(VMIS vmi, String dn_string) throws VMISException
 { String[] full_path = null;
   // Null or empty input returns null without any lookup. A failure to read the path list
   // propagates as VMISException.
   if ((null != dn_string) && (0 != dn_string.length()))
   { dn_string = DN_PREFIX + dn_string;
     String[][] dn_path_list = getDNPathList(vmi);
     String[] result_path = null;
     for (int ndx = 0;  ndx < dn_path_list.length ; ndx++ )
        { try
          { if (0 == vmi.VMIS_GetName(dn_path_list[ndx], "GenPageNode").compareToIgnoreCase(dn_string))
              { result_path = dn_path_list[ndx];
                // Forces the loop to end after the first match; any later duplicates are ignored.
                ndx = dn_path_list.length;
              }
          }
          catch  (Exception ignore_this)
          { // Bad path, keep looking.
          }
        }
     full_path = result_path;
   }
   return full_path;
  }
}
