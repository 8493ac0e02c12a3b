package vmis.nodes.specialized.Services__path.KSU_TelephonyFeatures__path.DNs__path;

import vmis.AMISplaceholder;
import vmis.VMIS;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;

public class TermsNSets__node extends AbstractPageNode {
	/**
	 * Holds the cold-start state seen at the last load. isValidData compares against it, so a
	 * change in the queued flag forces a reload.
	 */
	private boolean expect_coldstart = false;
	
	public TermsNSets__node(VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException {
		super(vmis, parent, path, index);
	}
	@Override
    protected TreeMenuAttributes loadTreeMenuAttribute(AMISplaceholder amis) { 
        return new TreeMenuAttributes(false, false, false, true /*isReadOnly*/);
    }
    @Override
    public boolean isReadOnly (VMIS vmis) {
    	return true;
    }
    @Override
	public String getNodeName () {
		return "Terminals & sets";
	}
    
    /**
     * Remembers the telephony cold start flag when initializing, and treats the
     * data as invalid whenever that flag changes.  While a cold start is queued,
     * the child set pages are pre-created instead of being retrieved.
     */
    @Override
    protected void getValidData (AMISplaceholder amis, VMIS vmis) throws VMISException {
		if (!isValidData(vmis)) {
			if (vmis.VMIS_IsTelephonyColdStartQueued()) {
				expect_coldstart = true;
		    	// predefine all the child pages 
                for (int i=0; i<=183; i++) {
                    String setname = "Set["+i+"]";
			    	/* 
			    	 * pre-initialize this entry (don't need to activate anything NMIS-side, 
			    	 * just pre-populate our structures
			    	 */
					VMISbasenode.createNode(vmis, setname, this, "GenPageNode");
                }
				// Marking the data valid here stops the second check below from running the
				// superclass retrieval while a cold start is queued.
				setValidData(true);
			}
			else {
				// The data stays invalid here, so the superclass retrieval below runs.
				expect_coldstart = false;
			}

		}
		if (!isValidData(vmis)) {
			super.getValidData(amis, vmis);
		}
    }

	public boolean isValidData (VMIS vmis) {
    	return (getValidDataMember() && vmis.VMIS_IsTelephonyColdStartQueued()==expect_coldstart);
    }

}
