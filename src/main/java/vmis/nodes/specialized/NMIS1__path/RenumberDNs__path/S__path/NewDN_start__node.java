package vmis.nodes.specialized.NMIS1__path.RenumberDNs__path.S__path;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import vmis.AMISplaceholder;
import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.exceptions.VMISInvalidSelectionException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;
import vmis.utility.DNselection;

/**
 * Holds the first DN of the new range for a renumber. Validation checks that the whole new range
 * fits in the DN length and does not clash with other dial codes, then pushes the range end to the
 * "NewDN_end" sibling.
 */
public class NewDN_start__node extends NmisDataNode {


	private ConfigureInfo 			NewDN_start_configinfo
								=	new ConfigureInfo("To DN","","rw","","t","s",
									"7","","NewDN_start","","","");
	//
	private static final String	DN_CONFLICT
								=	"DNs already exist in the range specified to re-number to.";

	//
	public	NewDN_start__node( VMIS v,
							   VMISbasenode parent,
							   String[] pathUpToParent,
							   Integer index)
					throws  VMISInvalidIndexException {
		//
		//	Sneak by using the base class constructor.
		super( v, parent, pathUpToParent, index );
		//
		//	But remember to use the VMIS node's config info, not the generic one.
		config_info = NewDN_start_configinfo;
	}


	//
	//
	//	Use 'getPathCopy()' to get a copy of the path to the parent of this node.  The name of
	//	this node is not included.
	//
	//	By default, these methods are defined, but actually do nothing for
	//	most nodes.  Override these methods if there is something that you
	//	need to do.
	//
	protected String  performSpecializedGet(VMIS v) throws VMISException {
		return "";
	}

	protected void  performSpecializedApply(VMIS v, VMISrebootlistener rebootListener) throws VMISException {
	}

	//	A utility method for 'this' node
	private void updateNewDNendSiblingState(VMIS v, String newValue, int count) 
																	throws VMISException {
		try {
			String[] newdn_end_path = this.getPathCopy();
			// The last element of the copied path is swapped for the sibling's name to reach
			// "NewDN_end" under the same parent.
			newdn_end_path[newdn_end_path.length-1] = "NewDN_end";
			// If the node found is not a NewDN_end__node, the ClassCastException is swallowed and
			// the sibling is left unchanged.
			NewDN_end__node newdn_end_node = (NewDN_end__node)v.getNode(newdn_end_path,
																"NmisDataNode");
			//
			//	Now update the "NewDN_end" sibling.
			newdn_end_node.updateState(v,newValue,count);
		} catch (ClassCastException ex) {}
	}

	//	A utility for 'ensureValidValue'
	private String isConflictingCode(Vector dnList, String accessCode) {
		if (null!=dnList && null!=accessCode) {
			for (Enumeration e=dnList.elements(); e.hasMoreElements();) {
				try {
					String dn = (String)e.nextElement();
					// A clash is a prefix match in either direction. DN "221" clashes with code
					// "22" and with code "2215", because dialing one would start the other.
					if (null!=dn && (dn.startsWith(accessCode) || accessCode.startsWith(dn))) {
						return dn;
					}
				} catch (ClassCastException ex) {}
			}
		}
		return null;
	}


	//	This method does nothing.  It exists so that it can be passed in to the 
	//	'generateItemInputHTML()' method of a sibling node that has an input element
	//	that we need to get values out of.
	private static class  NullWriter extends Writer {
		private final NewDN_start__node   owner;
		private NullWriter(NewDN_start__node owner) { this.owner = owner; }
		public void  flush() {}
		public void  close() {}
		public void  write( char[] buffer, int offset, int length ) {}
	}

