/*
 * Menu label field shown only for DTMF-type features. After the base class's checks, every
 * character must pass DTMFDescription__node.isSuitableCharacter, so the label and the description
 * accept exactly the same characters. The first failing character stops the set with a
 * VMISInvalidSelectionException naming that character and the field's label.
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
 * <b>class DTMFLabel__node:</b>
 * <p><b>Description:</b><br/>
 * This generated class represents the <b>DTMFLabel</b> element in the XML source file.
 *
 */
public class DTMFLabel__node extends AbstractDataNode {

    private ConfigureInfo		DTMFLabel_configinfo = 
        new ConfigureInfo("Menu Label", "", "rw", "", "t", "s", "10", "", "DTMFLabel", "", "", "");

    public DTMFLabel__node(VMIS myvmis, VMISbasenode parent, String[] PlaceInTree,	Integer vector_index) throws VMISInvalidIndexException 	{
        super(myvmis, parent, PlaceInTree, vector_index);	
        this.config_info = DTMFLabel_configinfo;
    }

    protected void ensureValidValue(AMISplaceholder realamis, VMIS applicationvmis,	String setvalue)	throws VMISException {
        super.ensureValidValue(realamis, applicationvmis, setvalue);

        for (int ii = 0; ii < setvalue.length(); ii++) {
            // For example, 'Press 1' passes every character, while 'A&B' fails at '&' because '&'
            // is neither a letter, a digit nor a listed punctuation mark.
            if (! DTMFDescription__node.isSuitableCharacter(setvalue.charAt(ii)) )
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
    	// getTypeName rewrites the last element of its argument, hence the path copy. A null
    	// result, or any type but DTMF (case-insensitive), hides the field.
    	String typeValue = Type__node.getTypeName(vmis, getPathCopy());
    	if (typeValue != null && typeValue.compareToIgnoreCase("DTMF") == 0)
    		return true;
    	else return false;
    }    
}
