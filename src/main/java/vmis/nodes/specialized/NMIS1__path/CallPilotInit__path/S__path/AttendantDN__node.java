/*
 * Defines the attendant DN as a free-text data node whose value must be blank or a number with
 * exactly as many digits as the startup StartDN under Diagnostics. When built it looks up StartDN
 * and the Initialize node, and listens for StartDN changes so it can pad or cut its own value to
 * the new length. Visibility follows the Initialize node's CallPilot-details check. Reads always
 * return an empty string.
 */
package vmis.nodes.specialized.NMIS1__path.CallPilotInit__path.S__path;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.errorlogger.EL;

public class AttendantDN__node extends NmisDataNode {

  private ConfigureInfo UIStyle_configinfo = new ConfigureInfo(
	  "Attendant DN",
	  "",
	  "rw",
	  "",
	  "t",
	  "s",
	  "7",
	  "",
	  "AttendantDN",
	  "",
	  "",
	  "");

  public boolean isVisible(VMIS vmis) throws VMISException {
    return (init_node.areCallPilotDetailsRequired());
  }
  
  private Initialize__node init_node = null;
  private AbstractDataNode StartDN_node = null;
  
  public AttendantDN__node(VMIS vmis, VMISbasenode parent, String []path, Integer instance) throws VMISInvalidIndexException {
	super(vmis,parent,path,instance);

	this.config_info = UIStyle_configinfo;
	
	try {
	  StartDN_node = (AbstractDataNode) vmis.getNode("Diagnostics|KSU||Maintenance|Configuration|Startup|StartDN", "GenMenuDataNode");
      StartDN_node.addChangeListener(this);
	} catch (VMISException e) {
	  EL.getInstance().log(e);
	}
	
	try {
	  init_node = (Initialize__node) vmis.getNode("NMIS1|CallPilotInit|S|Initialize", "GenDataNode");
	} catch (VMISException e) {
	  EL.getInstance().log(e);
	}
	
  }
  
  /********************************************************************
   * Ensure_valid_value
   *
   * Checks whether the proposed value of the node is appropriate
   * for its type.
   ********************************************************************/
  protected void ensureValidValue(AMISplaceholder amis,VMIS vmis,String value) throws VMISException {
    int len = value.length();
    if (0 == len)		// Blank is allowed
      return;
    /**
     * Be sure it is a number.
     */
    try {
      // parseInt also accepts a leading plus or minus sign and rejects values beyond int range, so
      // a very long digit string fails here with the digits message.
      Integer.parseInt(value);
    }
    catch (NumberFormatException e) {
      throw new VMISInvalidSelectionException("The "+getNodeName()+" value must be all digits.");
    }

    // Must have as many digits as the start DN
    int startLen = StartDN_node.NodeGetValue(amis,vmis).length();
    if (startLen != len)
      throw new
	  VMISInvalidSelectionException("The "+getNodeName()+" value must be "+startLen+" digits long.");
  }

    public boolean changeNotify(VMIS vmis,String []path,String new_value) {
        boolean retval=false;
	// Only a StartDN change triggers resizing; the method returns false in every case.
	if (0==VMISbasenode.toPathString(path).compareToIgnoreCase(
		"Diagnostics|KSU||Maintenance|Configuration|Startup|StartDN")) {
	  try {
	    String start_number=StartDN_node.NodeGetValue(vmis.amis,vmis);
	    String my_number=NodeGetValue(vmis.amis,vmis);
          // A blank value stays blank, matching the blank allowed by ensureValidValue.
          if (0 == my_number.length()) {
          }
          else {
            // Pad with zeros or trim to the start DN's length
            int diff = start_number.length() - my_number.length();
            if (0 != diff) {
              if (0 < diff) {
                  for (int i = 0; i < diff; i++) {
                     my_number += "0";
                  }
              }
              else if (0 > diff) {
                  my_number = my_number.substring(0,my_number.length()+diff);
              }
              // Written only when the lengths differ, so a value already the right length triggers
              // no set.
              NodeSetValue(vmis.amis,vmis,my_number);
            }
          }
	  } catch (VMISException e) {
	    // Errors reading or writing either value are logged and the current value is left as it
	    // was.
	    EL.getInstance().log(e);
	  }
	}
	
	return (retval);
    }

    public long getRemainingApplyTime(VMIS vmis) {
        return(0);
    }

    protected void performSpecializedApply(VMIS vmis,VMISrebootlistener rebootlistener) throws VMISException {
    }

    protected String performSpecializedGet(VMIS vmis) throws VMISException {
        return("");
    }
  
}