	//
	//	This method assumes that the indicated nodes have already been validated
	public void  getRenumberDetails(VMIS v, String[][] labels, String[][] values) 
																throws VMISException {
		// Fills labels[0] with the old DN labels and values[0] with the new DN numbers, so both
		// arrays need at least one slot. The option list must start at the "Renumber_from" DN for
		// the index-to-count mapping to hold.
		String[] renumberFromNodePath = this.getPathCopy();
		renumberFromNodePath[renumberFromNodePath.length-1] = "Renumber_from";
		//
		String	renumberFromValue = v.VMIS_GetValue(renumberFromNodePath,"NmisDataNode");
		//
		int		renumberFromVal = DNselection.getDNasInteger( renumberFromValue );
		//
		String[] renumberToNodePath = this.getPathCopy();
		renumberToNodePath[renumberToNodePath.length-1] = "Renumber_to";
		//
		Renumber_to__node	renumberToNode = null;
		try {
			renumberToNode = (Renumber_to__node)v.getNode(renumberToNodePath,"NmisDataNode");
		} catch (ClassCastException ex) {
			throw new VMISException("Couldn't get a handle to the 'Renumber_to' sibling.");
		}
		//
		int		renumberToVal = DNselection.getDNasInteger( renumberToNode.NodeGetValue(v.amis,v) );
		//
		if (0>renumberFromVal || 0>renumberToVal) {
			throw new VMISException("Could not read valid values for the "
									+"'Renumber_from' and 'Renumber_to' siblings.");
		}
		//	Now get a handle to the "Renumber to" node
		//	and fill out the 'labels' and 'values' arrays
		renumberToNode.generateItemInputHTML( new PrintWriter(new NullWriter(this)), v,
											  1, null, null, null );
		//
		ConfigureInfo	ci = renumberToNode.NodeGetConfigInfo(v.amis, v);
		if (null == ci) {
			throw new VMISException("Couldn't get the 'Renumber_to' sibling's ConfigureInfo object.");
		}
		String[]	optionList = ci.getTokenizedOptions();
		String		selectedValue = renumberToNode.NodeGetValue(v.amis,v);
		//
		int			i;
		for (i=0; i<optionList.length; i++) {
			// The match ignores case, so the stored value and the option text may differ in case.
			if (0 == selectedValue.compareToIgnoreCase(optionList[i])) break;
		}
		if (i<optionList.length) {
			// The count is the selected option's position plus one. With options [221,222,223] and
			// 223 selected, i is 2 and 3 DNs are renumbered.
			int renumberRange = i + 1;
			//
			//
			//	'this' node stores the first new DN
			//
			int dnStart;
			try {
				// An empty or non-numeric stored value throws here instead of producing a partial
				// result.
				dnStart = Integer.parseInt(this.internal_GetValue());
			} catch (Exception ex) {
				throw new VMISException("The stored value can't be used to renumber DNs.");
			}
			//
			labels[0] = new String[renumberRange];
			values[0] = new String[renumberRange];
			for (int j=0; j<renumberRange; j++) {
				labels[0][j] = DNselection.removeDNPrefix(optionList[j]);
				// Values come from the parsed integer, so leading zeros are lost. A start of
				// "0300" gives "300", "301", and so on.
				values[0][j] = ""+(dnStart+j);
			}

		} else {
			throw new VMISException("Couldn't find the 'Renumber_to' sibling's selected value in it's option list.");
		}
	}

