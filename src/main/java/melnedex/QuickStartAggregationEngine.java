/*
 * Sets up and runs the Quick Start wizard on top of AggregationEngine. The constructor holds the
 * lock on wi.vmis while it reads many VMIS values and writes each one back unchanged. It also
 * collects the LAN and WAN child paths into LANS and WANS, forces a default template and start DN,
 * and bumps three menu invoke counts. page1 to page4 render input forms from the formdata tables
 * and the shared path arrays, and page5 builds the summary from the same sources. informUpdate
 * decides which changes the caller must act on and resets region and time zone after a country
 * change. Page rendering relies on the constructor having padded the LANS and WANS entries,
 * because the pages rewrite their last slots.
 */
package melnedex;

import melnedex.html.HTMLGenerator;
import melnedex.html.SummaryTableGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpServletRequest;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.base.CONST;
import vmis.exceptions.VMISException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.Diagnostics__path.KSU_Maintenance__path.Configuration__path.Startup__path.Region__node;
import vmis.nodes.specialized.NMIS1__path.GenPage__path.S__path.ApplyDS30Split__node;
import vmis.utility.errorlogger.EL;

/*
    This class contains the Aggregation Engine for the Quick Start Wizard.
*/

public class QuickStartAggregationEngine extends AggregationEngine {

//-----------------------------------------------------------------------------
//  Constructors
//-----------------------------------------------------------------------------

