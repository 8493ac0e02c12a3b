/*
 * Lists the ISDN and DECT DNs as children of this page and uses each child's CreatePortable value
 * to render a Yes/No table, count the Yes answers and write the DECT script component.
 * NodeGetChildren builds the child paths that the HTML, Yes-collection and counting methods all
 * walk. writeScriptComponent takes getYesChildren's names, strips their DN prefix and feeds them
 * to DECTDialingPlan before writing the dialing-plan, portable-creation and call-waiting sections.
 */
package vmis.nodes.specialized.NMIS1__path.DECT__path;

import java.io.PrintWriter;
import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisPageNode;
import vmis.nodes.specialized.NMIS1__path.DECT__path.Apply__path.DECTScriptComponent;
import vmis.utility.DNlists;
import vmis.utility.DNselection;
import vmis.utility.dect.DECTDialingPlan;

/**	DECTreadyDNs__node.java
 *
 * Generic strategy:
 *
 * Provides an interface to obtain the DECT-ready DNs and of course
 * write the Dect-ready DN script component.
 *
 * Specialized strategy:
 *
 * The children are the ISDN and DECT DNs; each child's CreatePortable
 * value denotes which of those DNs are DECT-ready.
 */
public class DECTreadyDNs__node
						extends NmisPageNode
						implements 		DECTScriptComponent
{
	// Initial spots allowable for yes responses
	private int yes_child_spots = 32;

	/**
	 * Hands out at most 32 true results: each true uses up one spot, and once yes_child_spots
	 * reaches zero every later call returns false, since nothing here restores the counter.
	 */
	public boolean allowedYesChild()
	{	if(yes_child_spots > 0)
		{	yes_child_spots--;
			return(true);}
		return(false);
	}

	public String getNodeName()
	{	return("DECT-ready DNs");}

	public DECTreadyDNs__node(VMIS vref, VMISbasenode parent_,
			String[] path, Integer index)
			throws VMISInvalidIndexException
	{	super(vref, parent_, path, index);
	}

	public void writeScriptComponent(VMIS vref, PrintWriter pw)
		throws VMISException
	{
		// Names of the children answered Yes, with the DN prefix removed so the same bare DNs
		// appear in every section written below.
		String[] hndset_dns = getYesChildren(vref);

		for(int x = 0; x < hndset_dns.length; x++)
			hndset_dns[x] = DNselection.removeDNPrefix(hndset_dns[x]);

		DECTDialingPlan ddp = new DECTDialingPlan(vref);

		for(int x = 0; x < hndset_dns.length; x++)
			ddp.addDECTDN(hndset_dns[x]);

		String[] intern_dp = ddp.getINTERNALdialingplan();

		pw.println("[InternalDialingPlan]");
		for(int x = 0; x < intern_dp.length; x++)
			pw.println(intern_dp[x]);

		pw.println("");

		String[] to_nstar_dp = ddp.getTONSTARdialingplan();

		pw.println("[ToNstarDialingPlan]");
		for(int x = 0; x < to_nstar_dp.length; x++)
			pw.println(to_nstar_dp[x]);

		pw.println("");
		pw.println("[CreatePortable]");
		for(int x = 0; x < hndset_dns.length; x++)
			pw.println(hndset_dns[x]);
		pw.println("");

		// Call waiting is turned on only when EnableCallWaiting equals Yes ignoring case; any
		// other value selects the Off section, which lists the same handset DNs.
		if(0 ==  "Yes".compareToIgnoreCase(
				vref.VMIS_GetValue(
					"NMIS1|DECT|S|EnableCallWaiting", "GenDataNode")))
			pw.println("[PortableSettings_CallWaitingOn]");
		else
			pw.println("[PortableSettings_CallWaitingOff]");

		for(int x = 0; x < hndset_dns.length; x++)
			pw.println(hndset_dns[x]);

		pw.println("");
	}

	public void generateItemInputHTML(
			PrintWriter pw,
			VMIS vref,
			int item_number,
			String[] parent_path,
			String node_name,
			String dispname)
		throws VMISException
	{
		try
		{
			// Each item gets its own block of input numbers, so item_number 2 gives 3000, 3001,
			// 3002 and so on, one per child.
			int idx = 1000 * (item_number + 1);
			String[][] children = NodeGetChildren(vref.amis, vref);

			pw.println("<TABLE BORDER=1 ALIGN=center CELLPADDING=3 CELLSPACING=0 WIDTH=90% BGCOLOR=#FFFFFF>");

			pw.println(
				new StringBuffer("<TR><TH BGCOLOR=#D0E0FF ALIGN=center COLSPAN=2>").append(
					getNodeName()).append("</TH></TR>").toString());

		pw.print("   <TR><TD WIDTH=50% ALIGN=RIGHT><B>DN</B></TD><TD><B>Create DECT handset?</B></TD>");

			for(int x = 0; x < children.length; x++)
			{	String dn_name = vref.VMIS_GetName(
					VMISbasenode.toPathString(children[x]),
					"GenPageNode");

				pw.println(
					new StringBuffer("   <TR><TD WIDTH=50% ALIGN=RIGHT>").append(
						dn_name).append("</TD>").toString());
				pw.print("       <TD>");

				vref.VMIS_GenItemInputHTML(
					new StringBuffer(
						VMISbasenode.toPathString(
							children[x])).append("|S|CreatePortable").toString(),
					"GenDataNode",
					pw,
					idx++,
					null, null, null);

				pw.println("       </TD></TR>");
			}

			pw.println("</TABLE>");
		}catch(Exception e)
		{
			// On any failure the page shows a short message and puts the stack trace inside an
			// HTML comment, adding the original exception's trace for a VMISFatalException.
			pw.println("<P>There was a problem loading the page.<P>");
			pw.println("");
			pw.println("<!--");
			pw.println("");
			e.printStackTrace(pw);
			pw.println("");
			if(e instanceof VMISFatalException)
			{	((VMISFatalException)e).getOriginalException().printStackTrace(pw);
				pw.println("");}

			pw.println("// -->");
			pw.println("");
		}
	}

	protected String[] getSpecializedChildren(VMIS vref)
		throws VMISException
	{
		// The child list for this page comes from the NodeGetChildren override instead.
		return(null);
	}

	public String[] getYesChildren(VMIS vref)
		throws VMISException
	{
		String[][] children = NodeGetChildren(vref.amis, vref);

		Vector v_dn = new Vector();

		for(int x = 0; x < children.length; x++)
		{	String create_portable =
				vref.VMIS_GetValue(
					new StringBuffer(
						VMISbasenode.toPathString(
								children[x])).append("|S|CreatePortable").toString(),
						"GenDataNode");

			// Unset or empty answers are skipped; only a case-insensitive Yes adds the child's
			// display name.
			if(null == create_portable || 0 == create_portable.length()) continue;

			if(0 == create_portable.compareToIgnoreCase("Yes"))
				v_dn.add(
					vref.VMIS_GetName(
							VMISbasenode.toPathString(
								children[x]),
								"GenPageNode"));
		}
		return((String[]) v_dn.toArray(new String[0]));
	}

	public int getNumberCreatePortableYes(VMIS vref)
	{	String create_portable;
		int ret = 0;

		// Any exception ends counting silently and the count reached so far is returned, so a
		// failure before the loop yields 0.
		try{
		String[][] children = NodeGetChildren(vref.amis, vref);

		for(int x = 0; x < children.length; x++)
		{	create_portable =
				vref.VMIS_GetValue(
					new StringBuffer(
						VMISbasenode.toPathString(
							children[x])).append("|S|CreatePortable").toString(),
							"GenDataNode");

			if(null == create_portable) continue;

			if(0 == create_portable.compareToIgnoreCase("Yes"))
				ret++;
		}} catch(Exception e) {}

		return(ret);
	}

	public String[][] NodeGetChildren(AMISplaceholder aph, VMIS vref)
		throws VMISException
	{
		String[] dn_arr = DNlists.getISDNandDECTDNs(vref);
		String[][] children_arr = new String[dn_arr.length][];

		for(int x = 0; x < dn_arr.length; x++)
		{
			// Each DN is found under TermsNSets by the child name DN plus the number, for example
			// DN 221, and only the last element of the found path is kept.
			String[] temp_arr = vref.VMIS_GetChildPathByName("Services|KSU||TelephonyFeatures|DNs|TermsNSets",
					"GenPageNode",
					new StringBuffer("DN ").append(dn_arr[x]).toString(),
					"GenPageNode");

			String new_terminal = temp_arr[temp_arr.length - 1];

			// The child path is the array built from this node's path with one extra slot, which
			// receives that last element, keeping children in DN-list order.
			children_arr[x] =
				AMISplaceholder.prepareInObjArray(path, 1);

			children_arr[x][children_arr[x].length - 1] =
				new_terminal;
		}

		return(children_arr);
	}
}
