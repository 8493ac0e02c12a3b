/*
 * Builds phone dialing plans that leave out a chosen set of DECT DNs, and offers a console program
 * that collects those DNs. main connects, prompting once for credentials if the login fails, and
 * exits if DECT is disabled. It reads DNs one per line until a blank line, validating each through
 * addDECTDN, then prints the TONSTAR plan and writes it to a file. getTONSTARdialingplan feeds
 * numbers from several parts of the system configuration into a DialingTree through addDialNumber,
 * which skips DNs in the DECT set. Fatal errors go through error_exit, which records the stack
 * trace and exits with status 1.
 */
package vmis.utility.dect;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISreporter;
import vmis.base.CONST;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISLoginFailedException;
import vmis.nodes.VMISbasenode;
import vmis.utility.DNlists;
import vmis.utility.DNselection;
import vmis.utility.dialingplan.DialingTree;

public class DECTDialingPlan {
  
  VMIS vmis = null;
  /**
   * A sorted set of strings, so duplicates collapse and iteration is in text order, e.g. "1000"
   * before "200".
   */
  SortedSet dect_dn_set = new TreeSet();
  /**
   * Filled once in the constructor; addDECTDN matches against it by exact string equality.
   */
  List ISDN_and_DECT_DNs = null;
  
  private static final String DEST_CODE_ANY_STRING = "A";
  
  public DECTDialingPlan(VMIS vmis) throws VMISException {
    this.vmis = vmis;
    this.ISDN_and_DECT_DNs = Arrays.asList(DNlists.getISDNandDECTDNs(this.vmis));
  }
  
  private static void error_exit(String str, Exception e) {
    try {
      // Opened in append mode, so traces from earlier runs accumulate; failures while writing it
      // are ignored and the exit still happens.
      FileOutputStream fos = new FileOutputStream(CONST.DIRECTORY_INSTALL + "TONSTAR_error.txt", true);
      PrintWriter writer = new PrintWriter(fos, true);
      e.printStackTrace(writer);
      writer.close();
      fos.close();
    } catch (Exception e1) { }
    
    System.err.println("");
    System.err.println(str);
    System.err.println("");
    // Never returns, so code after a call to it runs only when the call was not made.
    System.exit(1);
  }
  
  private static void record_rules(String[] dialing_rules) {
    try {
      // Opened with append off, so each run replaces the previous plan; write errors are silently
      // dropped.
      FileOutputStream fos = new FileOutputStream(CONST.DIRECTORY_INSTALL + "TONSTAR.txt", false);
      PrintWriter writer = new PrintWriter(fos, true);
      for (int i = 0; i < dialing_rules.length; i++) writer.println(dialing_rules[i]);
      writer.close();
      fos.close();
    }
    catch (Exception e) { }
  }
  
  /**
   * The length of the line read into buf without its line break; 0 for an empty line or none.
   */
  private static int lineLength(byte[] buf, int count) {
    while ((0 < count) && (('\n' == buf[count - 1]) || ('\r' == buf[count - 1]))) count--;
    // Example: a read of "200\r\n" returns 5 and is trimmed to 3. At end of input read returns -1,
    // the loop is skipped, and max turns it into 0.
    return Math.max(0, count);
  }
  
