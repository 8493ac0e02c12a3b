package vmis.nodes.specialized.NMIS1__path.EditTemplate__path.S__path;

import java.util.Arrays;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;

public class TemplateSelect__node extends vmis.nodes.nonmiserver.NmisDataNode {

	private ConfigureInfo TemplateSelect_configinfo
		= new ConfigureInfo(	"Select a template to edit",	//label
							"",								//base_value
							"rw",							//attribute
							"",								//opposite_focus
							"b",							//layout
							"i",							//input_type
							"50",							//max_length
							null,							//choices
							"TemplateSelect",				//name
							"",								//size
							"",								//color
							"");							//format

	private static final String SELECTED_LABEL = "Selected template";

	private static final String       TEMPLATE_PREFIX = "Template ";
	private static final String                NO_NAME = "(no name)";
	private static final String           NO_TEMPLATES = "No templates found";
	private static final String         NO_TEMPLATE_MATCH = "No template could be found for the selection.";
	private static final String          NAME_PATH_SUFFIX = "|Description|S|Templatename";

	private String template_paths[][] = null;
	private String      template_names[] = null;

	// constructor
	public TemplateSelect__node(	VMIS inparent_vmis,
						VMISbasenode parent,
						String[] childpath,
						Integer instance)
		throws VMISInvalidIndexException
	{
		super(inparent_vmis, parent, childpath, instance);

		int loop;

		config_info = TemplateSelect_configinfo;

		String choices = null;

		// Read the current templates to initialize the choices.
		try
		{
			// A failed read counts as no templates, so the node is still built and offers
			// NO_TEMPLATES as its only choice.
			template_paths = inparent_vmis.VMIS_GetChildren("Diagnostics|WizSt|T", "GenPageNode");
		}
		catch(VMISException e)
		{
			template_paths = null;
		}
		if(null != template_paths && 0 != template_paths.length)
		{
			// Order the template paths by their numbers.
			String temp_paths[][] = template_paths;
			template_paths = new String[temp_paths.length][];
			for(loop=0; loop < temp_paths.length; ++loop)
			{
				try
				{

					// Template indexes start at 1, so template N goes in slot N-1. The list grows to
					// hold higher indexes; an index that fails or is below 1 is logged. Unused slots
					// stay null.
					int number = inparent_vmis.VMIS_GetIndex(temp_paths[loop], "GenPageNode") - 1;
					if(number >= template_paths.length)
						template_paths = Arrays.copyOf(template_paths, number + 1);
					template_paths[number] = temp_paths[loop];
				}
				catch(Exception e)
				{
					EL.getInstance().log(e);
				}
				
			}

			// Create the list of labels.
			template_names = new String[template_paths.length];
			for(loop=0; loop < template_paths.length; ++loop)
			{
				try
				{
					// An index of -1 goes to the catch block, which stores "" so the entry is left
					// out of the choices. For example, index 3 with name "Sales" gives "Template 3
					// - Sales".
					int number = inparent_vmis.VMIS_GetIndex(template_paths[loop], "GenPageNode");
					if(-1 == number)
						throw new Exception();  // Use catch block to set default value.

					String name = inparent_vmis.VMIS_GetValue(VMISbasenode.toPathString(template_paths[loop]) + NAME_PATH_SUFFIX, "GenDataNode");
					if(null == name
					|| 0 == name.length())
						name = NO_NAME;

					template_names[loop] = TEMPLATE_PREFIX + number +
											" - " +
											name;
				}
				catch(Exception e)
				{
					template_names[loop] = "";
				}
			}

			// Assemble the label.
			choices = "";
			// Choices are '|'-separated and empty labels are skipped. A trailing '|' remains, for
			// example "Template 1 - A|Template 2 - (no name)|".
			for(loop=0; loop < template_names.length; ++loop)
			{
				if(null != template_names[loop]
				&& 0 != template_names[loop].length())
				{
					choices += template_names[loop] +
								"|";
				}
			}
		}

		if(null == choices
		|| 0 == choices.length())
			choices = NO_TEMPLATES;

		// Slot 7 is the choices argument in the ConfigureInfo order above.
		config_info.set(ConfigureInfo.VALID_DATA, choices);

		return;
	} // end TemplateSelect__node constructor

	/**
	* getSelectedTemplate returns the path of the selected template, or throws
	* an exception if no template matches the selection.
	*/
	public String getSelectedTemplate(VMIS my_vmis) throws VMISException
	{
		String val = NodeGetValue(my_vmis.amis, my_vmis);
		if(null != val
		&& 0 != val.length()
		&& null != template_names)
		{
			int loop;
			for(loop=0; loop < template_names.length; ++loop)
			{
				// Matching ignores case. On a match, slot 2 (attribute) becomes "r" and slot 0
				// (label) changes, so the choice can no longer be edited.
				if(null != template_names[loop]
				&& 0 == val.compareToIgnoreCase(template_names[loop]))
				{
					config_info.set(ConfigureInfo.CONFIG_TYPE, "r");
					config_info.set(ConfigureInfo.SCALAR_LABEL, SELECTED_LABEL);

					return VMISbasenode.toPathString(template_paths[loop]);
				}
			}
		}

		throw new VMISException(NO_TEMPLATE_MATCH);
	} // end getSelectedTemplate method

	/**
	* performSpecializedApply does nothing for this node.
	*/
       protected void performSpecializedApply(	VMIS my_vmis,
													VMISrebootlistener rebootlistener) 
		throws VMISException
	{
		return;
	} // end performSpecializedApply method

	/**
	* performSpecializedGet returns the label of the first template, or a
	* message stating that no templates were found.
	*/
       protected String performSpecializedGet(VMIS my_vmis) throws VMISException
	{
		// An empty first label, from a failed index read, also yields NO_TEMPLATES.
		if(null != template_names
		&& 0 != template_names.length
		&& 0 != template_names[0].length())
			return template_names[0];

		return NO_TEMPLATES;
	} // end performSpecializedGet method

} // end TemplateSelect__node class
