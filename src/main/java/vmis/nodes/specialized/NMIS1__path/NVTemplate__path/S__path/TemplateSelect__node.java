package vmis.nodes.specialized.NMIS1__path.NVTemplate__path.S__path;

import java.util.Arrays;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.errorlogger.EL;

/**
 * Drop-down of templates listed under Diagnostics|WizSt|S. getSelectedTemplate turns the chosen
 * text back into that template's path.
 */
public class TemplateSelect__node extends NmisDataNode
{
    /** the name used on the action node to indicate the selected template.*/
    private static final String SELECTED_LABEL = "Selected template";
    
    //field settings of this drop-down node
    private ConfigureInfo TemplateSelect_configinfo = new ConfigureInfo
    (
    "Select a template to edit",
    "",
    "rw",
    "",
    "b",
    "i",
    "50",
    null,
    "TemplateSelect",
    "",
    "",
    ""
    );
    
    /** the string placed before the template number in the drop-down list. */
    private static final String TEMPLATE_PREFIX = "Template ";
    /** the text that will be placed in the drop down list if a name doesn't exist for a found template. */
    private static final String NO_NAME = "(no name)";
    /** the text that will be placed in the drop down list if no templates exist. */
    private static final String NO_TEMPLATES = "No templates found";
    /** the error text that will be thrown when a selection cannot be resolved to a template.*/
    private static final String NO_TEMPLATE_MATCH = "No template could be found for the selection.";
    /** the path of the node that holds the template's name.  It is
     * appended to the template's path.*/
    private static final String NAME_PATH_SUFFIX = "|General|S|Templatename";
    
    /**
     * an array of path arrays that is potentially filled during construction.
     * It will be used by getSelectedTemplate to find the corresponding selection */
    private String[][] template_paths = null;
    /**
     * an array of strings that are the name that the user will see in the drop-down list of templates.
     * internally, they are the selection that the user makes.
     */
    private String[] template_names = null;
    
    /************************************************************************/
    public TemplateSelect__node
   (
        VMIS vmis,
        VMISbasenode parent,
        String[] path, 
        Integer shared
    )
            throws VMISInvalidIndexException
    /************************************************************************/
    {
        super(vmis,parent,path,shared);
        // Uses this node's own settings instead of the inherited ones; index 7 of this instance is
        // filled with the choices below.
        config_info = TemplateSelect_configinfo;
        String choices = null;
        
        //get each element from the diagnostic Status.
	try
	{
	    // A failed lookup is treated like an empty list and ends in the "No templates found"
	    // choice.
	    template_paths = vmis.VMIS_GetChildren("Diagnostics|WizSt|S", "GenPageNode");
	}
	catch(VMISException e)
	{
	    template_paths = null;
	}
	if(null == template_paths || 0 == template_paths.length)
	{
	   //nothing to select if no templates.
	}
	else
	{
	    //order the paths array by each template's index.
	    String raw_paths[][] = template_paths;
	    // Each path goes to the slot given by its index minus 1, so a template with index 3 lands
	    // in slot 2, whatever order the children came in.
	    template_paths = new String[raw_paths.length][];
	    for(int i = 0; i < raw_paths.length; i++)
	    {
		try
		{
		    // The list grows to hold higher indexes. An index below 1 throws here, is logged,
		    // and leaves the slot null; the next loop gives an unused slot an empty name.
		    int raw_index = vmis.VMIS_GetIndex(raw_paths[i],"GenPageNode") - 1;
		    if(raw_index >= template_paths.length)
			template_paths = Arrays.copyOf(template_paths, raw_index + 1);
		    template_paths[raw_index] = raw_paths[i];
		}
		catch(Exception e)
		{
		    EL.getInstance().log(e);
		}
	    }
	    
	    // get the display name of each template.
	    template_names = new String[template_paths.length];
	    for(int i = 0; i < template_paths.length; i++)
	    {
		try
		{
		    //will generate an exception if the path is bad.
		    int index = vmis.VMIS_GetIndex(template_paths[i],"GenPageNode");
		    // An index of -1 is handled like a bad path: the entry gets an empty name and is left
		    // out of the list.
		    if(-1 == index)
			throw new Exception();
		    
		    String name = vmis.VMIS_GetValue
					  (
					     VMISbasenode.toPathString(template_paths[i]) + NAME_PATH_SUFFIX,
					     "GenDataNode"
					  );
		    
		    //if a name doesn't exist for the selected template, it still should be listed, but
		    //without a name.
		    if( null == name || 0 == name.length() )
			name = NO_NAME;
		    
		    // For example, index 2 named "Lab" gives "Template 2 - Lab". getSelectedTemplate
		    // matches on this text, so template_names[i] must stay paired with template_paths[i].
		    template_names[i] = TEMPLATE_PREFIX + index + " - " + name;
		}
		catch(Exception e)
		{
		    //A 0 length string will be handled later in this constructor.
		    template_names[i] = "";
		}
	    }
	    
	    //now make the choice string from the array
	    choices = "";
	    for(int i = 0; i < template_names.length; i++)
	    {
		// Empty names are skipped, and every entry ends with "|". Two templates give "Template 1 -
		// A|Template 2 - B|".
		if(null != template_names[i] && 0 != template_names[i].length())
		    choices += template_names[i] + "|";
	    }
	}
	
	//no templates were found.
	if( null == choices || 0 == choices.length() )
	{
	    // Also reached when templates exist but every entry failed, because choices is then "".
	    choices = NO_TEMPLATES;
	}
	//index 7 holds the drop-down choices
	config_info.set(ConfigureInfo.VALID_DATA, choices);
    }
    
    /************************************************************************/
    protected void performSpecializedApply
    (
        VMIS vmis,
        VMISrebootlistener listener 
    )
        throws VMISException
    /************************************************************************/
    {
	//this node doesn't store anything.
    }
    
    /************************************************************************/
    protected String performSpecializedGet(VMIS vmis) throws VMISException
    /************************************************************************/
    {
	//return the first value as a default.
	if(null != template_names && 0 != template_names.length && 0 != template_names[0].length())
	    return template_names[0];
	// Only slot 0 is checked. If the first entry is empty, this returns NO_TEMPLATES even when
	// later entries have names.
	return NO_TEMPLATES;
    }
    
    /************************************************************************/
    /************************************************************************/
    
    /** returns the path of the template that matches the current selection.
     * @throws VMISException    no logical selection matched.
     */
    public String getSelectedTemplate(VMIS vmis) throws VMISException
    /************************************************************************/
    {
        //get the current selection
        String choice = NodeGetValue(vmis.amis, vmis);
        // Case is ignored when matching. An empty choice, or "No templates found", matches nothing
        // and ends in the exception below.
        if(null != choice &&  0 != choice.length() && null != template_names)
	{
	    //find the matching selection and return the path to that template
	    for(int i = 0; i < template_names.length ; i++)
	    {
		// A match makes the node read-only and changes its label. This happens on every successful
		// call, not only the first.
		if(null != template_names[i] && 0 == choice.compareToIgnoreCase(template_names[i]))
		{
		    //Set this node (index 2) to be readOnly.
		    config_info.set(ConfigureInfo.CONFIG_TYPE, "r");
		    // to prevent "no templates" from being displayed on a template page later.
		    config_info.set(ConfigureInfo.SCALAR_LABEL, SELECTED_LABEL);
		    //find the path string that corresponds to the found displayed name.
		    return VMISbasenode.toPathString(template_paths[i]);
		}
	    }
	}
	//The user made a selection that we can't resolve to a template.
	throw new VMISException(NO_TEMPLATE_MATCH);
    }
}
