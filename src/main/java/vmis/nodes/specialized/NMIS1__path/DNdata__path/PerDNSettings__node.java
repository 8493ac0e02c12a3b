/*
 * Builds and applies a per-DN settings table for the DN nodes currently selected through the
 * Invoke node. NodeGetChildren turns that selection into one path per DN under this node. Both
 * applyPerDNSettings and generateItemInputHTML walk those paths and append the |S|... suffixes
 * below to reach each DN's data nodes. The ShowTargetLines flag, read through showTargetLines and
 * its cached node, decides whether the target line, public number and appearance fields take part;
 * when it is off, only set names are applied and only the name column is drawn. clearTargetLines
 * resets those same fields to blank or default values.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path;

import java.io.PrintWriter;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.VMISreporter;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.DataApply__path.Invoke__node;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNAdmin__path.S__path.ShowTargetLines__node;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.PerDNSettingApply;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.Set__index____path.S__path.AppearNRing__node;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.Set__index____path.S__path.Appearances__node;
import vmis.utility.DNselection;

public class PerDNSettings__node extends NmisPageNode {

  /**
   * Suffixes appended to a DN node's path string, as made by VMISbasenode.toPathString, to name
   * that DN's data nodes under its S child; their last parts match the field names written by
   * clearTargetLines.
   */
  public static final String SETNAME_CHILD_PC = "|S|SetName";
  public static final String TARGLINE_CHILD_PC = "|S|TargetLine";
  public static final String PUBNUM_CHILD_PC = "|S|PublicNumber";
  public static final String DNINFO_CHILD_PC = "|S|DNInfo";
  public static final String APPEARNRING_CHILD_PC = "|S|AppearNRing";
  public static final String APPEARANCES_CHILD_PC = "|S|Appearances";

  public PerDNSettings__node(VMIS vmis, VMISbasenode parent_node, String[] path, Integer child_num) throws VMISInvalidIndexException {
    super(vmis, parent_node, path, child_num);
  }

  public String getNodeName() {
    String nodename = "Per-DN Settings";
    return nodename;
  }

  /**
   * Applies each selected DN's settings in passes. First come all set names. Then, only if
   * showTargetLines is true, each DN's target line, AppearNRing and Appearances are applied, and
   * last, in a separate pass, each public number, so no public number is applied before every DN's
   * target line and appearances. Each setting is fetched as a PerDNSettingApply and applied in its
   * own try block, so one failing DN or field is reported and the rest still run.
   */
  public void applyPerDNSettings(VMIS vmis) throws VMISException {
    VMISreporter rptr = vmis.getVMISreporter();
    
    // With an empty selection this is an empty array, and no pass applies anything.
    String[][] dn_nodes = NodeGetChildren(vmis.amis, vmis);
    
    PerDNSettingApply setting = null;
  
    for (int i=0; i < dn_nodes.length; i++) {
      try { 
        // The cast expects the SetName node to be a PerDNSettingApply; a failed lookup or cast is
        // caught below and reported like any other failure.
        setting = (PerDNSettingApply)vmis.getNode( VMISbasenode.toPathString(dn_nodes[i]) + SETNAME_CHILD_PC, "GenDataNode");
        setting.applyPerDNSetting(vmis);
      } catch(Exception xcptn) {
        rptr.printProgress("There was a problem applying the following Set Name: ");
        rptr.printProgress("     --> " + VMISbasenode.toPathString(dn_nodes[i]));
        rptr.printProgress(xcptn);
      }
    }
        
    // The flag is read once here, so all later passes see the same value.
    boolean show_tlines = showTargetLines(vmis);

    if (show_tlines) {

      // For each DN the three fields are tried one after another, each with its own error report.
      for (int i=0; i < dn_nodes.length; i++) {
        try { 
          setting = (PerDNSettingApply)vmis.getNode( VMISbasenode.toPathString(dn_nodes[i]) + TARGLINE_CHILD_PC, "GenDataNode");
          setting.applyPerDNSetting(vmis);
        } catch(Exception xcptn) {
          rptr.printProgress("There was a problem applying the following Target Line: ");
          rptr.printProgress("     --> " + VMISbasenode.toPathString(dn_nodes[i]));
          rptr.printProgress(xcptn);
        }
        try { 
          setting = (PerDNSettingApply)vmis.getNode( VMISbasenode.toPathString(dn_nodes[i]) + APPEARNRING_CHILD_PC, "GenDataNode");
          setting.applyPerDNSetting(vmis);
        } catch(Exception xcptn) {
          rptr.printProgress("There was a problem applying the following 'AppearNRing' value: ");
          rptr.printProgress("     --> " + VMISbasenode.toPathString(dn_nodes[i]));
          rptr.printProgress(xcptn);
        }
        try { 
          setting = (PerDNSettingApply)vmis.getNode( VMISbasenode.toPathString(dn_nodes[i]) + APPEARANCES_CHILD_PC, "GenDataNode");
          setting.applyPerDNSetting(vmis);
        } catch(Exception xcptn) {
          rptr.printProgress("There was a problem applying the following 'Appearances' value: ");
          rptr.printProgress("     --> " + VMISbasenode.toPathString(dn_nodes[i]));
          rptr.printProgress(xcptn);
        }
      }
    
      for (int i=0; i < dn_nodes.length; i++) {
        try { 
          setting = (PerDNSettingApply)vmis.getNode( VMISbasenode.toPathString(dn_nodes[i]) + PUBNUM_CHILD_PC, "GenDataNode");
          setting.applyPerDNSetting(vmis);
        } catch(Exception xcptn) {
          rptr.printProgress("There was a problem applying the following Public Number: ");
          rptr.printProgress("     --> " + VMISbasenode.toPathString(dn_nodes[i]));
          rptr.printProgress(xcptn);
        }
      }
    
    } // close if(show_tlines)

  } // end applyPerDNSettings()

  /**
   * Filled with the ShowTargetLines data node on the first successful lookup and reused
   * afterwards; the flag's value itself is read again on every call.
   */
  ShowTargetLines__node stl_node = null;
  /**
   * Returns false whenever the lookup, the cast or the read throws, so a missing or broken flag
   * node hides the target line fields instead of failing the caller.
   */
  private boolean showTargetLines(VMIS vmis) {
    boolean showlines = false;
    try {
      if (null == this.stl_node) {
        this.stl_node = ((ShowTargetLines__node)vmis.getNode(
                                                   "NMIS1|DNdata|PerDNAdmin|S|ShowTargetLines", 
                                                   "GenDataNode"));
      }
      showlines = this.stl_node.showTargetLines(vmis);
    } catch(Exception dont_care_about_anything) {
    }
    return showlines;
  }

  /**
   * Writes the settings as an HTML table: a title row, a header row holding the admin controls,
   * and one row per selected DN with its set name input. When target lines are shown, each row
   * gets a third cell with target line, public number, AppearNRing and Appearances inputs. Any
   * exception stops the table and writes a short message plus stack traces inside an HTML comment
   * instead of being thrown.
   */
  public void generateItemInputHTML(PrintWriter pout, VMIS vmis,
                                    int child_num, String[] selected, 
                                    String header, String footer)
                                    throws VMISException {
    try {

      // Item numbers for this child start at a multiple of 1000 and rise by one per generated
      // input; child_num 0 starts at 1000, child_num 2 at 3000.
      int vmis_item_num = 1000 * (child_num+1);

      String[][] dn_paths = this.NodeGetChildren(vmis.amis, vmis);

      // Two columns, DN and Name; a third, Target Lines, is added when the flag is on, and then
      // the DN cell is left-aligned and loses its 50% width.
      int ncols = 2;

      String dn_alignment = "RIGHT";
      String name_width = "WIDTH=50% ";
      if (showTargetLines(vmis)) {
        ncols += 1;
        dn_alignment = "LEFT";
        name_width = "";
      }

      pout.println("<TABLE BORDER=1 ALIGN=center CELLPADDING=3 CELLSPACING=0 WIDTH=90% BGCOLOR=#FFFFFF>");

      pout.println("<TR><TH BGCOLOR=#D0E0FF ALIGN=center COLSPAN=" + ncols + ">" 
                    + this.getNodeName() + "</TH></TR>");
      pout.print("   <TR><TD " + name_width + "ALIGN=" + dn_alignment + 
                 "><B>DN</B></TD><TD><B>Name</B>");

      // The flag is read again here and in every row, so each check consults the node anew.
      if (showTargetLines(vmis)) {
        pout.print("</TD>");
        pout.print("<TD><B>Target Lines</B> &nbsp; <B>|</B> &nbsp; ");
        vmis.VMIS_GenItemInputHTML("NMIS1|DNdata|PerDNAdmin|S|ShowTargetLines", 
                                   "GenDataNode", pout, vmis_item_num++, null, null, null);
        pout.print(" &nbsp; <B>|</B> &nbsp; ");
        vmis.VMIS_GenItemInputHTML("NMIS1|DNdata|PerDNAdmin|S|AutoAssign", 
                                   "GenDataNode", pout, vmis_item_num++, null, null, null);
        pout.print("&nbsp;");
        vmis.VMIS_GenItemInputHTML("NMIS1|DNdata|PerDNAdmin|S|DNasPubNum", 
                                   "GenDataNode", pout, vmis_item_num++, null, null, null);

        pout.print(" <P>&nbsp;[");
        pout.print("&nbsp;");
        vmis.VMIS_GenItemInputHTML("NMIS1|DNdata|PerDNAdmin|S|StartAt", 
                                   "GenDataNode", pout, vmis_item_num++, null, null, null);
        pout.print("&nbsp;with ");
        vmis.VMIS_GenItemInputHTML("NMIS1|DNdata|PerDNAdmin|S|DefaultAppearNRing", 
                                   "GenDataNode", pout, vmis_item_num++, null, null, null);
        pout.print("&nbsp;and ");
        vmis.VMIS_GenItemInputHTML("NMIS1|DNdata|PerDNAdmin|S|DefaultAppearances", 
                                   "GenDataNode", pout, vmis_item_num++, null, null, null);
        pout.print("&nbsp;]");
      } else {
        pout.println("&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; ");
        vmis.VMIS_GenItemInputHTML("NMIS1|DNdata|PerDNAdmin|S|ShowTargetLines", 
                                   "GenDataNode", pout, vmis_item_num++, null, null, null);
      }

      pout.println("   </TD></TR>");

      for (int i=0; i < dn_paths.length; i++) {

        // The DN's display name comes from its page node, while the inputs below use the DN path
        // plus the child suffixes.
        String dn_name = vmis.VMIS_GetName(VMISbasenode.toPathString(dn_paths[i]), "GenPageNode");

        pout.println("   <TR><TD ALIGN=" + dn_alignment + ">" + dn_name + "</TD>");
        pout.print("       <TD>");
        vmis.VMIS_GenItemInputHTML(VMISbasenode.toPathString(dn_paths[i]) + this.SETNAME_CHILD_PC, "GenDataNode", pout, vmis_item_num++, null, null, null);
        pout.println("       </TD>");

        if (showTargetLines(vmis)) {
          pout.print("       <TD>");
          vmis.VMIS_GenItemInputHTML(VMISbasenode.toPathString(dn_paths[i]) + this.TARGLINE_CHILD_PC, "GenDataNode", pout, vmis_item_num++, null, null, null);
          vmis.VMIS_GenItemInputHTML(VMISbasenode.toPathString(dn_paths[i]) + this.PUBNUM_CHILD_PC, "GenDataNode", pout, vmis_item_num++, null, null, null);
          vmis.VMIS_GenItemInputHTML(VMISbasenode.toPathString(dn_paths[i]) + this.APPEARNRING_CHILD_PC, "GenDataNode", pout, vmis_item_num++, null, null, null);
          vmis.VMIS_GenItemInputHTML(VMISbasenode.toPathString(dn_paths[i]) + this.APPEARANCES_CHILD_PC, "GenDataNode", pout, vmis_item_num++, null, null, null);

          pout.println("       </TD>");
        }

        pout.println("   </TR>");
      }
      pout.println("</TABLE>");

    } catch(Exception xcptn) {
      pout.println("<P>There was a problem loading the page.<P>");
      pout.println("");
      pout.println("<!--");
      pout.println("");
      xcptn.printStackTrace(pout);
      pout.println("");
      // For a fatal exception, the trace of the exception returned by getOriginalException is
      // written as well.
      if (xcptn instanceof VMISFatalException) {
        ((VMISFatalException)xcptn).getOriginalException().printStackTrace(pout);
        pout.println("");
      }
      pout.println("// -->");
      pout.println("");
    }
  }

  /**
   * Resets, for each DN listed by DNselection.getDNPathList rather than by NodeGetChildren, the
   * TargetLine and PublicNumber values to empty strings and AppearNRing and Appearances to their
   * node classes' DEFAULT values.
   */
  public void clearTargetLines(VMIS vmis) throws VMISException {
    // Get children (DN nodes) paths

    String[][] dnPaths = DNselection.getDNPathList(vmis);
    // One path array is reused: its last three slots are rewritten per DN as DN name, "S", field
    // name, giving for example [..., dn, S, TargetLine]; the slot at length-2 stays "S" for every
    // DN.
    String[] data_node_path = AMISplaceholder.prepareInObjArray(this.path, 3);
    data_node_path[data_node_path.length-2] = "S";
    for (int i=0; i < dnPaths.length; i++) {
      
      // The DN name is the last element of that DN's listed path.
      data_node_path[data_node_path.length-3] = dnPaths[i][dnPaths[i].length-1];

      data_node_path[data_node_path.length-1] = "TargetLine";
      // Each field is set in its own try block, so a failure on one field or DN is ignored and the
      // remaining fields are still reset.
      try { vmis.VMIS_SetValue(data_node_path, "", "GenDataNode"); } catch(Exception dont_care) { }

      data_node_path[data_node_path.length-1] = "PublicNumber";
      try { vmis.VMIS_SetValue(data_node_path, "", "GenDataNode"); } catch(Exception dont_care) { }

      data_node_path[data_node_path.length-1] = "AppearNRing";
      try { vmis.VMIS_SetValue(data_node_path, AppearNRing__node.DEFAULT, "GenDataNode"); } catch(Exception dont_care) { }

      data_node_path[data_node_path.length-1] = "Appearances";
      try { vmis.VMIS_SetValue(data_node_path, Appearances__node.DEFAULT, "GenDataNode"); } catch(Exception dont_care) { }
    }
  }

  /**
   * Returns null; the DN rows this class works with come from NodeGetChildren instead.
   */
  protected String[] getSpecializedChildren(VMIS vmis) throws VMISException {
    return null;
  }

  /**
   * Asks the Invoke node for its selected DN node names and returns one path per name, each built
   * from this node's path with its last slot set to that name. The order follows the selection
   * list, and an empty selection gives an empty array.
   */
  public String[][] NodeGetChildren(AMISplaceholder amis, VMIS vmis) throws VMISException {
    String[] selected_dn_nodes = ((Invoke__node)vmis.getNode("NMIS1|DNdata|DataApply|Invoke", "NmisMenuItemNode")).getSelectedDNNodeList(vmis);
    String[][] dn_node_paths = new String[selected_dn_nodes.length][];
    for (int i=0; i < dn_node_paths.length; i++) {
      dn_node_paths[i] = AMISplaceholder.prepareInObjArray(this.path, 1);
      dn_node_paths[i][dn_node_paths[i].length-1] = selected_dn_nodes[i];
    }
    return dn_node_paths;
  }

}
