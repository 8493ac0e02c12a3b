package vmis.nodes.specialized.Diagnostics__path.WizSt__path.S__path.S__index____path.Features__path.Feature__index____path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

/**
 * <b>class Type__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>Type</b> element in the XML source file.
 * It is also used by its sibling nodes as a quick way of determining whether they
 * should be visible for the feature's type
 *
 */
public class Type__node extends AbstractDataNode {

    /**
     * A choice field with exactly the options Indexed, DTMF and Blank, which the siblings'
     * isVisible checks compare against.
     */
    private ConfigureInfo		Type_configinfo =
        new ConfigureInfo("Type", "", "rw", "", "d", "s", "20", "Indexed|DTMF|Blank", "Type", "", "", "");

    public Type__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree, Integer vector_index) throws VMISInvalidIndexException 	{
        super(myvmis, parent, PlaceInTree, vector_index);
        this.config_info = Type_configinfo;
    }

    /**
     * Overwrites the last element of the given array with "Type", so callers pass getPathCopy().
     * Any failure prints a stack trace and returns null, which callers treat as hidden.
     */
    public static String getTypeName(VMIS vmis, String[] path) throws VMISException
	{
    	try {
	    	path[path.length -1 ] = "Type";
	    	return vmis.VMIS_GetValue(path,"GenDataNode");
    	}
    	catch ( Exception e )
    	{
    		e.printStackTrace();
    	}
    	return null;
	}
}
