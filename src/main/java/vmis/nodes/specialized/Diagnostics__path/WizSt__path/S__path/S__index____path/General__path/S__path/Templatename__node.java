package vmis.nodes.specialized.Diagnostics__path.WizSt__path.S__path.S__index____path.General__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;

public class Templatename__node extends AbstractDataNode {
    private ConfigureInfo Templatename_configinfo = new ConfigureInfo(
    /* column 1 */	"Template name",
    /* column 2 */	"",
    /* column 3 */	"rw",
    /* column 4 */	"",
    /* column 5 */	"t",
    /* column 6 */	"s",
    /* column 7 */	"25",
    /* column 8 */	"",
    /* column 9 */	"Templatename",
    /* column 10 */	"",
    /* column 11 */	"",
    /* column 12 */	"");

    public Templatename__node(VMIS vmis, VMISbasenode parent, String[] paths, Integer nodeType) throws  VMISInvalidIndexException {
        super(vmis, parent, paths, nodeType);
        // Set after super() returns, so the superclass constructor does not see this
        // configuration.
        config_info = Templatename_configinfo;
    }

    /**
     * Accepts any character Character.isLetterOrDigit recognises, in any script, plus only the
     * plain space. Tabs, newlines and other whitespace are rejected.
     */
    private static boolean isSuitableCharacter(char ch) {
	return Character.isLetterOrDigit(ch) || ' ' == ch;
    }

    /**
       Tests that the value from the GUI is acceptable for this node.

       After the inherited checks, the value may contain only letters,
       digits, and spaces (no "\n", etc.).

       @param amis  Used to get the data if needed.
       @param vmis Used to get the data if needed.
       @param value The potential value from the GUI.

       @exception VMISInvalidSelectionException The value contains another character.
    */
    protected void ensureValidValue(AMISplaceholder amis, VMIS vmis, String value) throws VMISException {
	super.ensureValidValue(amis, vmis, value);
	// An empty value passes this loop, so only the inherited check can reject it. The first
	// unsuitable character throws.
	for (int i = 0; i < value.length(); i++) {
	    if (! isSuitableCharacter(value.charAt(i))) {
		String msg = "'" + config_info.getLabel() + "' may contain only digits, letters, and spaces.";
		throw new VMISInvalidSelectionException(msg);
	    }
	}
    }

}
