package melnedex.html;

import java.io.PrintWriter;
import java.util.Vector;

import vmis.ConfigureInfo;
import vmis.VMIS;

/**
 * Generates HTML for Summary table that contains data items exposed by VMIS API
 * that serves as a summary of previously entered in the wizard
 * 
 */
public class SummaryTableGenerator {

	VMIS vmis = null;	// VMIS interface

	/**
	 * The three vectors are parallel: index i in paths, types and names describes one row. They
	 * are only ever added to or cleared together, which keeps them the same length.
	 */
	Vector paths = null;	// Vector storing VMIS path for items to display in table
	Vector types = null;	// Vector storing VMIS type of corresponding data node
	Vector names = null;	// Vector storing User-friendly titles of the item/table
	
	public static final int BORDER_WIDTH = 1;	// Border width for Summary table

	public static final String NONE = "none";	// indicates that whatever property is, it is empty 
	
	/**
	 * Constructor saves reference to VMIS interface and allocates item name vectors
	 * 
	 * @param vmis	VMIS interface
	 */
	public SummaryTableGenerator(VMIS vmis) {
		this.vmis = vmis;
		paths = new Vector();
		types = new Vector();
		names = new Vector();
	}
	
	/**
	 * Clears all items from all vectors
	 */
	public void clear() {
		paths.clear();
		types.clear();
		names.clear();
	}
	
	/**
	 * Add an item to the vector list of items in the table. It
	 * does NOT verify if the item is already in the table
	 * 
	 * @param path	VMIS path for the item
	 * @param type	VMIS type of corresponding node
	 * @param name	user-friendly title to display in the table
	 */
	public void addItem(String path, String type, String name) {
		paths.add(path);
		types.add(type);
		names.add(name);
	}

	/**
	 * Add an "in-table" title to the table. In-table title is a row
	 * of the table when VMIS_PATH is NULL, and TITLE
	 * is a title string to be DISPLAYED in the table
	 * 
	 * @param title	title to add to the table
	 */
	public void addInTableTitle(String title) {
		// A null path marks a title row. generate prints the name in bold across both columns and
		// makes no VMIS call for it.
		addItem(null, "GenDataNode", title);
	}

	/**
	 * Add multiple items to the table.
	 * 
	 * @param defs		a 2-dimensional array of summary definitions
	 * 		   F1:	VMIS_PATH	TITLE
	 * 			    VMIS_PATH	TITLE
	 */
	public void addTableData(String[][] defs) {
		for(int i = 0; i < defs.length; i++) {
			addItem(defs[i][0], "GenDataNode", defs[i][1]);
		}
	}
	
	/**
	 * Add multiple items to the table.
	 * 
	 * @param items		a 2-dimensional array of summary definitions
	 * 	     F2:	VMIS_PATH	VMIS_TYPE 	  TITLE
	 * 			    VMIS_PATH	VMIS_TYPE     TITLE
	 * @param prefix	common prefix for titles
	 */
	public void addMultipleItems(String[][] items, String prefix) {
		for(int i = 0; i < items.length; i++) {
			try {
				String title = null;
				
				// use custom title if it exists; otherwise - get title from resource
				if(null != prefix) {
					if(null  == items[i][2]) title = prefix + vmis.VMIS_GetName(items[i][0], items[i][1]);
					else title = prefix + items[i][2];
				}
				else title = items[i][2];
				
				// If VMIS_GetName throws, the exception skips this call, so the item is not added
				// at all.
				addItem(items[i][0], items[i][1], title);
			}
			catch(Exception e) {				
			}
		}
	}
	
	/**
	 * Add multiple items to the table with no prefix
	 * 
	 * @param items		a 2-dimensional array of summary definitions
	 * 	     F2:	VMIS_PATH	VMIS_TYPE 	  TITLE
	 * 			    VMIS_PATH	VMIS_TYPE     TITLE
	 */
	public void addMultipleItems(String[][] items) {
		addMultipleItems(items, null);
	}	
	
	/**
	 * Print summary table to the HTML stream
	 * 
	 * @param out	print writter for the stream
	 */
	public void generate(PrintWriter out) {
		out.println("<BR><FORM><TABLE BORDER=" + BORDER_WIDTH + " ALIGN=CENTER CELLPADDING=2 CELLSPACING=1 WIDTH=90% BGCOLOR=#FFFFFF>");
		out.println("<TR BGCOLOR=#D0E0FF><TH ALIGN=CENTER COLSPAN=2>Summary</TH></TR>");

		for(int i = 0; i < paths.size(); i++) {
			try {
				String path = (String)paths.elementAt(i);
				String type = (String)types.elementAt(i);
				String name = (String)names.elementAt(i);

				// if VMIS_PATH comes back empty, it's title
				if(HTMLGenerator.isNullOrEmpty(path)) {
					out.print("<TR><TD ALIGN=LEFT COLSPAN=2><FONT SIZE=\"-1\"><B>" + name + "</B></FONT></TD></TR>");
					continue;
				}
				
				// now check if the item is VISIBLE
				if(! vmis.VMIS_IsVisible(path, type) ) continue;
			
				// if name is null - get it from the resources
				if(null == name) name = vmis.VMIS_GetName(path, type);
								
				// now get item value (or values if it's a table)
				String values[] = null;

				// Page nodes list their children's names, one per line. A page with no children
				// shows the single value "none".
				if("GenPageNode".equals(type) || "NmisPageNode".equals(type) ) {	// if it's a table
					String names[][] = vmis.VMIS_GetChildren(path, type);					
					if(null == names || 0 == names.length) {			// if empty - just for simplicity - return "none"
						values = new String[1];
						values[0] = NONE;
					}
					else {	
						values = new String[names.length];
						for(int j=0; j < names.length; j++) {
							values[j] = vmis.VMIS_GetName(names[j], type);
						}
					}
				}
				else {																// single value
					values = new String[1];
					values[0] = vmis.VMIS_GetValue(path, type);

					// if it's a password - AESTERICK OUT password contents:
					ConfigureInfo info = vmis.VMIS_GetConfigInfo(path, type);
					// The value is replaced by stars of the same length, so "secret1" becomes
					// "*******".
					if(null != info && info.isPassword()) {
						int length = values[0].length();
						values[0] = "";
						for(int j=0; j < length; j++) values[0] += "*";
					}

				}
				
				out.print("<TR><TD WIDTH=50% ALIGN=RIGHT VALIGN=TOP><FONT SIZE=\"-1\">" + name + " </FONT></TD><TD><FONT SIZE=\"-1\">");				
				for(int j=0; j < values.length; j++) out.print(escapeHtml(values[j]) + "<BR>");				
				out.println("</FONT></TD></TR>");
			}
			catch(Exception e) {
				// A failing item writes an exception comment in place of its row, and the loop
				// goes on to the next item.
				HTMLGenerator.AddExceptionComment(out, e);
			}
		}
		out.println("</TABLE></FORM>");
	}

	/**
	 * Encodes plain text for inclusion in HTML content
	 * 
	 * @param text	text to encode
	 * @return		encoded text
	 */
	private static String escapeHtml(String text) {
		// Null input returns null. String concatenation then prints it as "null".
		if(null == text) return null;
		// The initial capacity equals the input length, and the buffer grows as entities expand
		// it.
		StringBuffer sb = new StringBuffer(text.length());
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch(c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
