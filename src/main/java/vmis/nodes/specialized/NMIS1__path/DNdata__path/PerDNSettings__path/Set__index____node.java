package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;

public class Set__index____node extends NmisPageNode  {

  // CONSTRUCTORS /

  public Set__index____node( VMIS vmis, 
		     VMISbasenode new_parent, 
		     String[] newPath,
		     Integer new_index ) throws VMISInvalidIndexException {

    // The last element of newPath is the set index, so newPath must be non-empty.
    super( vmis, new_parent, newPath, new_index );

    // Set the node name as the actual set name (e.g., 'Set 1, Set 2,' etc.);
    String getPage_path = 
      "Services|KSU||TelephonyFeatures|DNs|TermsNSets|"+
      newPath[newPath.length-1];

    // Any lookup failure is swallowed, and the node keeps the name set by the base constructor.
    try {

      String answer = vmis.VMIS_GetName( getPage_path, "GenDataNode" );

      setNodeName( answer );

    }
    catch( Exception e ) {}

  }

  // END CONSTRUCTORS/



  // OPERATIONS/

  protected String[] getSpecializedChildren( VMIS vmis ) throws VMISException {

    // This page has no specialized children.
    return new String[0];

  }


  // END OPERATIONS/

}
