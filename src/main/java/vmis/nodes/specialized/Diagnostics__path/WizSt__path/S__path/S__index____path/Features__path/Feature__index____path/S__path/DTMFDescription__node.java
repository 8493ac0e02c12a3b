/*
 * Free-text description field shown only for DTMF-type features. Values are first checked by the
 * base class, then character by character against a whitelist of letters, digits and some
 * punctuation. The first character outside that whitelist aborts the set with an exception naming
 * the character and the field's label. The whitelist test is public and static so that
 * DTMFLabel__node applies the same rule.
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
 * <b>class DTMFDescription__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>DTMFDescription</b> element in the XML source file.
 *
 */
public class DTMFDescription__node extends AbstractDataNode {

    private ConfigureInfo		DTMFDescription_configinfo = 
        new ConfigureInfo("Description", "", "rw", "", "t", "s", "25", "", "DTMFDescription", "", "", "");

    public DTMFDescription__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree,	Integer vector_index) throws VMISInvalidIndexException 	{
        super(myvmis, parent, PlaceInTree, vector_index);	
        this.config_info = DTMFDescription_configinfo;
    }

    /**
     * isLetterOrDigit accepts any Unicode letter or digit, so 'é' passes, but among punctuation
     * only the listed characters do. That means '&', '<' and '"' are rejected.
     */
    private static String ALLOWED_CHARS = " ~`!@#$%^*()_-+=[]{}\\|:;',./?";
    
    public static boolean isSuitableCharacter(char c) {
        return Character.isLetterOrDigit(c) || (-1 != ALLOWED_CHARS.indexOf(c));   	
    }    
    
    protected void ensureValidValue(AMISplaceholder realamis, VMIS applicationvmis,	String setvalue)	throws VMISException {
        super.ensureValidValue(realamis, applicationvmis, setvalue);

        // An empty value runs zero iterations and passes this check.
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
    	// Only a Type value of DTMF, in any letter case, shows the field; a null from a failed
    	// lookup hides it.
    	if (typeValue != null && typeValue.compareToIgnoreCase("DTMF") == 0)
    		return true;
    	else return false;
    }    
}
