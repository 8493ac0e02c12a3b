package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.Set__index____path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

/**
 * Read-only summary of the set's sibling values. It is labelled with the name of the page two
 * levels up.
 */
public class DNInfo__node extends NmisDataNode  {

  // MEMBER VARIABLES/


  // Pre-created configuration information objects.
  private ConfigureInfo DNInfo_configinfo = new ConfigureInfo( 
	"",  // name
	"",  // default value
	"r", // permissions
	"",
	"t",             // value type
	"s",           // value form
	"30",                // length
	"",   // nothing for strings
	"DNInfo",                   // unique internal name
	"",          // Subsection for parent section node
	"",
	"" ); 



  // END MEMBER VARIABLES/
  




  // CONSTRUCTORS /

  public DNInfo__node( VMIS vmis, 
		       VMISbasenode new_parent, 
		       String[] newPath,
		       Integer new_index ) throws VMISInvalidIndexException {

    super( vmis, new_parent, newPath, new_index );

    config_info = DNInfo_configinfo;

    // The configured name is the name of the page two levels up.
    String[] tmpPath = new String[ newPath.length - 2 ];
    // newPath needs at least two elements. For example, [A, B, Set, S, DNInfo] keeps [A, B, Set].
    for ( int i = 0; i < (newPath.length - 2); i++ )
      tmpPath[i] = newPath[i];
    try {
      
      // Slot 0 is the name. On failure the name stays "".
      config_info.set( ConfigureInfo.SCALAR_LABEL, vmis.VMIS_GetName( tmpPath, "GenPageNode" ) );
      
    }
    catch( Exception e ) {}

    // Set the valid data flag.
    setValidData( true );

  }

  // END CONSTRUCTORS/



  // OPERATIONS/




  protected String performSpecializedGet( VMIS vmis )
    throws VMISException
  {
    // Not used.
    return "";
  }


  protected void performSpecializedApply( VMIS vmis, VMISrebootlistener rlistener )
    throws VMISException
  {
    // Not used.
  }

  /**
   * Builds HTML from the siblings. For example: "Name: X<BR>Target line: 241 <BR> &nbsp; &nbsp; -
   * Public #: blank".
   */
  public String NodeGetValue( AMISplaceholder amis, VMIS vmis )
    throws VMISException
  {
    String answer = "";
    
    // Build a summary from the sibling data values.
    String[] valuePath = getPathCopy();
    valuePath[valuePath.length - 1] = "SetName";

    String real_val = vmis.VMIS_GetValue( valuePath, "GenDataNode" );
    if ( null != real_val && 0 != real_val.length() ) 
      answer = answer + "Name: "+real_val;

    valuePath[valuePath.length - 1] = "TargetLine";
    real_val = vmis.VMIS_GetValue( valuePath, "GenDataNode" );
    // Public number, appearance type and appearances are shown only when a target line is set.
    if ( null != real_val && 0 != real_val.length() ) {

      // The break is added only between parts, so an empty set name produces no leading <BR>.
      if ( 0 != answer.length() )
	answer = answer + "<BR>";
      answer = answer + "Target line: "+real_val+" ";
      
      valuePath[valuePath.length - 1] = "PublicNumber";
      real_val = vmis.VMIS_GetValue( valuePath, "GenDataNode" );
      answer = answer + "<BR> &nbsp; &nbsp; - Public #: ";
      // The public number line always appears once a target line is set, showing "blank" when the
      // number is empty.
      if ( null != real_val && 0 != real_val.length() ) 
        answer = answer + real_val;
      else
	answer = answer + "blank";

      valuePath[valuePath.length - 1] = "AppearNRing";
      real_val = vmis.VMIS_GetValue( valuePath, "GenDataNode" );
      if ( null != real_val && 0 != real_val.length() ) 
        answer = answer + "<BR> &nbsp; &nbsp; - Appr type: "+real_val;

      valuePath[valuePath.length - 1] = "Appearances";
      real_val = vmis.VMIS_GetValue( valuePath, "GenDataNode" );
      if ( null != real_val && 0 != real_val.length() ) 
        answer = answer + "<BR> &nbsp; &nbsp; - Appearances: "+real_val;
      
    }

    return answer;

  }


  // END OPERATIONS/
  
}
