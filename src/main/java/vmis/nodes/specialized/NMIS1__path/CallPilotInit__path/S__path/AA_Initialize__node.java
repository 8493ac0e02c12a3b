/*
 * Holds the Yes/No auto-attendant initialize choice and gates the other auto-attendant nodes:
 * AA_FromLine, AA_ToLine and AA_NumRings each call areAutoAttendantDetailsRequired from their
 * isVisible. It is itself visible only while the Initialize node reports that CallPilot details
 * are required, so hiding CallPilot details hides the whole auto-attendant group. Reads always
 * return No.
 */
package vmis.nodes.specialized.NMIS1__path.CallPilotInit__path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.errorlogger.EL;

public class AA_Initialize__node extends NmisDataNode {

  private ConfigureInfo AA_Initialize_configinfo = new ConfigureInfo(
		"Auto-attendant - initialize?",
		"",
		"rw",
		"",
		"b",
		"s",
		"5",
		"Yes|No",
		"AA_Initialize",
		"",
		"",
		"");

  public boolean isVisible(VMIS vmis) throws VMISException {
	return (init_node.areCallPilotDetailsRequired());
  }

  /**
   * True only when this node is visible and its value equals Yes ignoring case; a VMISException
   * from either check is logged and counted as false, so dependent nodes hide rather than fail.
   */
  public boolean areAutoAttendantDetailsRequired(VMIS vmis) {
    try {
      if (isVisible(vmis)) {
        if (0 == NodeGetValue(vmis.amis,vmis).compareToIgnoreCase("Yes")) {
          return true;
        }
      }
    }
    catch (VMISException vmisException) {
      EL.getInstance().log(vmisException);
    }
    return false;
  }

  private  Initialize__node init_node = null;
  public AA_Initialize__node(VMIS vmis, VMISbasenode parent, String[] path, Integer instance) throws VMISInvalidIndexException {
	super(vmis, parent, path, instance);

	this.config_info = AA_Initialize_configinfo;
	try {
	  // Lookup failure is logged, not thrown, leaving init_node null.
	  init_node = (Initialize__node)vmis.getNode("NMIS1|CallPilotInit|S|Initialize", "GenDataNode");
	} catch (VMISException vmisException) {
	  EL.getInstance().log(vmisException);
	}
  }

  protected String performSpecializedGet(VMIS vmis) throws VMISException {
	return("No");
  }

  protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootlistener) throws VMISException {
  }

  public long getRemainingApplyTime(VMIS vmis) {
        return(0);
    }

}