	/**
	 * An empty candidate clears the "NewDN_end" sibling. A non-empty candidate must be exactly the
	 * DN length in digits, and the whole range must fit and avoid every access code checked below.
	 * The first clash throws.
	 */
	protected void  ensureValidValue(AMISplaceholder amis, VMIS v, String candidate)
																throws VMISException {
		super.ensureValidValue(amis,v,candidate);
		if (null!=candidate && 0!=candidate.length()) {
			//
			String[] renumberFromNodePath = this.getPathCopy();
			renumberFromNodePath[renumberFromNodePath.length-1] = "Renumber_from";
			//
			Renumber_from__node	renumberFromNode = null;
			try {
				renumberFromNode = (Renumber_from__node)v.getNode(renumberFromNodePath,"NmisDataNode");
			} catch (ClassCastException ex) {
				throw new VMISException("Couldn't get a handle to the 'Renumber_from' sibling.");
			}
			//
			int		renumberFromVal = DNselection.getDNasInteger(renumberFromNode.NodeGetValue(v.amis,v));
			//
			String[] renumberToNodePath = this.getPathCopy();
			renumberToNodePath[renumberToNodePath.length-1] = "Renumber_to";
			//
			Renumber_to__node	renumberToNode = null;
			try {
				renumberToNode = (Renumber_to__node)v.getNode(renumberToNodePath,"NmisDataNode");
			} catch (ClassCastException ex) {
				throw new VMISException("Couldn't get a handle to the 'Renumber_to' sibling.");
			}
			//
			int		renumberToVal = DNselection.getDNasInteger(renumberToNode.NodeGetValue(v.amis,v));
			//
			if (0>renumberFromVal || 0>renumberToVal) {
				throw new VMISException("Could not read valid values for the "
										+"'Renumber_from' and 'Renumber_to' siblings.");
			}
			//
			//
			//	Don't need the returned value. Just need 'optionList'
			renumberFromNode.generateItemInputHTML( new PrintWriter(new NullWriter(this)), v,
												  1, null, null, null );
			//
			ConfigureInfo	ci = renumberFromNode.NodeGetConfigInfo(v.amis, v);
			if (null == ci) {
				throw new VMISException("Couldn't get the 'Renumber_fron' sibling's ConfigureInfo object.");
			}
			String[]	optionList = ci.getTokenizedOptions();
			//
			//	Don't need the returned value. Just need 'optionList'
			renumberToNode.generateItemInputHTML( new PrintWriter(new NullWriter(this)), v,
												  1, null, null, null );
			//
			ConfigureInfo	ci2 = renumberToNode.NodeGetConfigInfo(v.amis, v);
			if (null == ci2) {
				throw new VMISException("Couldn't get the 'Renumber_to' sibling's ConfigureInfo object.");
			}
			String[]	optionList2 = ci2.getTokenizedOptions();
			String		selectedValue = renumberToNode.NodeGetValue(v.amis,v);
			//
			int			i;
			for (i=0; i<optionList2.length; i++) {
				if (0 == selectedValue.compareToIgnoreCase(optionList2[i])) break;
			}
			if (i<optionList2.length) {
				int renumberRange = i + 1;
				//
				int dnStart,dnEnd;
				int dnLen = DNselection.getDNlength(v);
				try {
					// The length is checked before parsing, so "30" is rejected for a 3-digit plan
					// even though it parses.
					if (candidate.length() != dnLen) throw new Exception();
					dnStart = Integer.parseInt(candidate);
					dnEnd = dnStart + renumberRange - 1;
				} catch (Exception ex) {
					throw new VMISInvalidSelectionException("'"+candidate+"' is not a valid index.  ("
															+dnLen+" digit number required.)");
				}
				//
				try {
					String s = DNselection.getDNasString(dnEnd,dnLen,false);
					// The end of the range must still fit the DN length. With 3 digits, a start of
					// 998 and a range of 3 gives 1000, which is 4 characters, so this throws.
					if (s.length() != dnLen) throw new Exception();
				} catch (Exception ex) {
					throw new VMISInvalidSelectionException("Not enough room for "+renumberRange+" DNs"
															+" if starting at "
															+DNselection.getDNasString(dnStart,dnLen,true)
															+".");
				}
				//
				//	Create a vector containing the "new" DNs as Strings, with
				//	no leading spaces.
				Vector dnList = new Vector();
				for (int dn = dnStart; dn<=dnEnd; dn++) {
					String s = DNselection.getDNasString(dn,dnLen,false);
					dnList.add(s);
				}
				//
				//	DNs that already exist ('optionList' holds every DN)
				for (int k=0; k<optionList.length; k++) {
					if (dnList.contains(DNselection.removeDNPrefix(optionList[k]))) throw new VMISInvalidSelectionException(DN_CONFLICT);
				}
				//
				String[][]	childList;
				//	Destination codes
				//	'CallRouting|DestCodes'
				childList = v.VMIS_GetChildren("Services|KSU||TelephonyFeatures|CallRouting|DestCodes",
												"GenPageNode"
											  );
				if (null != childList) {
					for (int i2=0; i2<childList.length; i2++) {
						String name = v.VMIS_GetName(childList[i2],"GenPageNode");
						// Destination codes are compared by node name. Unnamed entries are
						// skipped.
						if (null!=name && 0!=name.length()) {
							String s = isConflictingCode(dnList,name);
							if (null!=s) {
								throw new VMISInvalidSelectionException("'DN "+s+"' would conflict with "
																		+"'Destination code "+name+"'.");
							}
						}
					}
				}
				//
				//	Line pool access codes (only the first digit is checked)
				//	'SysProg|AccessCodes|LinePoolCodes'
				childList = v.VMIS_GetChildren("Services|KSU||TelephonyFeatures|SysProg|AccessCodes|LinePoolCodes",
												"GenPageNode"
											  );
				if (null != childList) {
					for (int i2=0; i2<childList.length; i2++) {
						String path = VMISbasenode.toPathString(childList[i2])+"|S1|PoolCode";
						String s = v.VMIS_GetValue(path,"GenDataNode");
						if (null!=s && 0!=s.length()) {
							// Only the first digit of a pool code is compared. A pool code
							// starting with 9 clashes with any new DN that starts with 9.
							s = isConflictingCode(dnList,s.substring(0,1));
							if (null!=s) {
								throw new VMISInvalidSelectionException("'DN "+s+"' would conflict with "
																		+"the access code of '"
																		+v.VMIS_GetName(childList[i2],"GenPageNode")
																		+"'.");
							}
						}
					}
				}
				//
				//	1. Park prefix
				//	2. Outside line code
				//	3. Alternate dial digit
				//	'SysProg|AccessCodes|S1|xxxx'
				isConflictingDigitAccessCode(v, dnList, "Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|ParkPrefix");
				isConflictingDigitAccessCode(v, dnList, "Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|ExternalCode");
				isConflictingDigitAccessCode(v, dnList, "Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|DirDialDigit");
				//
				//
				//	Finally, update the sibling node.
				updateNewDNendSiblingState(v,DNselection.getDNasString(dnEnd,dnLen,true),renumberRange);
			} else {
				throw new VMISException("Couldn't find the 'Renumber_to' sibling's selected value in it's option list.");
			}
		} else {
			// null with -1 tells the "NewDN_end" sibling there is no range.
			updateNewDNendSiblingState(v,null,-1);
		}
	}