  public static void main(String[] args) {
    // Console lines are read into this 70-byte buffer; lineLength drops the line break (CR LF or
    // LF), and a length of 0 means an empty line.
    byte[] buf = new byte[70];
    String host = "localhost";
    String username = "supervisor";
    String password = "PASSWORD_PLACEHOLDER";
    // An optional first argument overrides the host.
    if (1 <= args.length) host = args[0];
    
    VMIS vmis = null;
    try {
      vmis = new VMIS(host, username, password);
      vmis.VMIS_GetValue("System|Identification|Info|Name", "GenDataNode");
      
    }
    catch (VMISFatalException e) {
      // Only an unknown host exits here. Other fatal errors leave vmis null, so the first use in
      // the next try fails and that try's catch calls error_exit.
      if (e.getOriginalException() instanceof UnknownHostException)
        DECTDialingPlan.error_exit("Unknown server: " + host, e);
    } // END: catch VMISFatalException
    catch (VMISLoginFailedException e) {
      try {
        System.out.println("");
        System.out.print("Username: ");
        int count = lineLength(buf, System.in.read(buf));
        // An empty username or password skips the retry, and the program falls through to the null
        // check below.
        if (1 <= count) {
          username = new String(buf, 0, count);
          System.out.print("Password: ");
          count = lineLength(buf, System.in.read(buf));
          if (1 <= count) {
            password = new String(buf, 0, count);
            try {
              vmis = new VMIS(host, username, password);
              vmis.VMIS_GetValue("System|Identification|Info|Name", "GenDataNode");
            } // END: try login
            catch (VMISLoginFailedException e_inside) {
              DECTDialingPlan.error_exit("Invalid username/password.", e_inside);
            } // END: catch VMISLoginFailedException
            catch (Exception e_inside) {
              DECTDialingPlan.error_exit("Failed to connect to '" + host + "'.", e_inside);
            } // END: catch Other Exceptions
          } // END: if password is valid
        } // END: if username is valid
        if (null == vmis)
          DECTDialingPlan.error_exit("Invalid username/password.", new VMISLoginFailedException());
      } // END: try prompting for username and password
      catch (Exception e_inside) {
        DECTDialingPlan.error_exit("Failed to connect to '" + host + "'.", e);
      } // END: catch Other Exceptions
    }
    catch (Exception e) {
      DECTDialingPlan.error_exit("Failed to connect to '" + host + "'.", e);
    } // END: catch Other Exceptions
    
    try {
      String system_name_str = vmis.VMIS_GetValue("System|Identification|Info|Name", "GenDataNode");
      if ((null == system_name_str) || (0 == system_name_str.length())) system_name_str = "Unknown System";
      System.out.println("");
      System.out.println("Connected to '" + system_name_str + "'.");
      
      // DECT being disabled is not treated as an error, so the exit status is 0.
      if (!DECTInterface.isDECTEnabled()) {
        System.out.println("");
        System.out.println("DECT is not enabled on '" + system_name_str + "'.");
        System.out.println("");
        System.exit(0);
      } // END: if (!DECTInterface.isDECTEnabled())
      
      DNselection.getDNPathList(vmis);
      
      DECTDialingPlan dect_dialing_plan = new DECTDialingPlan(vmis);
      System.out.println("");
      System.out.println("Enter the DECT DNs (one line per DN, 'Enter' to finish.)");
      String dn_str;
      boolean done = false;
      String token_str;
      while (!done) {
        // A blank line or end of input yields 0 and ends DN entry.
        int count = lineLength(buf, System.in.read(buf));
        if (1 <= count) {
          token_str = new String(buf, 0, count).toUpperCase();
          // Input is upper-cased, converted to integer form and back to text, then validated; a
          // rejected DN prints the exception message and entry continues.
          dn_str = DNselection.getDNasInteger(token_str) + "";
          try {
            dect_dialing_plan.addDECTDN(dn_str);
          } // END: try to add a DECT DN.
          catch (VMISException e) {
            System.out.println(e.getMessage());
          } // END: catch failure adding DECT DN.
        } // END: if the input from the command line is valid.
        else {
          done = true;
        }
      } // END: while loop process the command line.
      System.out.println("Processing . . . ");
      
      String[] dialing_plan = dect_dialing_plan.getTONSTARdialingplan();
      System.out.println ("");
      System.out.println ("TONSTAR Dialing Plan");
      for (int i = 0; i < dialing_plan.length; i++)
        System.out.println ("  " + dialing_plan[i]);
      System.out.println ("");
      
      DECTDialingPlan.record_rules(dialing_plan);
    } // END: try to run the program.
    catch (Exception e) {
      DECTDialingPlan.error_exit("Error: " + e.getMessage(), e);
    } // END: catch Exceptions.
  } // END: main ()
  
