/*
 * Defines the auto-attendant ring count as a read-write data node choosing from 0 to 12 rings.
 * Like the line settings, it resolves AA_Initialize by path at construction and is shown only
 * while that node says auto-attendant details are required. Reads always give 0, applying has no
 * effect and no apply time is reported.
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

public class AA_NumRings__node extends NmisDataNode {

    private static String getOptions()
    {
        String option_string = "";

        // Builds the "0|1|...|12" option list
        for (int i = 0; i <= 12; i++) {
            // Skipping the separator for 0 yields "0|1|...|12", thirteen choices with no leading
            // bar.
            if (0 == i) {
            }
            else if (0 != i) {
                option_string += "|";
            }
            option_string += i;
        }

        return(option_string);
    }

  private ConfigureInfo AA_NumRings_configinfo = new ConfigureInfo(
	  "Auto-attendant - number of rings",
	  "",
	  "rw",
	  "",
	  "b",
	  "s",
	  "2",
	  getOptions(),
	  "AA_NumRings",
	  "",
	  "",
	  "");

  public boolean isVisible(VMIS vmis) throws VMISException {
	return (aa_init_node.areAutoAttendantDetailsRequired(vmis));
  }

  private AA_Initialize__node aa_init_node = null;
  public AA_NumRings__node(VMIS vmis, VMISbasenode parent, String[] path, Integer instance) throws VMISInvalidIndexException {
	super(vmis, parent, path, instance);

	this.config_info = AA_NumRings_configinfo;
	try {
	  // A failed lookup is logged and leaves aa_init_node null; the constructor does not throw for
	  // it.
	  aa_init_node = (AA_Initialize__node)vmis.getNode("NMIS1|CallPilotInit|S|AA_Initialize", "GenDataNode");
	} catch (VMISException vmisException) {
	  EL.getInstance().log(vmisException);
	}
  }

  protected String performSpecializedGet(VMIS vmis) throws VMISException {
	return("0");
  }

  protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootlistener) throws VMISException {
  }

  public long getRemainingApplyTime(VMIS vmis) {
        return(0);
    }

}
