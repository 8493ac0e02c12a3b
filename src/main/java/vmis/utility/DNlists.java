package vmis.utility;

import java.util.Vector;

import vmis.VMIS;
import vmis.exceptions.VMISException;

/**
 * This class can be used to obtain various "split DN lists" from the
 * folders under "Diagnostics|KSU||SplitDNLists" in the node space.
 */
public class DNlists
{ 

 /* These strings specify folders within the node space.
  */
  public static final String WLINE        = "WlineDNList";
  /**
   * Each folder name is appended to "Diagnostics|KSU||SplitDNLists|" to form the path read by
   * getSpecifiedDNList.
   */
  public static final String HUNT_GROUP   = "HuntGrpDNList";
  public static final String B2           = "B2_DNList";
  public static final String NA_PORTABLE  = "NAPortDNList";
  public static final String ISDN_DECT    = "ISDN_DNList";
  public static final String GDD          = "GDD_DNList";
  /**
   * @param vmis VMIS object
   * @return the list of NA portable DNs as strings (with prefix removed)
   */
  public static String[] getNAPortableDNs(VMIS vmis) throws VMISException
  { return getSpecifiedDNList(vmis, NA_PORTABLE);
  }

  /**
   * @param vmis VMIS object
   * @return the list of GDD DNs as strings (with prefix removed)
   */
  public static String[] getGDDDNs(VMIS vmis) throws VMISException
  { return getSpecifiedDNList(vmis, GDD);
  }

  /**
   * @param vmis VMIS object
   * @return the list of B2 DNs as strings (with prefix removed)
   */
  public static String[] getB2DNs(VMIS vmis) throws VMISException
  { return getSpecifiedDNList(vmis, B2);
  }

  /**
   * @param vmis VMIS object
   * @return the string array of wline DNs
   */
  public static String[] getWLineDNs(VMIS vmis) throws VMISException
  { return getSpecifiedDNList(vmis, WLINE);
  }

  /**
   * @param vmis VMIS object
   * @return the string array of ISDN and DECT DNs
   */
  public static String[] getISDNandDECTDNs(VMIS vmis) throws VMISException
  { return getSpecifiedDNList(vmis, ISDN_DECT);
  }

  /**
   * @param vmis VMIS object
   * @return the string array of hunt group DNs
   */
  public static String[] getHuntGroupDNs(VMIS vmis) throws VMISException
  { return getSpecifiedDNList(vmis, HUNT_GROUP);
  }

  /**
   * @param vmis VMIS object.
   * @param folder the folder in "Diagnostics" under "SplitDNLists"
   * @return the list of DNs as strings (with prefix removed)
   */
  private static String[] getSpecifiedDNList(VMIS vmis, String folder)
          throws VMISException
  { String[][] dn_path_list = vmis.VMIS_GetChildren("Diagnostics|KSU||SplitDNLists|" + folder, "GenPageNode");
    // Sized to the number of children; an empty folder yields an empty array, not null.
    Vector dn_list = new Vector(dn_path_list.length);
    // Result order follows the order returned by VMIS_GetChildren.
    for (int dn_index_num = 0; dn_index_num < dn_path_list.length; ++dn_index_num)
    { String dn_w_pfx = vmis.VMIS_GetName(dn_path_list[dn_index_num], "GenDataNode");
      // "DN 221" becomes "221"; a name without the prefix is kept as it is.
      dn_list.add(DNselection.removeDNPrefix(dn_w_pfx));
    }
    // Passing a String[] makes toArray return a String[], so the cast holds.
    return (String[])dn_list.toArray(new String[0]);
  }
}