  /**
   * Adds fixed DNs without console input; for example, the loop over 744 through 763 adds twenty
   * of them.
   */
  public static void main_test(String[] args) {
    String host = "203.0.113.48";
    String username = "supervisor";
    String password = "PASSWORD_PLACEHOLDER";
    
    try {
      VMIS vmis = new VMIS(host, username, password);
      DECTDialingPlan dect_dialing_plan = new DECTDialingPlan(vmis);
      
      dect_dialing_plan.addDECTDN("200");
      for (int i = 744; i <= 763; i++) dect_dialing_plan.addDECTDN(i + "");
      dect_dialing_plan.addDECTDN("770");
      for (int i = 775; i <= 780; i++) dect_dialing_plan.addDECTDN(i + "");
      
      String[] dialing_plan = dect_dialing_plan.getTONSTARdialingplan();
      for (int i = 0; i < dialing_plan.length; i++)
        System.out.println(dialing_plan[i]);
      
      int i = 0;
    } // END: try to connect to VMIS
    catch (Exception e) {
      System.err.println("Error: " + e.getMessage());
    } // END: catch Exception.
  } // END: main_test()
  
  /**
   * The DN must first resolve to a path, then appear in the ISDN and DECT list; only then is it
   * added, and adding it again changes nothing.
   */
  public void addDECTDN(String dn) throws VMISException {
    if (null == DNselection.getDNPath(vmis, dn))
      throw new VMISException("DN " + dn + " does not exist on this system.");
    if (!ISDN_and_DECT_DNs.contains(dn))
      throw new VMISException("DN " + dn + " is not of type '" + "ISDN and DECT" + "'.");
    dect_dn_set.add(dn);
  }
  
  public void removeDECTDN(String dn) {
    dect_dn_set.remove(dn);
  }
  
  public void clearDECTDNs(String dn) {
    dect_dn_set.clear();
  }
  
  /**
   * Unlike the TONSTAR plan, this tree is built from the DECT DNs themselves.
   */
  public String[] getINTERNALdialingplan() throws VMISException {
    VMISreporter reporter = vmis.getVMISreporter();
    
    DialingTree dialing_tree = new DialingTree();
    Iterator iterator = dect_dn_set.iterator();
    while (iterator.hasNext())
      dialing_tree.addDialNumber((String) iterator.next());
  
    String[] dialing_plan = dialing_tree.getInternaldialingplan();
    return dialing_plan;
  }
  
