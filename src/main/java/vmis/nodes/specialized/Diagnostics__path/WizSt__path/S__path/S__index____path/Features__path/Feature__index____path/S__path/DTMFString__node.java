/*
 * Code string field shown only for DTMF-type features. It keeps a narrower whitelist than the
 * description and label fields. After the base class's checks, each character must appear in
 * ALLOWED_CHARS, and the first one that does not aborts the set with a
 * VMISInvalidSelectionException naming it and the field's label.
 */
package vmis.nodes.specialized.Diagnostics__path.WizSt__path.S__path.S__index____path.Features__path.Feature__index____path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

/** 
 * <b>class DTMFString__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>DTMFString</b> element in the XML source file.
 *
 */
public class DTMFString__node extends AbstractDataNode {

    private ConfigureInfo		DTMFString_configinfo = 
        new ConfigureInfo("DTMF code string", "", "rw", "", "t", "s", "25", "", "DTMFString", "", "", "");

    public DTMFString__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree,	Integer vector_index) throws VMISInvalidIndexException 	{
        super(myvmis, parent, PlaceInTree, vector_index);	
        this.config_info = DTMFString_configinfo;
    }
    
    /**
     * Matching is exact and case-sensitive: 'A' through 'D' pass but 'a' does not. Also, ']' is
     * listed while '[' is not.
     */
    private static String ALLOWED_CHARS = "{}],*!#$0123456789ABCD";
    
    private static boolean isSuitableCharacter(char c) {
        return (-1 != ALLOWED_CHARS.indexOf(c));
    }    

    protected void ensureValidValue(AMISplaceholder realamis, VMIS applicationvmis,	String setvalue)	throws VMISException {
        super.ensureValidValue(realamis, applicationvmis, setvalue);

        // For example, '12*#A' passes every character and '12a' fails at 'a'. An empty value
        // passes because the loop does not run.
        for (int ii = 0; ii < setvalue.length(); ii++) {
            if (! isSuitableCharacter(setvalue.charAt(ii)) )
        	{
        		String messageStr = 
        			"The '" + setvalue.charAt(ii) + "' character is not valid in a " 
        				+ "'" + this.config_info.getLabel() + "'.";
                throw new VMISInvalidSelectionException(messageStr);
        	}
        }
    }

    public boolean isVisible( VMIS vmis) throws VMISException 
    {
    	String typeValue = Type__node.getTypeName(vmis, getPathCopy());
    	if (typeValue != null && typeValue.compareToIgnoreCase("DTMF") == 0)
    		return true;
    	else return false;
    }    
}