	//
	//	Throws if the numeric access code stored at 'pathStr' overlaps one of the new DNs.
	private void isConflictingDigitAccessCode( VMIS v, Vector dnList, String pathStr )
													throws VMISException {
		String	dialDigits = v.VMIS_GetValue(pathStr,"GenDataNode");
		if (null != dialDigits) {
			try {
				// The parse only acts as a digits test. Non-numeric values, including an empty
				// one, raise NumberFormatException and are treated as no clash.
				Integer.parseInt(dialDigits);
				String s = isConflictingCode(dnList,dialDigits);
				if (null!=s) {
					throw new VMISInvalidSelectionException("'DN "+s+"' would conflict with "
															+"the '"
															+v.VMIS_GetName(pathStr,"GenDataNode")
															+"' access code.");
				}
			} catch (NumberFormatException ex) {}	// If it's not a number, then nothing to worry about
		}
	}

	//
	//	Called by the 'Renumber_from' and 'Renumber_to' siblings when the range changes.
	//	Re-validates the stored value and clears it if it is no longer valid.
	void notifyRangeChange(VMIS v) throws VMISException {
		try {
			// Any failure, including a sibling lookup failing, clears the stored start DN rather
			// than propagating.
			ensureValidValue(v.amis,v,this.internal_GetValue());
		} catch (Exception ex) {
			this.NodeSetValue(v.amis,v,"");
		}
	}

}
