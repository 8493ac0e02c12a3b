package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.Set__index____path.S__path;

import java.io.PrintWriter;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.VMISreporter;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.PerDNSettingApply;
import vmis.utility.sethelpers.AssignedLine;

/**
 * Holds the line a set is assigned to. The value only exists as the DN's entry in a LineAssign
 * page, so get and apply here do nothing. applyPerDNSetting does the real work.
 */
public class TargetLine__node extends NmisDataNode implements PerDNSettingApply
{
    /**
     * Construct a node with the given path, parent, and a reference to the
     * VMIS object.
     * This 'path' is relative to this node, so the first string represents the
     * first child node of this node, which can be retrieved in a handle of
     * 'vmis_in'.
     *
     * @param vmis_in The single VMIS object in use by the system.
     * @param parent_in A reference to the parent to this node.
     * @param path_in A string containing a relative path from this node's parent
     *                to itself, which is needed to access itself from 'vmis_in'.
     * @param index_in If non-null, this is the index number of this in the list children
     *                 it's a member of (the one that 'parent_in' retrieves when called with
     *                 no paramaters).
     * @throw VMISInvalidIndexException If the index passed in is too large for the
     *                                  container at 'path_in' in to handle.
     */
    public TargetLine__node( VMIS vmis_in, VMISbasenode parent_in, String path_in[], Integer index_in )
        throws VMISInvalidIndexException
    {
        super( vmis_in, parent_in, path_in, index_in );

        // Field initializers have run once super() returns, so TargetLine_configinfo is already
        // built here.
        config_info = TargetLine_configinfo;
    }

    /**
     * Throws an exception if the value passed in is not a valid value.
     */
    protected void ensureValidValue(
        AMISplaceholder amis_in,
        VMIS vmis_in,
        String value_in )
        throws VMISException
    {
        // A null value_in throws inside this try. It is reported with the same message, showing
        // 'null'.
        try
        {
            // Allow a blank value, which will be interpreted as "no change".
            if (0 == value_in.length()) return;

            // Make sure the value is within the range of target lines.
            int value = Integer.parseInt( value_in );
            // Accepts 241 through 412 inclusive. The empty Exception only routes out-of-range
            // numbers to the shared message below.
            if (value<241 || value>412) throw new Exception();
        }
        // Handle both a value that is not a number and a number
        // that is not in the valid range.
        catch( Exception e )
        {
            // The message bounds are computed from indices 240 and 411. Keep them in step with the
            // range check above if either changes.
            String min_line = AssignedLine.convertIndexToDisplay(240);
            String max_line = AssignedLine.convertIndexToDisplay(411);
            throw new VMISInvalidSelectionException(
                  "'"
                + value_in
                + "' is not a Target Line index.  \n(Lines "
                + min_line
                + " through "
                + max_line
                + " are Target Lines.)" );
        }
    }

    /**
     * Return the value associated with this node, as it exists in the actual NMIS system.<br>
     * <br>
     * This is useful for values that reside in two locations: in processor-resident
     * flash and in a file system cache.  Although the value may be cached, it should
     * not necessarily be stored here--it should always be gotten from the source.
     *
     * @param vmis_in A reference to the one VMIS object.
     *
     * @return The value associated with this node, directly from the NMIS system.
     */
    protected String performSpecializedGet(VMIS vmis_in)
        throws VMISException
    {
        // This always returns "", because the assignment is read from the /Services page, not from
        // here.
        return "";
    }

    /**
     * Get the path of the DN corresponding to this setting.<br>
     * <br>
     * This method is specific to the implementation of 'vmis.nodes.specialized.NMIS1__path.DNdata__path'
     * using an integral value.
     *
     * @param   vmis    The one VMIS object.
     *
     * @return  The path of the currently selected DN, or 'null' if the index is invalid.
     */
    public String getCorrespondingDnPath( VMIS vmis ) throws VMISException
    {
        // This delegates to the parent, as in the sibling nodes. A parent that does not implement
        // PerDNSettingApply is reported as a VMISException.
        PerDNSettingApply settingApply = null;
        try { settingApply = (PerDNSettingApply)this.parent; }
        catch(Exception e)
        { throw new VMISException( "Parent node does not implement the 'PerDNSettingApply' interface." ); }

        return settingApply.getCorrespondingDnPath( vmis );
    }

