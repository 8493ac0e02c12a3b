/*
 * Section node for a single set page. Its data children cast it to PerDNSettingApply to learn
 * which DN their values belong to. applyPerDNSetting does nothing here: the children do the
 * writing.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.Set__index____path;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisSectionNode;
import vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path.PerDNSettingApply;

public class S__node extends NmisSectionNode implements PerDNSettingApply {

  // CONSTRUCTORS /

  public S__node( VMIS vmis, 
		     VMISbasenode new_parent, 
		     String[] newPath,
		     Integer new_index ) throws VMISInvalidIndexException  {
    
    super( vmis, new_parent, newPath, new_index );    

  }

  // END CONSTRUCTORS/



  // OPERATIONS/


  public void applyPerDNSetting( VMIS vmis )
    throws VMISException
  {
  }


  public String getCorrespondingDnPath( VMIS vmis )
    throws VMISException {

    // The segment before this section's own name is the set page's name, which Set__index____node
    // also appends to the TermsNSets path. A path shorter than two segments would throw an index
    // exception.
    String IncNum = path[path.length - 2];
    return "Services|KSU||TelephonyFeatures|DNs|TermsNSets|"+IncNum;

  }

  // END OPERATIONS/

}
