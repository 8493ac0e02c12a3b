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
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.PerDNSettingApply;

/**
 * Holds a new name for one set. The name is written to the DN's SetGeneral SetName node by
 * applyPerDNSetting. Applying this node itself changes nothing.
 */
public class SetName__node extends NmisDataNode implements PerDNSettingApply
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
    public SetName__node( VMIS vmis_in, VMISbasenode parent_in, String path_in[], Integer index_in )
        throws VMISInvalidIndexException
    {
        super( vmis_in, parent_in, path_in, index_in );

        // Field initializers have run once super() returns, so SetName_configinfo is already built
        // here.
        config_info = SetName_configinfo;
    }

    /**
     * Apply the per-DN or per-set setting to the corresponding DN.
     */
    public void applyPerDNSetting( VMIS vmis )
        throws VMISException
    {
        // The reporter is fetched before the blank check but used only after the name is applied.
        VMISreporter vmis_reporter = vmis.getVMISreporter();

        // Get the new name for the DN.
        String new_name = NodeGetValue(vmis.amis, vmis);

        // A blank name means the DN keeps its current name.
        if (null==new_name || 0==new_name.length()) return;

        // Obtain the node for the 'Set Name' value.
        AbstractDataNode sn_node = (AbstractDataNode)vmis.getNode(
            getCorrespondingDnPath(vmis) + "|SetGeneral|S1|SetName", "GenDataNode" );

        // The value is set first and then applied. Setting alone does not reach the system.
        sn_node.NodeSetValue( vmis.amis, vmis, new_name );
        sn_node.NodeApply( vmis.amis, vmis, null );

        // Do some reporting.
        vmis_reporter.printProgress(
            "    " + path[path.length-3] + " - new name: " + new_name );
    }

    /**
     * Get the path of the DN corresponding to this setting.<br>
     * <br>
     * This method is specific to the implementation of 'vmis.nodes.DNdata'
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
        // This doesn't actually change anything.  It just currently just holds
        // the value.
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
        // This always returns "", so the system is never read back for this value.
        return "";
    }

    /**
     * Returns the amount of time left until the value this node holds has been applied.
     * A value of 0 means it has been applied or will not be applied; this node
     * always returns 0.
     *
     * @return A long value
     */
    public long getRemainingApplyTime( VMIS vmis_in )
    {
        // This is always 0 because applying this node does nothing.
        return 0;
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
        
        // SIZE and MAXLENGTH come from the data size ("7"), matching the length check in
        // ensureValidValue.
        pw_in.println( "<INPUT TYPE=" + getTextBoxType(ci_info)
            + " NAME=" + getInputID(index_in) + " "
            + "SIZE=" + input_box_size + " "
            + "MAXLENGTH=" + input_box_size + " "
            + "VALUE=\"" + NodeGetValue(vmis_in.amis, vmis_in) + "\" "
            + "onChange=" + getChangemadeFunctionName(index_in) + ">" );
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
        // Base validation runs first. Its exception stops the length and character checks.
        super.ensureValidValue( amis_in, vmis_in, value_in );

        // Make sure it's not too long.
        if (value_in.length()>config_info.getDataSize()) {
            // The limit is the config data size of 7. "Lobby 1" (7 characters) passes and "Lobby
            // 12" is rejected.
            throw new VMISInvalidSelectionException(
                  "'" + config_info.getLabel()
                + "' must be "
                + config_info.getDataSize()
                + " characters of less.");
        }

        // Make sure the characters are kosher.
        for (int i=0; i<value_in.length(); i++) {
            // The first unsuitable character ends the check.
            if (!isSuitableCharacter(value_in.charAt(i))) {
                throw new VMISInvalidSelectionException(
                      "'" + config_info.getLabel()
                    + "' may contain only digits, letters, and spaces.");
            }
        }
    }

    /* Return a Boolean true value if the character is valid for a "Set Name". */
    private static boolean isSuitableCharacter( char c_in )
    {
        // Character.isLetterOrDigit accepts any Unicode letter or digit, e.g. 'é', not only ASCII.
        // Only the plain space is allowed, not tabs.
        return Character.isLetterOrDigit(c_in) || ' ' == c_in;
    }

    // Member Data:
    private ConfigureInfo SetName_configinfo = new ConfigureInfo(
        "Name",      // Descriptive Label
        "",             // Descriptive Suffix (leave blank)
        "rw",           // Permissions
        "",             // Format of value
        "t",            // HTML 'box' style: tiny, small, medium, large
        "s",            // placement: start a new line for this data
        "7",            // input box size (overrides 'HTML box style')
        "",             // Auxiliary format information
        "SetName",      // CGI variable
        "",             // Help text file name
        "",             // node-specific help text
        "" );           // Format failure message
}
