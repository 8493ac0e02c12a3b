package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.Set__index____path.S__path;

import java.io.PrintWriter;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.PerDNSettingApply;

/**
 * Holds a public number for one set. Applying this node changes nothing in the system. The value
 * is only written to the target line's PublicNum node by applyPerDNSetting.
 */
public class PublicNumber__node extends NmisDataNode implements PerDNSettingApply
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
    public PublicNumber__node(
        VMIS vmis_in,
        VMISbasenode parent_in,
        String path_in[],
        Integer index_in ) throws VMISInvalidIndexException
    {
        super( vmis_in, parent_in, path_in, index_in );
        // Field initializers have run once super() returns, so PublicNumber_configinfo is already
        // built here.
        config_info = PublicNumber_configinfo;

        // Attempt to initialize the handle to the sibling node that represents the Target Line.
        try {
            // The sibling path is this node's path with only the last element swapped, e.g. [...,
            // "S", "PublicNumber"] becomes [..., "S", "TargetLine"].
            String target_line_path[] = getPathCopy();
            target_line_path[target_line_path.length-1] = "TargetLine";
            // Any failure is swallowed and tlSibling stays null. getTargetLineSiblingValue then
            // returns "", so applyPerDNSetting does nothing.
            tlSibling = (TargetLine__node)vmis_in.getNode( target_line_path, "GenDataNode" );
        }
        catch (Exception e) {}

        // Attempt to initialize the handle to the 'CurrentPublicLength' node.
        try {
            // On failure plNode stays null. ensureValidValue reads it for every non-blank numeric
            // value.
            plNode = (AbstractDataNode)vmis_in.getNode(
                "NMIS1|GenPage|S|CurrentPublicLength",
                "GenDataNode" );
        } catch (Exception e) {}
    }

    /**
     * Apply the per-DN or per-set setting to the corresponding DN.
     */
    public void applyPerDNSetting( VMIS vmis )
        throws VMISException
    {
        // If the sibling TargetLine has a value...
        if (0 != getTargetLineSiblingValue(vmis).length()) {
            // ... and the value of this node is non-blank...
            String value = NodeGetValue(vmis.amis, vmis);
            // A blank value leaves the line's public number untouched, even when a target line is
            // set.
            if (null==value || 0==value.length()) return;

            // ... get the 'TargetLine' node...
            try {
                // The TargetLine node is looked up again here rather than taken from tlSibling.
                String assigned_line_path[] = getPathCopy();
                assigned_line_path[assigned_line_path.length-1] = "TargetLine";
                // A failed cast is turned into a VMISException below. Any other exception from
                // these lookups propagates unchanged.
                TargetLine__node tl = (TargetLine__node)vmis.getNode( assigned_line_path, "GenDataNode" );

                // ...get a handle to the node that contains public number data for that line...
                AbstractDataNode public_number_data_node = (AbstractDataNode)vmis.getNode(
                    tl.getCorrespondingLinePath(vmis)+PUBNUM_ADD_PATH, "GenDataNode" );

                // ... set the value of that node to the value of this one...
                public_number_data_node.NodeSetValue( vmis.amis, vmis, value );
                // ...and apply that value.
                public_number_data_node.NodeApply( vmis.amis, vmis, null );
            }
            catch (ClassCastException e) {
                // (We couldn't get a handle to TargetLine within this node's path.)
                throw new VMISException("Couldn't get a handle to the 'TargetLine' sibling.");
            }
        }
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
        // This delegates to the parent, so every node in this set resolves to the same DN path. A
        // parent that does not implement PerDNSettingApply is reported as a VMISException.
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
        // Do nothing--this doesn't actually configure anything, it just
        // sets a value to read later.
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
        // This always returns "", so ensureValidValue's reset on bad input clears the field.
        return "";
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
        // This writes a change handler that submits this node's path and type. The function name
        // and input ID both come from index_in, so several items on one page stay distinct.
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
        
        // SIZE and MAXLENGTH both use the data size ("7" in PublicNumber_configinfo), so the
        // browser stops typing at 7 characters.
        pw_in.println( " | Public # <INPUT TYPE=" + getTextBoxType(ci_info)
                       + " NAME=" + getInputID(index_in) + " "
                       + "SIZE=" + input_box_size + " "
                       + "MAXLENGTH=" + input_box_size + " "
                       + "VALUE=\"" + NodeGetValue(vmis_in.amis, vmis_in) + "\" "
                       + "onChange=" + getChangemadeFunctionName(index_in) + ">" );

    }

    /**
     * Get the value of this node's sibling the 'TargetLine' value.
     *
     * @param vmis The single VMIS object.
     *
     * @return The 'TargetLine' node's value, or an empty string if it
     *         doesn't exist or doesn't have a value.
     */
    private String getTargetLineSiblingValue( VMIS vmis )
    {
        // Defaults to "" so callers can call length() without a null check.
        String rv = "";

        // tlSibling is null when the constructor's lookup failed.
        if (null != tlSibling)
            try {
                String tl_value = tlSibling.NodeGetValue( vmis.amis, vmis );
                if (null != tl_value) rv = tl_value;
            } catch (Exception e) {}

        return rv;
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
        // Allow a blank value.
        if (0 == value_in.length()) return;
        
        // This only checks that the value parses as an int. A leading sign passes, and a value too
        // large for an int, e.g. "12345678901", is rejected as not a number.
        try {
            // Is the value a number?
            Integer.parseInt( value_in );
        } catch( NumberFormatException nfe ) {
            // Rejected input resets the stored value to performSpecializedGet(), which is always
            // "" here.
            internal_SetValue( vmis_in, performSpecializedGet(vmis_in) );
            throw new VMISInvalidSelectionException(
                "'" + config_info.getLabel() + "' must be a number, or blank." );
        }

        // Get the length of the 'Public Length' value, and
        // make sure the value passed in doesn't exceed the
        // length.
        String length_value = plNode.NodeGetValue( amis_in, vmis_in );
        // Falls back to 7 when CurrentPublicLength is not a number. This matches the input box
        // size.
        int length = 7;
        
        // With "5", "12345" passes and "123456" is rejected.
        try { length = Integer.parseInt( length_value ); }
        catch( NumberFormatException nfe ) {}

        // Is the value too long?
        if (length < value_in.length()) {
            // Same reset as for a non-numeric value, so an over-long entry also leaves the field
            // blank.
            internal_SetValue( vmis_in, performSpecializedGet(vmis_in) );
            throw new VMISInvalidSelectionException(
                  "The length of a '"
                + config_info.getLabel()
                + "' value may not exceed the 'Public length (max)' value, "
                + "which is currently set to "
                + length
                + ".");
        }
    }

    // Member Data:
    private ConfigureInfo PublicNumber_configinfo = new ConfigureInfo(
        "Public #",     // Descriptive Label
        "",             // Descriptive Suffix (leave blank)
        "rw",           // Permissions
        "",             // Format of value
        "t",            // HTML 'box' style: tiny, small, medium, large
        "s",            // placement: start a new line for this data
        "7",            // input box size (overrides 'HTML box style')
        "",             // Auxiliary format information
        "PublicNumber", // CGI variable
        "",             // Help text file name
        "",             // node-specific help text
        "" );           // Format failure message

    /** The sibling node that represents the Target Line. */
    private TargetLine__node tlSibling = null;

    /** This is the path to the corresponding DN that contains a node for the Public Number. */
    public static final String PUBNUM_ADD_PATH = "|TrkLnData|ReceivedNumHeading|S1|PublicNum"; 
    
    /** A reference to the node that holds the "CurrentPublicLength" value. */
    private AbstractDataNode plNode = null;

}
