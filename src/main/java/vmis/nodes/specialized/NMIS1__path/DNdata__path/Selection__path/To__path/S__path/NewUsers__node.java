/*
 * A multi-select list of all DN names, with "select all" and "deselect all" links. The option list
 * is built once in the constructor from the DN page names and stored as the config's valid data.
 * Each link emits a script that submits the literal text "select all" or "deselect all" as the
 * node's value. NodeSetValue intercepts those texts and replaces them with the full option list or
 * an empty string before storing.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.Selection__path.To__path.S__path;

import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.base.AdditionalActions;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.DNselection;
import vmis.utility.errorlogger.EL;

public class NewUsers__node extends NmisDataNode {
    private ConfigureInfo NewUsers_configinfo = new ConfigureInfo(
            "Choose one or more DNs",  // label
            "",  // info
            "rw",  // editable
            "",  // regex
            "bm",  // input is a selectable & multi
            "s",  // input size
            "10",  // htmlInputLimit
            null,  // valid data
            "NewUsers",
            "",
            "",
            ""
    );

    public NewUsers__node(VMIS v,
                          VMISbasenode p, String[] a, Integer i)
            throws VMISInvalidIndexException {
        super(v, p, a, i);

        config_info = NewUsers_configinfo;
        // Options are read once here; getOptions yields an empty string if reading the DN list
        // fails.
        config_info.set(ConfigureInfo.VALID_DATA, getOptions(v));
    }

    /**
     * The arg value prefixes the generated script function names, e.g. arg 3 gives I3_selectall()
     * and I3_deselectall(), keeping them apart from other inputs' functions on the page.
     */
    public AdditionalActions getAdditionalActions(VMIS vmis, int arg) {
        final String SELECT_ALL = "select all";
        final String DESELECT_ALL = "deselect all";
        final String MLB_FUNCTION_PREFIX = "I" + arg;
        final String SELECT_ALL_MLB_FUNC = MLB_FUNCTION_PREFIX + "_selectall()";
        final String DESELECT_ALL_MLB_FUNC = MLB_FUNCTION_PREFIX + "_deselectall()";

        // The script posts the text "select all" for this node's path and type through SubmitSet,
        // and NodeSetValue below turns that text into every option.
        final String SA_SELECT_URL =
                "\n<SCRIPT LANGUAGE=\"JavaScript\">\n" +
                        "<!--\n" +
                        "function NewUsers_sa_getHref() {  " +
                        "window.location=hrefStr;  " +
                        "}\n" +
                        "function " + SELECT_ALL_MLB_FUNC + " { \n" +
                        "   var Input_ID = new Object(); Input_ID.value = \"" + SELECT_ALL + "\"; \n" +
                        "   " + "SubmitSet" + "( document.URL, \"" + "S" + "\", \"" + VMISbasenode.toPathString(path) + "\", Input_ID, \"" + this.getNodeType() + "\" );  \n" +
                        "} \n// --> \n</SCRIPT>\n" +
                        "<A HREF=javascript:NewUsers_sa_getHref() onClick=\"" + SELECT_ALL_MLB_FUNC + ";\">" + SELECT_ALL +
                        "</A>";

        final String DA_SELECT_URL =
                "\n<SCRIPT LANGUAGE=\"JavaScript\">\n" +
                        "<!--\n" +
                        "function NewUsers_da_getHref() {  " +
                        "window.location=hrefStr;  " +
                        "}\n" +
                        "function " + DESELECT_ALL_MLB_FUNC + " { \n" +
                        "   var Input_ID = new Object(); Input_ID.value = \"" + DESELECT_ALL + "\"; \n" +
                        "   " + "SubmitSet" + "( document.URL, \"" + "S" + "\", \"" + VMISbasenode.toPathString(path) + "\", Input_ID, \"" + this.getNodeType() + "\" );  \n" +
                        "} \n// --> \n</SCRIPT>\n" +
                        "<A HREF=javascript:NewUsers_da_getHref() onClick=\"" + DESELECT_ALL_MLB_FUNC + ";\">" + DESELECT_ALL +
                        "</A>";
        // If reading the value fails, the error is logged and this initial text is kept, which
        // offers both links.
        String value = "test";
        try {
            value = NodeGetValue(vmis.amis, vmis);
        } catch (Exception e) {
            EL.getInstance().log(e);
        }
        AdditionalActions actions = new AdditionalActions();
        // Index 7 is the valid-data slot in the constructor's argument order, so select all is
        // offered only when the value is not already the full option list, and deselect all only
        // when the value is non-empty.
        if (0 != value.compareToIgnoreCase(NewUsers_configinfo.get(7))) {
            actions.addAction(SA_SELECT_URL);
        }
        if (0 != value.compareToIgnoreCase("")) {
            actions.addAction(DA_SELECT_URL);
        }
        return actions;
    }


    /**
     * The comparisons ignore case, so "Select All" also selects every option; any other text is
     * stored unchanged.
     */
    public void NodeSetValue(AMISplaceholder amis, VMIS vmis, String value)
            throws VMISException {
        // process value here for "Select All" & "De-select All"
        if (0 == "select all".compareToIgnoreCase(value)) {
            // The full valid-data string becomes the value, the same string getAdditionalActions
            // compares against to hide the select-all link.
            value = NewUsers_configinfo.get(7);
        } else if (0 == "deselect all".compareToIgnoreCase(value)) {
            value = "";
        }
        super.NodeSetValue(vmis.amis, vmis, value);
    }


    // builds the list of selectable DN names
    private String getOptions(VMIS vmis) {
        String options = "";
        try {
            final String DN_Paths[][] = DNselection.getDNPathList(vmis);
            // The one-element array only gives toArray its result type; Vector.toArray allocates a
            // larger array when there are more names.
            String DN_Names[] = new String[1];
            Vector validData = new Vector();
            for (int i = 0; i < DN_Paths.length; i++) {
                // Names come from each DN's page node, in the order DNselection returns the paths.
                validData.add(vmis.VMIS_GetName(DN_Paths[i], "GenPageNode"));
            }
            // Names are joined into the path-string form that select all later stores as the
            // value.
            options = VMISbasenode.toPathString((String[]) validData.toArray(DN_Names));
        } catch (Exception e) {
            // On any failure the stack trace is printed and options stays empty.
            e.printStackTrace();
        }
        return options;
    }

    protected String performSpecializedGet(VMIS vmis)
            throws VMISException {
        // Returns an empty string, the same value that deselect all stores.
        return "";
    }

    protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rl)
            throws VMISException {
    }
}
