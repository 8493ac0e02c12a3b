/*
 * Defines the auto-attendant ending line and keeps it no lower than the starting line. When built
 * it looks up AA_Initialize for visibility and AA_FromLine, registering itself as that node's
 * change listener. When the from-line value changes, changeNotify rebuilds the valid choices to
 * run from the new from-line number to 500 and raises this value if it has fallen below. Reads
 * always give 500.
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

public class AA_ToLine__node extends NmisDataNode {

  private ConfigureInfo AA_ToLine_configinfo = new ConfigureInfo(
	  "Auto-attendant - to line",
	  "",
	  "rw",
	  "",
	  "b",
	  "s",
	  "3",
	  getOptions(1),
	  "AA_ToLine",
	  "",
	  "",
	  "");

  public boolean isVisible(VMIS vmis) throws VMISException {
	return (aa_init_node.areAutoAttendantDetailsRequired(vmis));
  }

  /**
   * Joins start_value through 500 with bars; start_value 120 gives "120|121|...|500", and a start
   * above 500 gives an empty string.
   */
  private static String getOptions(int start_value)
    {
        String option_string = "";

        // Builds the "start_value|...|500" option list
        for (int i = start_value; i <= 500; i++) {
            if (start_value == i) {
            }
            else if (start_value != i) {
                option_string += "|";
            }
            option_string += i;
        }

        return(option_string);
    }

  private AA_Initialize__node aa_init_node = null;
  private NmisDataNode FromLine = null;
  public AA_ToLine__node(VMIS vmis, VMISbasenode parent, String[] path, Integer instance) throws VMISInvalidIndexException {
	super(vmis, parent, path, instance);

	this.config_info = AA_ToLine_configinfo;

	try {
	  aa_init_node = (AA_Initialize__node)vmis.getNode("NMIS1|CallPilotInit|S|AA_Initialize", "GenDataNode");
	} catch (VMISException vmisException) {
	  EL.getInstance().log(vmisException);
	}

    try {
	  // Registering here is what routes from-line changes into changeNotify below.
	  FromLine = (AA_FromLine__node)vmis.getNode("NMIS1|CallPilotInit|S|AA_FromLine", "GenDataNode");
      FromLine.addChangeListener(this);
    } catch (VMISException vmisException) {
	  EL.getInstance().log(vmisException);
    }

  }

  public boolean changeNotify(VMIS vmis, String[] path, String new_value)
  {
	boolean there_is_a_pop_up_message = false;

	/* If the From Line value changed update our limits */
    if (0 == VMISbasenode.toPathString(path).compareToIgnoreCase("NMIS1|CallPilotInit|S|AA_FromLine")) {
	try {
	  // A parse failure in either value lands in the catch below and is logged; if only the second
	  // parse fails, the new option list is already in place.
	  int from_line_num = Integer.parseInt(FromLine.NodeGetValue(vmis.amis, vmis));
	  config_info.set(ConfigureInfo.VALID_DATA, getOptions(from_line_num));
  	  // Reported true once the option list is replaced, even if the value itself stays the same.
  	  there_is_a_pop_up_message = true;
      
      /* Also change this value if it is less than the 'FromLine' value */
      int to_line_num = Integer.parseInt(NodeGetValue(vmis.amis,vmis));
      // Example: from-line changed to 200 while this holds 150, so the value becomes 200; a value
      // of 300 is kept.
      if (from_line_num > to_line_num) {
        NodeSetValue(vmis.amis,vmis,"" + from_line_num);
      }
	} catch (Exception e) {
	  EL.getInstance().log(e);
	}
	}
    return(there_is_a_pop_up_message);
  }

  protected String performSpecializedGet(VMIS vmis) throws VMISException {
	return("500");
  }

  protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootlistener) throws VMISException {
  }

  public long getRemainingApplyTime(VMIS vmis) {
        return(0);
    }

}