    /**
     * Get the path of the line in the /Services part of the file system that
     * represents the line that this DN is assigned to.<br>
     * <br>
     * This method is specific to using an integral value--not the
     * processor-visible string value.
     *
     * @return The path of the assigned line, or 'null' if this node has no value.
     */
    public String getCorrespondingLinePath( VMIS vmis ) throws VMISException
    {
        // Stays null for a blank value. Callers that append a suffix would then build a path
        // starting with "null".
        String rv = null;

        String assigned_line = NodeGetValue(vmis.amis, vmis);
        if (null==assigned_line || 0==assigned_line.length()) return rv;

        // The entered value is converted to the index used inside AllLine[...].
        int assigned_line_index = AssignedLine.convertDisplayToIndex( assigned_line );

        // This is the line's root path. Callers append PUBNUM_ADD_PATH or TrkLnData suffixes to
        // it.
        rv = "Services|KSU||TelephonyFeatures|Lines|AllLines|AllLine[" + assigned_line_index + "]";

        return rv;
    }

    /**
     * Apply the per-DN or per-set setting to the corresponding DN.
     */
    public void applyPerDNSetting( VMIS vmis )
        throws VMISException
    {
        // A blank value means no change to the line assignment.
        String assigned_line = NodeGetValue(vmis.amis, vmis);
        if (null==assigned_line || 0==assigned_line.length()) return;

        String corresponding_dn_path = getCorrespondingDnPath( vmis );

        // Derive the line's AssignedTo node, and set it.
        AbstractPageNode assigned_to_page_node = (AbstractPageNode)vmis.getNode(
            corresponding_dn_path + "|LineAccess|LineAssign", "GenPageNode" );

        // This adds the line to the DN's LineAssign page and then applies it. The later steps
        // assume the line is now assigned.
        assigned_to_page_node.NodeAddChild( vmis, assigned_line );
        assigned_to_page_node.NodeApply( vmis.amis, vmis, null );

        // Clear any existing public number assigned to this line.
        {
            // This is the sibling PublicNumber path, built by swapping the last path element.
            String assigned_line_path[] = getPathCopy();
            assigned_line_path[assigned_line_path.length-1] = "PublicNumber";
            // Stays null if the failure comes before the path is built, so the report below shows
            // null.
            String old_public_number_path = null;

            try {
                // Only clear it if the sibling 'PublicNumber' node has a value.
                String now_public_number = vmis.VMIS_GetValue(assigned_line_path,"GenDataNode");

                // The line's PublicNum is cleared only when the sibling PublicNumber has a value.
                // That is the same node PublicNumber__node.applyPerDNSetting writes to.
                if (null!=now_public_number && 0!=now_public_number.length()) {
                    old_public_number_path = getCorrespondingLinePath(vmis)
                                             + PublicNumber__node.PUBNUM_ADD_PATH;
                    AbstractDataNode old_public_number_node = (AbstractDataNode)vmis.getNode(
                        old_public_number_path,
                        "GenDataNode" );

                    // This is set to "" and then applied, so the clear reaches the system.
                    old_public_number_node.NodeSetValue( vmis.amis, vmis, "" );
                    old_public_number_node.NodeApply( vmis.amis, vmis, null );
                }
            }
            catch (Exception e) {

                // Report the error.
                VMISreporter vmis_reporter = vmis.getVMISreporter();

                // A failure here is reported, not rethrown. The prime set and CLID set steps still
                // run.
                vmis_reporter.printProgress(
                      "There was a problem clearing the existing 'PublicNum' value: "
                    + old_public_number_path );
                vmis_reporter.printProgress( e );
            }
        }

        // Get the set name.
        String set_name = vmis.VMIS_GetName(corresponding_dn_path,"GenDataNode")
                                   .replace( ' ', ':' );

        // Attempt to set the 'Prime string' in 'TrkLnData'
        String prime_set_path = getCorrespondingLinePath(vmis)
                              + "|TrkLnData|S1|PrimeSet";
        // set_name has its spaces replaced by ':', e.g. "Front Desk" becomes "Front:Desk". Each
        // TrkLnData write has its own try, so one failing does not skip the other.
        try {
            AbstractDataNode prime_set_node = (AbstractDataNode)vmis.getNode(
                prime_set_path, "GenDataNode" );

            prime_set_node.NodeSetValue( vmis.amis, vmis, set_name );
            prime_set_node.NodeApply( vmis.amis, vmis, null );
        }
        catch (Exception e) {

            // Report the error.
            VMISreporter vmis_reporter = vmis.getVMISreporter();

            // Reported only. applyPerDNSetting still returns normally.
            vmis_reporter.printProgress(
                  "There was a problem setting the 'Prime set' value: "
                + prime_set_path );
            vmis_reporter.printProgress( e );
        }

        // Attempt to set the 'CLID set string' in 'TrkLnData'
        String clid_set_path = getCorrespondingLinePath(vmis)
                             + "|TrkLnData|S1|PsvCLIDSet";
        // This is written with the same set_name as PrimeSet.
        try {
            AbstractDataNode clid_set_node = (AbstractDataNode)vmis.getNode(
                clid_set_path, "GenDataNode" );

            clid_set_node.NodeSetValue( vmis.amis, vmis, set_name );
            clid_set_node.NodeApply( vmis.amis, vmis, null );
        }
        catch (Exception e) {

            // Report the error.
            VMISreporter vmis_reporter = vmis.getVMISreporter();

            // Reported only, like the prime set failure.
            vmis_reporter.printProgress(
                  "There was a problem setting the 'CLID set' value: "
                + clid_set_path );
            vmis_reporter.printProgress( e );
        }
    }