  /**
   * Each source below has its own try block, so a failure is printed and reported and the
   * remaining sources are still added.
   */
  public String[] getTONSTARdialingplan() {
    VMISreporter reporter = vmis.getVMISreporter();
    
    DialingTree dialing_tree = new DialingTree();
    
    // Add all the non-DECT DNs to the dialing tree.
    try {
      String[][] nodes = DNselection.getDNPathList(vmis);
      for (int i = 0; i < nodes.length; i++)
        addDialNumber(dialing_tree, DNselection.removeDNPrefix(vmis.VMIS_GetName(nodes[i], "GenPageNode")));
    } catch (Exception e) {
      String err_str = "There was a problem gathering the list of non-DECT DNs.";
      System.err.println(err_str);
      reporter.printProgress(err_str);
      reporter.printProgress(e);
    }
    
    // Add all the Hunt Group DNs to the dialing tree.
    try {
      String[] dns = DNlists.getHuntGroupDNs(vmis);
      for (int i = 0; i < dns.length; i++)
        addDialNumber(dialing_tree, dns[i]);
    } catch (Exception e) {
      String err_str = "There was a problem gathering the list of Hunt Group DNs.";
      System.err.println(err_str);
      reporter.printProgress(err_str);
      reporter.printProgress(e);
    }
    
    // Add the External Code
    try {
      String ExternalCode_str = vmis.VMIS_GetValue("Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|ExternalCode",
                                                   "GenDataNode");
      // The value "None" marks an unset code. For example, an External Code of "9" is added as
      // "9*".
      if ((null != ExternalCode_str) && (0 != "None".compareTo(ExternalCode_str))) {
        String DN_str = ExternalCode_str + "*";
        addDialNumber(dialing_tree, DN_str);
      } // END: if ExternalCode_str is valid
    } catch (Exception e) {
      String err_str = "There was a problem gathering the External code.";
      System.err.println(err_str);
      reporter.printProgress(err_str);
      reporter.printProgress(e);
    }
    
    // Add the Direct Dial Digit
    try {
      String DirDialDigit_str = vmis.VMIS_GetValue("Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|DirDialDigit",
                                                   "GenDataNode");
      if ((null != DirDialDigit_str) && (0 != "None".compareTo(DirDialDigit_str)))
        addDialNumber(dialing_tree, DirDialDigit_str);
    } catch (Exception e) {
      String err_str = "There was a problem gathering the Direct dial digit.";
      System.err.println(err_str);
      reporter.printProgress(err_str);
      reporter.printProgress(e);
    }
    
    // Add the Destination Codes
    try {
      String[][] nodes = vmis.VMIS_GetChildren("Services|KSU||TelephonyFeatures|CallRouting|DestCodes", "GenPageNode");
      if (null != nodes) {
        for (int i = 0; i < nodes.length; i++) {
          String dest_str = vmis.VMIS_GetName(nodes[i], "GenPageNode");
          // Example: code "12A" with an assigned wild card named "3" adds "123*", and unassigned
          // wild cards are skipped. A plain code "45" adds "45*".
          if (dest_str.endsWith(DEST_CODE_ANY_STRING)) {
            String[][] wildCard_nodes = vmis.VMIS_GetChildren(VMISbasenode.toPathString(nodes[i]) +
                                                              "|" + "WildCardInfo",
                                                              "GenPageNode");
            // "A" = "Any" which is a wild card.
            dest_str = dest_str.substring(0, dest_str.length() - 1);
            if (null != wildCard_nodes)
              for (int j = 0; j < wildCard_nodes.length; j++) {
                String WildCardState_str = vmis.VMIS_GetValue(VMISbasenode.toPathString(wildCard_nodes[j]) +
                                                              "|S1|" + "WildCardState",
                                                              "GenDataNode");
                if ((null != WildCardState_str) && (0 == WildCardState_str.compareToIgnoreCase("Assigned"))) {
                  String wildCard_str = vmis.VMIS_GetName(wildCard_nodes[j], "GenPageNode");
                  if (null != wildCard_str)
                    addDialNumber(dialing_tree, dest_str + wildCard_str + "*");
                }
              }
          }
          else addDialNumber(dialing_tree, dest_str + "*");
        }
      }
    } catch (Exception e) {
      String err_str = "There was a problem gathering the Destination codes.";
      System.err.println(err_str);
      reporter.printProgress(err_str);
      reporter.printProgress(e);
    }
    
    // Add the Line pool access codes.
    try {
      String[][] nodes = vmis.VMIS_GetChildren("Services|KSU||TelephonyFeatures|SysProg|AccessCodes|LinePoolCodes",
                                               "GenPageNode");
      for (int i = 0; i < nodes.length; i++) {
        String text_str = VMISbasenode.toPathString(nodes[i]) + "|S1|PoolCode";
        String str = vmis.VMIS_GetValue(text_str, "GenDataNode");
        // As with the other access codes, "None" is skipped and a set code gets "*" appended.
        if ((null != str) && (0 != "None".compareTo(str))) {
          str = str + "*";
          addDialNumber(dialing_tree, str);
        }
      }
    } catch (Exception e) {
      String err_str = "There was a problem gathering the Line pool access codes.";
      System.err.println(err_str);
      reporter.printProgress(err_str);
      reporter.printProgress(e);
    }
    
    String[] dialing_plan = AMISplaceholder.prepareInObjArray(dialing_tree.getTONSTARdialingplan(), 1);
    // The last element of the returned array is always overwritten with this fixed rule.
    dialing_plan[dialing_plan.length - 1] = "*65(3)";
    return dialing_plan;
  } // END: getTONSTARdialingplan ()
  
  private void addDialNumber(DialingTree dialing_tree, String dial_number) {
    // Matching is by exact string, so only numbers that equal a DECT DN are skipped; "200*" is
    // still added when "200" is a DECT DN.
    if (!dect_dn_set.contains(dial_number))
      dialing_tree.addDialNumber(dial_number);
  }
  
}
