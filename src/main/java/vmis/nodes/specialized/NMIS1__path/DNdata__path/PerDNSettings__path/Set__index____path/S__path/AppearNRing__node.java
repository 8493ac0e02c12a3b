package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.Set__index____path.S__path;

import java.io.PrintWriter;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.PerDNSettingApply;
import vmis.utility.sethelpers.AssignedLine;

/**
 * Appearance type for one set. The value reaches the target line's S1|AppearNRing node only
 * through applyPerDNSetting.
 */
public class AppearNRing__node extends NmisDataNode 
                               implements PerDNSettingApply {

  // MEMBER VARIABLES/

  // Pre-created configuration information objects.

  private ConfigureInfo AppearNRing_configinfo 
    = new ConfigureInfo( 
	"Appr type",                      // name
	"",                  // default value
	"rw", // permissions
	"",
	"d", // value type
	"s", // value form
	"25",  // length
	"Ring only|Appr&Ring|Appr only", // options
	"AppearNRing",  // unique name
	"", // subsection for parent section node
	"",  // section title
	"" );  // description
  
  // END MEMBER VARIABLES/
  



  // CONSTRUCTORS /

  private TargetLine__node tl_sibling = null;

  public AppearNRing__node( VMIS vmis, 
		     VMISbasenode new_parent, 
		     String[] newPath,
		     Integer new_index ) throws VMISInvalidIndexException  {

    super( vmis, new_parent, newPath, new_index );

    config_info = AppearNRing_configinfo;

    // Grab a pointer to our sibling node for the target line.
    try {

      // The sibling shares this node's path except for the last element.
      String[] siblingPath = getPathCopy();
      siblingPath[siblingPath.length-1] = "TargetLine";
      
      // On any failure tl_sibling stays null. getTargetLineSiblingValue then returns "", and
      // applyPerDNSetting does nothing.
      tl_sibling = (TargetLine__node)vmis.getNode( siblingPath, "GenDataNode" );

    }
    catch( Exception e ) {}

  }

  // END CONSTRUCTORS/



  // OPERATIONS/


  public void applyPerDNSetting( VMIS vmis )
    throws VMISException
  {
    // Get the information for the target line.
    String targetLine = getTargetLineSiblingValue( vmis );
    // With no target line chosen there is no line to copy the value to.
    if ( 0 == targetLine.length() ) return;

    // Get the current data value (as a string) that we want to set. 
    String newVal = (String)NodeGetValue( vmis.amis, vmis );
    if ( null == newVal || 0 == newVal.length() ) return;
    
    try {

      // Convert the target line's display string to an index. 
      String[] siblingPath = getPathCopy();
      siblingPath[siblingPath.length-1] = "TargetLine";

      AbstractDataNode target_node = null;
      // Only a ClassCastException is turned into a VMISException here. Other failures, such as a
      // null node, propagate unchanged.
      TargetLine__node dn = (TargetLine__node)vmis.getNode( siblingPath, "GenDataNode" );
      int start_line_idx = AssignedLine.convertDisplayToIndex( dn.NodeGetValue( vmis.amis, vmis ) );


      // Set the data for the Target line.
      // Get the correct path for the line corresponding to 
      // the target line.
      String parentDNpath = getCorrespondingDnPath( vmis );
      // This yields a path like "<DN path>|LineAccess|LineAssign|AssignedLine[n]|S1|AppearNRing".
      String lineName = "AssignedLine["+start_line_idx+"]";
      target_node = 
	(AbstractDataNode)vmis.getNode( parentDNpath+"|LineAccess|LineAssign|"+lineName+"|S1|AppearNRing", "GenDataNode" );
      // The value is set before NodeApply, so the apply writes newVal. No reboot listener is
      // passed.
      target_node.NodeSetValue( vmis.amis, vmis, newVal );
      target_node.NodeApply( vmis.amis, vmis, null );

    }

    catch( ClassCastException cce ) {
      throw new VMISException("Couldn't get a handle to the 'TargetLine' sibling.");
    }

  }


  public String getCorrespondingDnPath( VMIS vmis )
    throws VMISException {

    PerDNSettingApply settingApply = null;
    // A parent that is not a PerDNSettingApply fails the cast, and the failure is reported as a
    // VMISException.
    try {  settingApply = (PerDNSettingApply)parent;  }
    catch( Exception e ) {
      throw new VMISException("Parent node does not implement the 'PerDNSettingApply' interface.");
    }

    return settingApply.getCorrespondingDnPath( vmis );

  }

  // Override the base get method so we can set DEFAULT as the initial value.
  public static String DEFAULT = "Appr&Ring";
  /**
   * DEFAULT is public, static and not final, so reassigning it changes the value returned by every
   * instance.
   */
  protected String performSpecializedGet( VMIS vmis )
    throws VMISException
  {
    return DEFAULT;
  }

  /**
   * This is left empty so the normal apply never writes this value directly.
   */
  protected void performSpecializedApply( VMIS vmis, VMISrebootlistener rlistener )
    throws VMISException
  {     
    // Applying this data is handled through applyPerDNSetting.
    
  }

  // Each item gets an embedded javascript that submits the new
  // value whenever the select changes.
  public void generateItemInputHTML( PrintWriter out, VMIS vmis, int index,
				     String[] itemPath,
				     String itemName, 
				     String settingsIdString ) throws VMISException {



    // Set our embedded javascript for this select.
    out.println("<SCRIPT LANGUAGE=\"JavaScript\">");
    out.println("<!--");

    // A function to uniquely handle the change that was made
    // to this select box.
    out.println("function "+VMISbasenode.getChangemadeFunctionName( index )+" { ");
    out.println("    SubmitSet( document.URL, \"S\", \"" +
		VMISbasenode.toPathString(path) + "\", " );
    out.println("               document.Values."+
		VMISbasenode.getInputID( index ) +".options[ document.Values."+
		VMISbasenode.getInputID( index ) +".selectedIndex ]," );
    out.println("               \""+getNodeType()+"\" ); }");
    out.println("// --> ");
    out.println("</SCRIPT> ");


    // NOW, we can generate the input HTML like the other nodes.

    ConfigureInfo config_info = (ConfigureInfo)NodeGetConfigInfo( vmis.amis, vmis );
    String[] options = config_info.getTokenizedOptions();
    int numOptions = options.length;
    int selectedIndex = 0;
    // A null or unmatched value leaves the first option, "Ring only", selected.
    String curr_value = (String)NodeGetValue( vmis.amis, vmis );

    // Determine the index for the current value.
    if ( null != curr_value )
      for ( int i = 0; i < numOptions; i++ )
	if ( 0 == curr_value.compareToIgnoreCase(options[i]) ) {
	  selectedIndex = i;
	  // This ends the loop at the first case-insensitive match.
	  i = options.length;
	}

    out.println(" | Appr type <SELECT NAME="+
		VMISbasenode.getInputID( index ) 
		+" onChange="+VMISbasenode.getChangemadeFunctionName( index )
		+">");
    for ( int i = 0; i < numOptions; i++ ) {
      out.println( "<OPTION VALUE=\"" + options[i] + "\""
                   + VMISbasenode.evaluateSelected( selectedIndex == i )
                   + ">" + options[i] );
    }
    out.println("</SELECT>");

  }


  /**
   * The result is never null. It is "" when the sibling is missing, its value is null, or the read
   * throws.
   */
  private String getTargetLineSiblingValue( VMIS vmis ) {

    String answer = "";
    if ( null == tl_sibling ) return answer;

    try {
      
      String tl_inner = tl_sibling.NodeGetValue( vmis.amis, vmis );

      if ( null != tl_inner ) answer = tl_inner;

    }
    catch( Exception ex ) {}

    return answer;

  }


  // END OPERATIONS/

}
