package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNAdmin__path.S__path;

import java.io.PrintWriter;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

/**
 * Data node for the "from" line select. Its options are built here in the constructor because the
 * config info passes null for them.
 */
public class StartAt__node extends NmisDataNode {

  // MEMBER VARIABLES/

  // Pre-created configuration information objects.

  private ConfigureInfo StartAt_configinfo 
    = new ConfigureInfo( 
	"from",                      // name
	"",                  // default value
	"rw", // permissions
	"",
	"b", // value type
	"s", // value form
	"12",  // length
	null, // options
	"StartAt",  // unique name
	"", // subsection for parent section node
	"",  // section title
	"" );  // description
  
  // END MEMBER VARIABLES/
  



  // CONSTRUCTORS /

  public StartAt__node( VMIS vmis, 
		     VMISbasenode new_parent, 
		     String[] newPath,
		     Integer new_index ) throws VMISInvalidIndexException  {

    super( vmis, new_parent, newPath, new_index );

    config_info = StartAt_configinfo;

    // Build the selectable line numbers 241 to 412 as the options.
    String options = "";
    // ij runs from 240 to 411, so each option is ij+1. That gives "241|242|...|412|": 172 entries,
    // with a trailing "|" after the last.
    for ( int ij = 240; 412 > ij; ij++ )
      options = options + "" + (ij+1) + "|";
    
    // Slot 7 is the options argument of the ConfigureInfo. This replaces the null given at
    // construction.
    config_info.set( ConfigureInfo.VALID_DATA, options );

  }

  // END CONSTRUCTORS/



  // ATTRIBUTES/

  public String getNodeName() { return "from "; }


  public void generateItemInputHTML( PrintWriter out, VMIS vmis, int index,
				     String[] itemPath,
				     String itemName, 
				     String settingsIdString ) throws VMISException {


    String[] options = config_info.getTokenizedOptions();
    int numOptions = options.length;
    int selectedIndex = 0;
    // If the value is null or matches no option, selectedIndex stays 0 and the first option,
    // "241", is marked selected.
    String curr_value = (String)NodeGetValue( vmis.amis, vmis );

    // Determine the index for the current value.
    if ( null != curr_value )
      for ( int i = 0; numOptions > i; i++ )
	if ( 0 == curr_value.compareToIgnoreCase(options[i]) ) {
	  selectedIndex = i;
	  // Setting i past the end stops the loop at the first case-insensitive match.
	  i = options.length;
	}


    out.println("<SCRIPT LANGUAGE=\"JavaScript\">");
    out.println("<!--");

    // A function to uniquely handle the change that was made
    // to this select box.
    out.println("function "+VMISbasenode.getChangemadeFunctionName( index )+" { ");
    // The change handler submits the selected option element together with this node's path and
    // node type.
    out.println("    SubmitSet( document.URL, \"S\", \"" +
		VMISbasenode.toPathString(path) + "\", " );
    out.println("               document.Values."+
		VMISbasenode.getInputID( index ) +".options[ document.Values."+
		VMISbasenode.getInputID( index ) +".selectedIndex ]," );
    out.println("               \""+getNodeType()+"\" ); }");
    out.println("// --> ");
    out.println("</SCRIPT> ");

    out.println("from Line: <SELECT NAME="+
		VMISbasenode.getInputID( index ) 
		+" onChange="+VMISbasenode.getChangemadeFunctionName( index )+" > ");
    for ( int i = 0; i < numOptions; i++ ) {
      out.println( "   <OPTION VALUE=\"" + options[i] + "\""
		   + VMISbasenode.evaluateSelected( selectedIndex == i )
		   + ">" + options[i] );
    }
    out.println("</SELECT>");

  }


  // END ATTRIBUTES/

  
  
  // OPERATIONS/
  protected String performSpecializedGet( VMIS vmis )
    throws VMISException
  {     
    // The value is always "241", the first option, regardless of what was selected.
    return "241";
  }


  protected void performSpecializedApply( VMIS vmis, VMISrebootlistener rlistener )
    throws VMISException
  {     
  }
  
  // END OPERATIONS/

}