    /**
     * Apply the value to the associated system node.<br>
     * <br>
     * This method should only be called by 'this.NodeApply()'.  It is
     * protected, and hidden from global access to make this method easy
     * to identify in its proper context.
     *
     * @param vmis_in A reference to the one VMIS object.
     *
     * @throws VMISException If there is a VMIS-related problem.
     */
    protected void performSpecializedApply( VMIS vmis_in, VMISrebootlistener rbl )
        throws VMISException
    {
        // This implementation is special.  In this case, a value only
        // exists as the index of a DN in a page of the /Services
        // part of the file system.  The corresponding gets and applies
        // are implemented in those nodes.
    }

    /**
     * Append an HTML string that will generate a text input.
     * (This consolidates redundant code.)
     *
     * @param pw_in A reference to the print writer dedicated to output.
     * @param vmis_in A reference to the one VMIS object.
     * @param index_in An index that will be appended to often-used elements of a name,
     *                 in order to achieve a unique value, and, therefore, a unique ID.
     * @param args_in The cgi arguments that requested this page.
     * @param format_in The name of the format object to use.
     * @param error_message_in Not used by this node.
     */
    public void generateItemInputHTML(
        PrintWriter pw_in,
        VMIS vmis_in,
        int index_in,
        String args_in[],
        String format_in,
        String error_message_in )
      throws VMISException
    {
        // This writes the same change handler as the sibling nodes, keyed by index_in.
        pw_in.println( "<SCRIPT LANGUAGE=\"JavaScript\">" );
        pw_in.println( "<!--" );
        pw_in.println( "function " + getChangemadeFunctionName(index_in) + " { " );
        pw_in.println( "    SubmitSet( document.URL, \"S\", \"" + toPathString(path) + "\", " );
        pw_in.println( "               document.Values." + getInputID(index_in) + "," );
        pw_in.println( "               \"" + getNodeType() + "\" ); }" );
        pw_in.println( "// --> " );
        pw_in.println( "</SCRIPT> " );

        ConfigureInfo ci_info = NodeGetConfigInfo(vmis_in.amis, vmis_in);

        // Get the limited size of the input box.
        int input_box_size = ci_info.getDataSize();
        
        // SIZE and MAXLENGTH are 3 here, enough for the three-digit range checked in
        // ensureValidValue.
        pw_in.println( "Line <INPUT TYPE=" + getTextBoxType(ci_info)
            + " NAME=" + getInputID(index_in) + " "
            + "SIZE=" + input_box_size + " "
            + "MAXLENGTH=" + input_box_size + " "
            + "VALUE=\"" + NodeGetValue(vmis_in.amis, vmis_in) + "\" "
            + "onChange=" + getChangemadeFunctionName(index_in) + ">" );
    }

    // Member Data:
    private ConfigureInfo TargetLine_configinfo = new ConfigureInfo(
        "Line",      // Descriptive Label
        "",             // Descriptive Suffix (leave blank)
        "rw",           // Permissions
        "",             // Format of value
        "t",            // HTML 'box' style: tiny, small, medium, large
        "s",            // placement: start a new line for this data
        "3",            // input box size (overrides 'HTML box style')
        "",             // Auxiliary format information
        "TargetLine",   // CGI variable
        "",             // Help text file name
        "",             // node-specific help text
        "" );           // Format failure message
}