    public QuickStartAggregationEngine(WizardInstance wi)
      throws Exception {
        super(wi);

        Object dummy2 = null;
        // The instance is flagged as Quick Start before any VMIS access below.
        wi.setQuickStart(true);

        // Every read and write below runs under one lock on wi.vmis, so other code that
        // synchronizes on the same object cannot interleave with this setup; each try block fails
        // on its own, logs, and lets the next block run.
        synchronized (wi.vmis) {

          try {
            // Each get followed by a set writes the current value back unchanged, so the VMIS set
            // path runs for name, country and zone even if the user never edits them.
            String dummy = wi.vmis.VMIS_GetValue("System|Identification|Info|Name",
              "GenDataNode");
            wi.vmis.VMIS_SetValue("System|Identification|Info|Name",
              dummy, "GenDataNode");

            String countryDummy = wi.vmis.VMIS_GetValue("System|Identification|Info|Country",
              "GenDataNode");
            wi.vmis.VMIS_SetValue("System|Identification|Info|Country",
              countryDummy, "GenDataNode");

            String zoneDummy = wi.vmis.VMIS_GetValue("System|Identification|Info|Zone",
              "GenDataNode");
            wi.vmis.VMIS_SetValue("System|Identification|Info|Zone",
              zoneDummy, "GenDataNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }


          try {
            // A null result becomes an empty array, so the constructor loop and the loops in page2
            // and page5 simply run zero times when there are no LAN children.
            LANS = wi.vmis.VMIS_GetChildren("Resources|LAN", "GenPageNode");
            if (null == LANS)
                LANS = new String[0][];
            for (int i=0; i<LANS.length; i++) {
              //clone and pad
              LANS[i] = AMISplaceholder.prepareInObjArray(LANS[i], 2);

              // The last two slots, which the padding added, become "Resources" and a leaf name; a
              // 3-element child path therefore becomes 5 elements with "Resources" at index 3 and
              // "IPAddr" at index 4.
              LANS[i][LANS[i].length - 2] = "Resources";
              LANS[i][LANS[i].length - 1] = "IPAddr";

              // The value is read only for the call itself; the result in dummy2 is not used
              // afterwards.
              dummy2 = wi.vmis.VMIS_GetValue(LANS[i], "GenDataNode");

              // Only the final slot changes, so the same array now addresses the mask leaf of the
              // same LAN.
              LANS[i][LANS[i].length - 1] = "IPMask";

              dummy2 = wi.vmis.VMIS_GetValue(LANS[i], "GenDataNode");
            }
          }  catch (VMISException e) {
            EL.getInstance().log(e);
          }

          try {
            // WAN paths are built the same way, but the second-to-last segment is
            // "W500LanSummary"; IPAddr, IPMask and L2Proto are read here, while IfType is first
            // touched by page2.
            WANS = wi.vmis.VMIS_GetChildren("Resources|WAN", "GenPageNode");
            if (null == WANS)
                WANS = new String[0][];

            for (int i=0; i<WANS.length; i++) {
              //clone and pad
              WANS[i] = AMISplaceholder.prepareInObjArray(WANS[i], 2);

              WANS[i][WANS[i].length - 2] = "W500LanSummary";
              WANS[i][WANS[i].length - 1] = "IPAddr";

              dummy2 = wi.vmis.VMIS_GetValue(WANS[i], "GenDataNode");

              WANS[i][WANS[i].length - 1] = "IPMask";

              dummy2 = wi.vmis.VMIS_GetValue(WANS[i], "GenDataNode");

              WANS[i][WANS[i].length - 1] = "L2Proto";

              dummy2 = wi.vmis.VMIS_GetValue(WANS[i], "GenDataNode");
            }
          }  catch (VMISException e) {
            EL.getInstance().log(e);
          }


          try {
            // The IP terminal registration mode, password and auto-assign settings get the same
            // read-and-write-back treatment; these paths also appear in the telephony page.
            String dummy = wi.vmis.VMIS_GetValue(IP_REGISTRATION,
              "GenDataNode");

            wi.vmis.VMIS_SetValue(IP_REGISTRATION, dummy,
              "GenDataNode");

            String passwordDummy = wi.vmis.VMIS_GetValue(IP_PASSWORD,
              "GenDataNode");

            wi.vmis.VMIS_SetValue(IP_PASSWORD, passwordDummy,
              "GenDataNode");

            String autoAssignDummy = wi.vmis.VMIS_GetValue(IP_AUTOASSIGNDN,
              "GenDataNode");

            wi.vmis.VMIS_SetValue(IP_AUTOASSIGNDN, autoAssignDummy,
              "GenDataNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }



          try {
            // informUpdate returns true for any path containing "CoreSW", but the result is
            // ignored here; the upload menu item's invoke count is then raised by 1.
            informUpdate("NMIS1|CoreSW|Upload|Version");

            wi.vmis.VMIS_UpdateInvokeCount("NMIS1|CoreSW|Upload", 1,
              "NmisMenuItemNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }


          try {
            // The reboot menu item's invoke count is raised by 1, independent of the blocks before
            // it.
            wi.vmis.VMIS_UpdateInvokeCount("System|Logoff|Reboot", 1,
              "GenMenuItemNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }

          try {
            // The default next hop router and both DNS items, all shown on page2, are written back
            // with their current values.
            String dummy = wi.vmis.VMIS_GetValue("Services|WanLinkMgr|PermNailUp|PriNextHop",
              "GenDataNode");
            wi.vmis.VMIS_SetValue("Services|WanLinkMgr|PermNailUp|PriNextHop",
              dummy, "GenDataNode");

            String domainDummy = wi.vmis.VMIS_GetValue("Services|DNS|Resources|Domain",
              "GenDataNode");
            wi.vmis.VMIS_SetValue("Services|DNS|Resources|Domain", domainDummy,
              "GenDataNode");

            String dnsServerDummy = wi.vmis.VMIS_GetValue("Services|DNS|Resources|DNSServer",
              "GenDataNode");
            wi.vmis.VMIS_SetValue("Services|DNS|Resources|DNSServer", dnsServerDummy,
              "GenDataNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }

          try {
            // This item uses the "NmisDataNode" node type rather than "GenDataNode"; the same path
            // is later cast to ApplyDS30Split__node in getNumberOfReboots.
            String dummy = wi.vmis.VMIS_GetValue(
              "NMIS1|GenPage|S|ApplyDS30Split",
              "NmisDataNode");
            wi.vmis.VMIS_SetValue("NMIS1|GenPage|S|ApplyDS30Split",
              dummy, "NmisDataNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }



          try {
            // Unlike the round trips, the template is set to DFLT_TEMPLATE without reading it
            // first, so any earlier value is replaced.
            wi.vmis.VMIS_SetValue("Diagnostics|KSU||Maintenance|Configuration|Startup|Template",
              DFLT_TEMPLATE, "GenMenuDataNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }

          try {
            // The region is written back unchanged; getNumberOfReboots later compares it with the
            // default region.
            String dummy = wi.vmis.VMIS_GetValue("Diagnostics|KSU||Maintenance|Configuration|Startup|Region",
              "GenMenuDataNode");
            wi.vmis.VMIS_SetValue("Diagnostics|KSU||Maintenance|Configuration|Startup|Region", dummy,
              "GenMenuDataNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }



          try {
            // The start DN is forced to DFLT_STARTDN, replacing any earlier value.
            wi.vmis.VMIS_SetValue("Diagnostics|KSU||Maintenance|Configuration|Startup|StartDN",
              DFLT_STARTDN, "GenMenuDataNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }

          try {
            // The startup configuration menu item's invoke count is raised by 1.
            wi.vmis.VMIS_UpdateInvokeCount("Diagnostics|KSU||Maintenance|Configuration|Startup", 1,
              "GenMenuItemNode");
          }
          catch (VMISException e) {
            EL.getInstance().log(e);
          }
        }
    }

//-----------------------------------------------------------------------------
//  Public Methods
//-----------------------------------------------------------------------------

    protected void initialBackgroundSetup() {
    }

    /**
     * This count has to match the page1 to page5 methods below.
     */
    public int getNumberOfPages() {
        return 5;
    }

    /*
        Counts the reboots that applying the wizard will cause.
    */
    protected int getNumberOfReboots() {
        // The count starts at 2, and each of the two checks can add 1, so the result is 2, 3 or 4;
        // for example, a required DS30 change together with a non-default region gives 4.
        int reboots = 2;
        try {
            // Any exception here, including a ClassCastException if the node is not an
            // ApplyDS30Split__node, is logged and adds no reboot.
            if (
                ((ApplyDS30Split__node)wi.vmis.getNode("NMIS1|GenPage|S|ApplyDS30Split",
                    "NmisDataNode")).isDS30ChangeRequired(wi.vmis)
               )
              reboots++;
        }
        catch (Exception e) {
          //ignored
          EL.getInstance().log(e);
        }

        try {
            // A region that is not the default for the system adds one reboot; a failure is logged
            // and adds nothing.
            if (!((Region__node)wi.vmis.getNode("Diagnostics|KSU||Maintenance|Configuration|Startup|Region",
                    "GenMenuDataNode")).isDefaultRegion(wi.vmis))
              reboots++;
        }
        catch (Exception e) {
          //ignored
          EL.getInstance().log(e);
        }

        return reboots;
    }

    /**
     * Turns the reboot count into words for the apply warning; 2, 3 and 4 get exact words, and any
     * other count falls back to "several times".
     */
    protected String getRebootMessage() {
        String reboot_count_text = "several times";
        int numberOfReboots = getNumberOfReboots();
        if (2==numberOfReboots) {
          reboot_count_text = "twice";
        } else
        if (3==numberOfReboots) {
          reboot_count_text = "three times";
        } else
        if (4==numberOfReboots) {
          reboot_count_text = "four times";
        }

        return reboot_count_text;
    }

    public String getApplyWarning() {
        // The estimated apply time from VMIS is turned into text by the base class helper.
        String apply_time_text = AggregationEngine.getTimeDescription(wi.vmis.VMIS_GetEstimatedApplyTime());

        // The doubled backslashes put a literal backslash followed by n into the text, not a
        // newline character.
        return new StringBuffer().append("Apply the ").append(getWizardInstanceTitle())
                                 .append("?\\n\\n")
                                 .append("If you Apply the ")
                                 .append(getWizardInstanceTitle())
                                 .append(", the following will occur: \\n")
                                 .append("   - The telephony programming will ")
                                 .append("be erased.\\n")
                                 .append("   - The telephony system will be ")
                                 .append("disabled for a period of time.\\n")
                                 .append("   - The BCM will be rebooted ")
                                 .append(getRebootMessage())
                                 .append(".\\n\\n")
                                 .append("The wizard will take approximately ")
                                 .append(apply_time_text)
                                 .append(" to apply.")
                                 .toString();
    }

//-----------------------------------------------------------------------------
//  protected methods
//-----------------------------------------------------------------------------

    private boolean TimeZone_update = false;
    /**
     * TimeZone_update and Region_update are set once the zone or region is reported as updated,
     * and nothing in this class clears them; they stop a later country change from overwriting the
     * user's own choice.
     */
    private boolean Region_update = false;

    /*
        override;  lets Quick Start decide when to reset region
    */
    protected boolean informUpdate(String p) {
        // ret tells the caller whether this path needs further processing; paths that match no
        // branch return false.
        boolean ret = false;
        try{

            // compareToIgnoreCase against a fixed path makes each of these tests an exact but
            // case-insensitive match.
            if (0 == "System|Identification|Info|Zone".compareToIgnoreCase(p)) {
                // A zone change only records the flag and still returns false.
                TimeZone_update = true;
            } else if (0 == "Diagnostics|KSU||Maintenance|Configuration|Startup|Region".compareToIgnoreCase(p)) {
                Region_update = true;
                ret = true;
            } else if (0 == "System|Identification|Info|Country".compareToIgnoreCase(p)) {
                // Country change: with neither flag set, both region and zone are reset from the
                // country and ret is true; if the zone was already updated, only the region is
                // reset and ret stays false.
                String country = wi.vmis.VMIS_GetValue("System|Identification|Info|Country",
                                                               "GenDataNode");

                if (!Region_update) {
                    wi.vmis.VMIS_SetValue("Diagnostics|KSU||Maintenance|Configuration|Startup|Region",
                                          CONST.getDefaultRegion(country),
                                          "GenMenuDataNode");
                }

                if (!TimeZone_update) {
                    wi.vmis.VMIS_SetValue("System|Identification|Info|Zone", CONST.getDefaultTimeZone(country),
                                          "GenDataNode");
                    ret = true;
                }
            } else if ((0 == "NMIS1|GenPage|S|StartupDNLength".compareToIgnoreCase(p)) ||
                      (0 == "Diagnostics|KSU||Maintenance|Configuration|Startup|StartDN".compareToIgnoreCase(p))) {
                ret = true;
            } else if (-1 != p.indexOf("CoreSW")) {
              ret = true; //for processing by calling method
            }
            else
            if (
             (0 == "NMIS1|CallPilotInit|S|Initialize".compareToIgnoreCase(p)) ||
             (0 == "NMIS1|CallPilotInit|S|AA_FromLine".compareToIgnoreCase(p)) ||
             (0 == "NMIS1|CallPilotInit|S|AA_Initialize".compareToIgnoreCase(p))
               ) {
              ret = true;
            }
        } catch (Exception e) {
            //ignored
            EL.getInstance().log(e);
        }

        // If an exception was logged, ret keeps whatever value it had before the failing call; for
        // example, a failed region write during a country change returns false.
        return ret;
    }


    protected void service_navigate_apply(HttpServletRequest request,
                                          PrintWriter out,
                                          int totalPages)
    throws IllegalAccessException, IllegalArgumentException,
           InvocationTargetException {

        // The Quick Start run file is deleted before the base apply runs, so it is gone even if
        // the base apply then throws.
        VMIS.deleteQSRunFile();

        super.service_navigate_apply(request, out, totalPages);
    }

//-----------------------------------------------------------------------------
//  JSP support methods
//-----------------------------------------------------------------------------

    protected String getWizardInstanceTitle() {
        // This title appears twice in the apply warning text.
        return "Quick Start Wizard";
    }

    /**
     * Each row holds a VMIS path, a node type and a third value; page1 passes the third value as
     * the sixth argument of VMIS_GenItemInputHTML, and page5 adds the same rows to the summary.
     */
    private String[][] p1_formdata =
      {
        {"System|Identification|Info|Name", "GenDataNode", null},
        {"System|Identification|Info|Country", "GenDataNode", null},
        {"System|Identification|Info|Zone", "GenDataNode", null}
      };

    /**
     * Each row's position becomes its input index, 0 to 2; an item that throws VMISException is
     * skipped without logging, and the remaining items are still rendered.
     */
    public void page1(HttpServletRequest request, PrintWriter out, Integer index) {
        HTMLGenerator.BeginJavaScript(out);
        HTMLGenerator.EndJavaScript(out);
        print_FORM_Header(out, index);
        HTMLGenerator.print_TABLE_Header(out, "General");
        for (int i = 0; i < p1_formdata.length; i++) {

            try {

                wi.vmis.VMIS_GenItemInputHTML(p1_formdata[i][0], p1_formdata[i][1], out, i, null, p1_formdata[i][2] , null);
            }
            catch (VMISException e) {
            }
        }
        // Closes the table and form opened above, then prints the static warning text.
        out.println("</TABLE></FORM>");
        out.println("Use the Quick Start wizard only to configure un-initialized systems.  When you apply the ");
        out.println("Quick Start wizard (by clicking the Apply button on the Summary page), ");
        out.println("the following occurs: <UL>");
        out.println("<LI>The telephony programming is erased.");
        out.println("<LI>The telephony system is disabled for a period of time.");
        out.println("<LI>The BCM is rebooted several times.");
        out.println("</UL>");
        out.println("Apply the Quick Start wizard once only to each Business Communications Manager.<BR><P>");
        out.println("To exit the Quick Start wizard without applying it, click the Cancel button on any page.");
    }

    /**
     * Input indexes run LAN first, then WAN, then the router and DNS items; for example, two LANs
     * use 0 to 3, one WAN then uses 4 to 7, the next hop 8, and DNS 9 and 10. With no LANs, offset
     * stays 0 and the first WAN field gets index 1.
     */
    public void page2(HttpServletRequest request, PrintWriter out, Integer index) {

        int offset = 0;

        HTMLGenerator.BeginJavaScript(out);
        HTMLGenerator.EndJavaScript(out);
        print_FORM_Header(out, index);
        HTMLGenerator.print_TABLE_Header(out, "Network");

        for (int i = 0; i < LANS.length; i++) {

            out.println(
            new StringBuffer()
            .append("      <TR><TD ALIGN=LEFT COLSPAN=2><B>LAN ")
            .append(i+1)
            .append("</B></TD></TR>")
            .toString());

              // The last slot is rewritten before every use because LANS is shared and may have
              // been left on "IPMask" by the constructor or an earlier render.
              LANS[i][LANS[i].length - 1] = "IPAddr";

              try {
                wi.vmis.VMIS_GenItemInputHTML(
                  LANS[i], "GenDataNode", out,
                  2*i, null, null, null);
              }
              catch (VMISException e) {
              }

              LANS[i][LANS[i].length - 1] = "IPMask";

              try {
                // offset is assigned before the call, so it reaches 2*i+1 even when the call
                // throws, and the WAN loop continues from it.
                offset = 2*i+1;
                wi.vmis.VMIS_GenItemInputHTML(
                  LANS[i], "GenDataNode", out,
                  offset, null, null, null);
              }
              catch (VMISException e) {
              }
            }

            for (int i = 0; i < WANS.length; i++) {

              // The second-to-last slot is reset to "W500LanSummary" before the WAN leaves are
              // rendered.
              WANS[i][WANS[i].length - 2] = "W500LanSummary";

              out.println(
              new StringBuffer()
              .append("      <TR><TD ALIGN=LEFT COLSPAN=2><B>WAN ")
              .append(i+1)
              .append("</B></TD></TR>")
              .toString());

              // Each WAN field pre-increments offset, so it continues directly after the last LAN
              // index.
              offset++;

              WANS[i][WANS[i].length - 1] = "IPAddr";

              try {
                wi.vmis.VMIS_GenItemInputHTML(
                  WANS[i], "GenDataNode", out,
                  offset, null, null, null);
              }
              catch (VMISException e) {
              }

              offset++;

              WANS[i][WANS[i].length - 1] = "IPMask";

              try {
                wi.vmis.VMIS_GenItemInputHTML(
                  WANS[i], "GenDataNode", out,
                  offset, null, null, null);
              }
              catch (VMISException e) {
              }

              offset++;

              // IfType is rendered here and in the summary, although the constructor does not read
              // it.
              WANS[i][WANS[i].length - 1] = "IfType";

              try {
                wi.vmis.VMIS_GenItemInputHTML(
                  WANS[i], "GenDataNode", out,
                  offset, null, null, null);
              }
              catch (VMISException e) {
              }

              offset++;

              WANS[i][WANS[i].length - 1] = "L2Proto";

              try {
                wi.vmis.VMIS_GenItemInputHTML(
                  WANS[i], "GenDataNode", out,
                  offset, null, null, null);
              }
              catch (VMISException e) {
              }

            }

            out.println("      <TR><TD ALIGN=LEFT COLSPAN=2><B>Default Next Hop Router</B></TD></TR>");
            try {
              // The pre-increment keeps the next hop index one past the last WAN field.
              wi.vmis.VMIS_GenItemInputHTML(
                "Services|WanLinkMgr|PermNailUp|PriNextHop", "GenDataNode", out,
                ++offset, null, null, null);
            }
            catch (VMISException e) {
            }

            out.println("      <TR><TD ALIGN=LEFT COLSPAN=2><B>DNS</B></TD></TR>");
            try {
              // If the Domain call throws, the DNSServer input is not rendered either, because
              // both calls share one try block.
              wi.vmis.VMIS_GenItemInputHTML(
                "Services|DNS|Resources|Domain", "GenDataNode", out,
                ++offset, null, null, null);
              wi.vmis.VMIS_GenItemInputHTML(
                "Services|DNS|Resources|DNSServer", "GenDataNode", out,
                ++offset, null, null, null);
            }
            catch (VMISException e) {
            }

            // Closes the table and form opened at the start of the page.
            out.println("</TABLE></FORM>");
    }



    /**
     * Row order sets the input index on page3; here the third column is passed as the last
     * argument of VMIS_GenItemInputHTML, and only the IP terminal rows set it; the summary
     * prefixes all of these rows with "Telephony - ".
     */
    private String[][] p3_formdata =
      {
        {"NMIS1|CoreSW|Upload|Mobility", "NmisMenuDataNode", null},
        {"NMIS1|CoreSW|Upload|Carrier", "NmisMenuDataNode", null},
        {"Diagnostics|KSU||Maintenance|Configuration|Startup|Region", "GenMenuDataNode", null},
        {"NMIS1|CoreSW|Upload|Version", "NmisMenuDataNode", null},
        {"Diagnostics|KSU||Maintenance|Configuration|Startup|Template", "GenMenuDataNode", null},
        {"NMIS1|GenPage|S|StartupDNLength", "NmisDataNode", null},
        {"Diagnostics|KSU||Maintenance|Configuration|Startup|StartDN", "GenMenuDataNode", null},
        {"NMIS1|GenPage|S|ApplyDS30Split", "NmisDataNode", null},

        {IP_REGISTRATION,     "GenDataNode", "Contoso IP Terminals: Registration"},
        {IP_PASSWORD,         "GenDataNode", "Contoso IP Terminals: Password"},
        {IP_AUTOASSIGNDN,     "GenDataNode", "Contoso IP Terminals: Auto Assign DNs"},

      };

    /**
     * Like page1, but it also defines a JavaScript function that opens the telephony tips page in
     * a named window.
     */
    public void page3(HttpServletRequest request, PrintWriter out, Integer index) {
        HTMLGenerator.BeginJavaScript(out);

        HTMLGenerator.printOpenWindowFunction( out,
                                               "TelephonyTipsWindow",
                                               "/Docs/Tips/home.htm",
                                               false );

        HTMLGenerator.EndJavaScript(out);

        print_FORM_Header(out, index);

        HTMLGenerator.print_TABLE_Header(out, "Telephony");
        for (int i = 0; i < p3_formdata.length; i++) {
            try {
                // A failing item is skipped silently, and the loop index is still used up.
                wi.vmis.VMIS_GenItemInputHTML(p3_formdata[i][0], p3_formdata[i][1], out, i, null, null, p3_formdata[i][2] );
            }
            catch (VMISException e) {
            }
        }
        out.println("</TABLE></FORM>");

        // The explanatory text below the table is static and does not depend on the current
        // selections.
        out.println("A Telephony Software Version will be selected by the wizard based on the selections ");
        out.println("made for the Mobility protocol, Carrier protocol, and Region.  These three settings ");
        out.println("each contain options that are incompatible with some options in the other two settings.  ");
        out.println("Incompatible selections will be amended by the wizard.");

    }



    /**
     * The CallPilot rows; the Initialize, AA_Initialize and AA_FromLine paths make informUpdate
     * return true.
     */
    private String[][] p4_formdata =
      {
        {"NMIS1|CallPilotInit|S|Initialize", "GenDataNode", null},
        {"NMIS1|CallPilotInit|S|NewPassword1", "GenDataNode", null},
        {"NMIS1|CallPilotInit|S|NewPassword2", "GenDataNode", null},
        {"NMIS1|CallPilotInit|S|AttendantDN", "GenDataNode", null},
        {"NMIS1|CallPilotInit|S|UIStyle", "GenDataNode", null},
        {"NMIS1|CallPilotInit|S|Language", "GenDataNode", null},
        {"NMIS1|CallPilotInit|S|AA_Initialize", "GenDataNode", null},
        {"NMIS1|CallPilotInit|S|AA_FromLine", "GenDataNode", null},
        {"NMIS1|CallPilotInit|S|AA_ToLine", "GenDataNode", null},
        {"NMIS1|CallPilotInit|S|AA_NumRings", "GenDataNode", null}
      };

    /**
     * Renders the CallPilot form, using the same loop and indexing as page1.
     */
    public void page4(HttpServletRequest request, PrintWriter out, Integer index) {
        HTMLGenerator.BeginJavaScript(out);
        HTMLGenerator.EndJavaScript(out);
        print_FORM_Header(out, index);
        HTMLGenerator.print_TABLE_Header(out, "CallPilot Initialization");
        for (int i = 0; i < p4_formdata.length; i++) {
            try {
                wi.vmis.VMIS_GenItemInputHTML(p4_formdata[i][0], p4_formdata[i][1], out, i, null, p4_formdata[i][2] , null);
            }
            catch (VMISException e) {
            }
        }
        out.println("</TABLE></FORM>");

    }


    /**
     * The summary order is general, LAN, WAN, next hop, DNS, telephony and CallPilot; LAN and WAN
     * rows are labelled with the interface number and the VMIS item name, for example "WAN 2 - "
     * followed by the name of the second WAN's mask item.
     */
    public void page5(HttpServletRequest request, PrintWriter out, Integer index) {
        SummaryTableGenerator stg = new SummaryTableGenerator(wi.vmis);


        // The general rows reuse p1_formdata, so they follow any change to page1's table.
        stg.addMultipleItems(p1_formdata);


        // Show LAN data

        Object dummy2 = null;
        for (int i = 0; i < LANS.length; i++) {
            // The leaf slot is reset per item because page2 leaves each array on its last leaf.
            LANS[i][LANS[i].length - 1] = "IPAddr";

            String prefix = null;
            try {
              // If VMIS_GetName throws, prefix stays null and the item is added without the LAN
              // label.
              prefix = wi.vmis.VMIS_GetName(LANS[i], "GenDataNode");


              prefix = new StringBuffer().append("LAN ")
                                         .append(i+1)
                                         .append(" - ")
                                         .append(prefix)
                                         .toString();
            }
            catch (Exception e) {
              //ignored
            }

            // The padded array is turned back into a path string for the summary generator.
            stg.addItem(VMISbasenode.toPathString(LANS[i]), "GenDataNode", prefix);

            LANS[i][LANS[i].length - 1] = "IPMask";

            prefix = null;
            try {
              prefix = wi.vmis.VMIS_GetName(LANS[i], "GenDataNode");

              prefix = new StringBuffer().append("LAN ")
                                         .append(i+1)
                                         .append(" - ")
                                         .append(prefix)
                                         .toString();

            }
            catch (Exception e) {
              //ignored
            }

            stg.addItem(VMISbasenode.toPathString(LANS[i]), "GenDataNode", prefix);

        }

        // page5 does not reset the second-to-last slot; it relies on the constructor or page2
        // having left "W500LanSummary" there.
        for (int i = 0; i < WANS.length; i++) {

          // The WAN rows follow the same order as page2: IPAddr, IPMask, IfType and L2Proto.
          WANS[i][WANS[i].length - 1] = "IPAddr";

            String prefix = null;
            try {
              prefix = wi.vmis.VMIS_GetName(WANS[i], "GenDataNode");

              prefix = new StringBuffer().append("WAN ")
                                         .append(i+1)
                                         .append(" - ")
                                         .append(prefix)
                                         .toString();

            }
            catch (Exception e) {
            }

          // A null prefix here means the name lookup failed, as for the LAN rows.
          stg.addItem(VMISbasenode.toPathString(WANS[i]), "GenDataNode", prefix);

          WANS[i][WANS[i].length - 1] = "IPMask";

          prefix = null;
          try {
            prefix = wi.vmis.VMIS_GetName(WANS[i], "GenDataNode");

            prefix = new StringBuffer().append("WAN ")
                                       .append(i+1)
                                       .append(" - ")
                                       .append(prefix)
                                       .toString();

          }
          catch (Exception e) {
          }

          stg.addItem(VMISbasenode.toPathString(WANS[i]), "GenDataNode", prefix);

          WANS[i][WANS[i].length - 1] = "IfType";

          prefix = null;
          try {
            prefix = wi.vmis.VMIS_GetName(WANS[i], "GenDataNode");

            prefix = new StringBuffer().append("WAN ")
                                       .append(i+1)
                                       .append(" - ")
                                       .append(prefix)
                                       .toString();

          }
          catch (Exception e) {
            //ignored
          }

          stg.addItem(VMISbasenode.toPathString(WANS[i]), "GenDataNode", prefix);

          WANS[i][WANS[i].length - 1] = "L2Proto";

          prefix = null;
          try {
            prefix = wi.vmis.VMIS_GetName(WANS[i], "GenDataNode");

            prefix = new StringBuffer().append("WAN ")
                                       .append(i+1)
                                       .append(" - ")
                                       .append(prefix)
                                       .toString();

          }
          catch (Exception e) {
            //ignored
          }
          stg.addItem(VMISbasenode.toPathString(WANS[i]), "GenDataNode", prefix);
        }

        // The next hop gets a null prefix, while both DNS items get explicit labels.
        stg.addItem("Services|WanLinkMgr|PermNailUp|PriNextHop", "GenDataNode", null);
        stg.addItem("Services|DNS|Resources|Domain", "GenDataNode", "DNS IP Domain");
        stg.addItem("Services|DNS|Resources|DNSServer", "GenDataNode", "DNS Server");

        // The telephony and CallPilot rows get section prefixes so their labels can be told apart
        // in the summary table.
        stg.addMultipleItems(p3_formdata, "Telephony - ");

        stg.addMultipleItems(p4_formdata, "CallPilot - ");

        // Nothing is written to out until this call, because the generator only collects items
        // until then.
        stg.generate(out);
    }



//-----------------------------------------------------------------------------
//  Data member
//-----------------------------------------------------------------------------

    private String[][] LANS = new String[0][];
    /**
     * LANS and WANS are shared, mutable path arrays; they are empty until the constructor fills
     * them, and every renderer rewrites their last slot.
     */
    private String[][] WANS = new String[0][];

//-----------------------------------------------------------------------------
//  Constants
//-----------------------------------------------------------------------------

    private static final String DFLT_TEMPLATE =
       "PBX";

    /**
     * DFLT_TEMPLATE and DFLT_STARTDN are written unconditionally by the constructor, each in its
     * own try block.
     */
    private static final String DFLT_STARTDN =
      "221";

    /**
     * These three IP terminal paths are used in the constructor round trip and in the telephony
     * page rows.
     */
    private static final String IP_REGISTRATION =
        "Services|IPTEL|NTTERM|Param|RegMode";

    private static final String IP_PASSWORD =
        "Services|IPTEL|NTTERM|Param|RegPasswd";

    private static final String IP_AUTOASSIGNDN =
        "Services|IPTEL|NTTERM|Param|AutoAssignDn";

}
