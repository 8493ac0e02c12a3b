package vmis.nodes.specialized.NMIS1__path.DECT__path;

import java.io.PrintWriter;

import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.nodes.specialized.NMIS1__path.DECT__path.Apply__path.DECTScriptComponent;
import vmis.utility.DNselection;

/*
   Writes the script section that deletes all portables and erases
   the internal and ToNstar dialing plans, then sets the DN lengths.
*/
public class ClearDialingPlan implements DECTScriptComponent
{
	public static final int MAX_NUM_LOOPS_PER_MOD = 4;
	public static final int MAX_NUM_DNS_PER_LOOP  = 8;
	/**
	 * 4 loops of 8 DNs gives 32 DNs per module.
	 */
	public static final int MAX_NUM_DNS_PER_MOD  = MAX_NUM_LOOPS_PER_MOD *
													MAX_NUM_DNS_PER_LOOP;

	private static final int INIT_DN_DECT_PORTABLE = 597;
	private static final int INIT_NUM_DECT_PORTABLES = MAX_NUM_DNS_PER_MOD;

	public void writeScriptComponent(VMIS vref, PrintWriter pw)
		throws VMISException
	{
   	pw.println("[DeleteAllMobiles]");

		// first and last portable DN of the range
		pw.println(INIT_DN_DECT_PORTABLE);
		// Last DN of the range: 597 + 32 - 1 = 628, so DNs 597 to 628 inclusive are deleted.
		pw.println(INIT_DN_DECT_PORTABLE + INIT_NUM_DECT_PORTABLES - 1);
		pw.println("");

	pw.println("[EraseInternalDialingPlan]");
	pw.println("Y");

	pw.println("[EraseToNstarDialingPlan]");
	pw.println("Y");

	// Both DN lengths get the same value from DNselection.
	pw.println("[DNLengthB]");
	pw.println(DNselection.getDNlength(vref));
	pw.println("");

	pw.println("[DNLengthA]");
	pw.println(DNselection.getDNlength(vref));
	pw.println("");
}

}
