/*
 * Defines the auto-attendant starting line as a read-write data node whose choices are the whole
 * numbers 1 to 500. It looks up AA_Initialize by path when built and is visible only while that
 * node says auto-attendant details are required. AA_ToLine registers itself as a change listener
 * on this node, so a new value here re-limits the to-line choices. Reads always give 1 and
 * applying does nothing.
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

public class AA_FromLine__node extends NmisDataNode {

    private static String getOptions()
    {
        String option_string = "";

        // Builds the "1|2|...|500" option list
        for (int i = 1; i <= 500; i++) {
            // The first number gets no separator, so the list starts "1|2" rather than "|1|2".
            if (1 == i) {
            }
            else if (1 != i) {
                option_string += "|";
            }
            option_string += i;
        }

        return(option_string);
    }

  private ConfigureInfo AA_FromLine_configinfo = new ConfigureInfo(
	  "Auto-attendant - from line",
	  "",
	  "rw",
	  "",
	  "b",
	  "s",
	  "3",
	  getOptions(),
	  "AA_FromLine",
	  "",
	  "",
	  "");

  public boolean isVisible(VMIS vmis) throws VMISException {
	return (aa_init_node.areAutoAttendantDetailsRequired(vmis));
  }
  
  private AA_Initialize__node aa_init_node = null;
  private NmisDataNode ToLine = null;
  
  public AA_FromLine__node(VMIS vmis, VMISbasenode parent, String[] path, Integer instance) throws VMISInvalidIndexException {
	super(vmis, parent, path, instance);

	this.config_info = AA_FromLine_configinfo;
	
	try {
	  // A failed lookup is only logged, so construction still completes with aa_init_node left
	  // null.
	  aa_init_node = (AA_Initialize__node)vmis.getNode("NMIS1|CallPilotInit|S|AA_Initialize", "GenDataNode");
	} catch (VMISException vmisException) {
	  EL.getInstance().log(vmisException);
	}
  }

  protected String performSpecializedGet(VMIS vmis) throws VMISException {
	// Every read reports 1, the lowest of the offered choices.
	return("1");
  }

  protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootlistener) throws VMISException {
  }

  public long getRemainingApplyTime(VMIS vmis) {
        return(0);
    }

}
