/*
 * Builds a two-page network settings wizard whose rows are all gathered in the constructor. While
 * holding a lock on the wizard's VMIS object, the constructor reads the system name, LAN and WAN
 * address parameters, the default next hop and DNS values, writing some of them back, and records
 * each parameter's path with section headings. Page 1 renders those rows as an input table and
 * page 2 as a summary, so both pages depend on the constructor having filled p1_tabledata. Each
 * section has its own try/catch, so a VMIS failure in one section is logged and the later sections
 * still add their rows.
 */
package melnedex;

import melnedex.html.HTMLGenerator;
import melnedex.html.SummaryTableGenerator;

import appengine.WizardInstance;

import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import vmis.AMISplaceholder;
import vmis.exceptions.VMISException;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;

public class NetworkSettingsAggregationEngine extends AggregationEngine {
    public
    NetworkSettingsAggregationEngine(WizardInstance wiInput)
    throws Exception
    {
        super(wiInput);
        // Both vectors always grow together. A heading row adds a null path with a label, and a
        // parameter row adds a path with a null label, so index i in both vectors describes table
        // row i.
        Vector paths = new Vector();
        Vector labels = new Vector();

        // The whole block of reads and writes runs under the VMIS object's monitor. Other code
        // that synchronizes on the same instance cannot interleave with it.
        synchronized(wiInput.vmis) {
            try
            {
                String syspid = "System|Identification|Info|Name";
                String sysname = wiInput.vmis.VMIS_GetValue(syspid, "GenDataNode");
                wiInput.vmis.VMIS_SetValue(syspid, sysname, "GenDataNode");
                paths.add(null);
                labels.add("General");
                paths.add(syspid);
                labels.add(null);
            }
            catch(VMISException ve)
            {
                EL.getInstance().log(ve);
            }
            try
            {
                // A null result is treated as an empty list. The loop then runs zero times and no
                // LAN headings are added.
                String[][] lans = wiInput.vmis.VMIS_GetChildren("Resources|LAN", "GenPageNode");
                if(null==lans) {
                    lans = new String[0][];
                }
                for(int i=0;i<lans.length;i++) {
                    paths.add(null);
                    labels.add("LAN " + (i+1) );
                    // The last two slots of the child path are overwritten, with the first ending
                    // as Resources|IPAddr. The same array is then reused for IPMask by changing
                    // only the final slot. toPathString is taken after each change, so every row
                    // gets its own path string.
                    lans[i] = AMISplaceholder.prepareInObjArray(lans[i], 2);
                    lans[i][lans[i].length-2] = "Resources";
                    lans[i][lans[i].length-1] = "IPAddr";
                    wiInput.vmis.VMIS_GetValue(lans[i], "GenDataNode");
                    paths.add(VMISbasenode.toPathString(lans[i]));
                    labels.add(null);
                    lans[i][lans[i].length-1] = "IPMask";
                    wiInput.vmis.VMIS_GetValue(lans[i], "GenDataNode");
                    paths.add(VMISbasenode.toPathString(lans[i]));
                    labels.add(null);
                }
            }
            catch(VMISException ve)
            {
                EL.getInstance().log(ve);
            }
            try
            {
                String[][] wans = wiInput.vmis.VMIS_GetChildren("Resources|WAN", "GenPageNode");
                if(null==wans) { wans = new String[0][];
                }
                for(int i=0;i<wans.length;i++) {
                    paths.add(null);
                    labels.add("WAN " + (i+1) );
                    // WAN rows use W500LanSummary in place of Resources and carry three
                    // parameters. Each WAN therefore adds four rows, against three rows for each
                    // LAN.
                    wans[i] = AMISplaceholder.prepareInObjArray(wans[i], 2);
                    wans[i][wans[i].length-2] = "W500LanSummary";
                    wans[i][wans[i].length-1] = "IPAddr";
                    wiInput.vmis.VMIS_GetValue(wans[i], "GenDataNode");
                    paths.add(VMISbasenode.toPathString(wans[i]));
                    labels.add(null);
                    wans[i][wans[i].length-1] = "IPMask";
                    wiInput.vmis.VMIS_GetValue(wans[i], "GenDataNode");
                    paths.add(VMISbasenode.toPathString(wans[i]));
                    labels.add(null);
                    wans[i][wans[i].length-1] = "L2Proto";
                    wiInput.vmis.VMIS_GetValue(wans[i], "GenDataNode");
                    paths.add(VMISbasenode.toPathString(wans[i]));
                    labels.add(null);
                }
            }
            catch(VMISException ve)
            {
                EL.getInstance().log(ve);
            }
            try
            {
                String menuPath = "System|Logoff|Reboot";
                wiInput.vmis.VMIS_UpdateInvokeCount(menuPath, 1, "GenMenuItemNode");
            }
            catch(VMISException ve)
            {
                EL.getInstance().log(ve);
            }
            try
            {
                // Headings are added before their values are fetched. If a later GetValue throws,
                // rows already added stay and the rest of this block is skipped. A heading such as
                // DNS can then be left with no parameter rows under it.
                paths.add(null);
                labels.add("Default Next Hop Router");
                String path = "Services|WanLinkMgr|PermNailUp|PriNextHop";
                String val = wiInput.vmis.VMIS_GetValue(path, "GenDataNode");
                wiInput.vmis.VMIS_SetValue(path, val, "GenDataNode");
                paths.add(path);
                labels.add(null);

                paths.add(null);
                labels.add("DNS");
                path = "Services|DNS|Resources|Domain";
                val = wiInput.vmis.VMIS_GetValue(path, "GenDataNode");
                wiInput.vmis.VMIS_SetValue(path, val, "GenDataNode");
                paths.add(path);
                labels.add(null);
                path = "Services|DNS|Resources|DNSServer";
                val = wiInput.vmis.VMIS_GetValue(path, "GenDataNode");
                wiInput.vmis.VMIS_SetValue(path, val, "GenDataNode");
                paths.add(path);
                labels.add(null);
            }
            catch(VMISException ve)
            {
                EL.getInstance().log(ve);
            }
        } // synchronized to vmis
        // The vectors are copied into a fixed array in the same order. For example, one LAN and
        // one WAN with every call succeeding gives 2 + 3 + 4 + 2 + 3 = 14 rows.
        p1_tabledata = new String[paths.size()][2];
        for(int i=0;i<paths.size();i++) {
            p1_tabledata[i][0] = (String)paths.elementAt(i);
            p1_tabledata[i][1] = (String)labels.elementAt(i);
        }
    }

    private String[][] p1_tabledata = null;

    protected void initialBackgroundSetup() {
    }

    public int getNumberOfPages() {
        return 2;
    }

    protected String getWizardInstanceTitle() {
        return "Network Settings Wizard";
    }

    public void page1(
        HttpServletRequest request,
        PrintWriter pw,
        Integer pn
    ) {
        HTMLGenerator.BeginJavaScript(pw);
        HTMLGenerator.EndJavaScript(pw);

        int tableStart = 0;
        tableStart += wi.vmis.VMIS_GenDataTableInputHTML(p1_tabledata,"Network Settings", pw, tableStart );
    }

    public void
    page2(
        HttpServletRequest request,
        PrintWriter pw,
        Integer pn
    )
    {
        SummaryTableGenerator stg =
            new SummaryTableGenerator(wi.vmis);

        // The summary is built from the same rows page 1 offered for input, headings included.
        stg.addTableData(p1_tabledata);

        stg.generate(pw);

    }

    /**
     * Returns false for every path, so no parameter update is ever treated as relevant to this
     * wizard.
     */
    protected boolean informUpdate(String param_path_name) {
        return false;
    }
}
