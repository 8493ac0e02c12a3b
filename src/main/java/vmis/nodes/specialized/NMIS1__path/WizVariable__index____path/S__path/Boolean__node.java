package vmis.nodes.specialized.NMIS1__path.WizVariable__index____path.S__path;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.VMISrebootlistener;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISInvalidIndexException;
import vmis.nodes.VMISbasenode;
import vmis.nodes.nonmiserver.NmisDataNode;

//Node of type:  NmisData
public class Boolean__node extends NmisDataNode {
    /*
     * ConfigureInfo fields:
     *  ['filename','filelabel','permstring','cgi','type','inputtype',
     *   'multiplicity','validvalues','help','datatype','format','extra'] 
	 */

	private static String TRUE = "Y";
	/**
	 * TRUE and FALSE build the "Y|N" validvalues entry of the stub below, so changing either
	 * changes that entry too.
	 */
	private static String FALSE = "N";
	
    /*
     *  Local ConfigInfo stub used in place of the one retrieved
     *  during construction.
     */
	private ConfigureInfo Boolean_configinfo = 
			new ConfigureInfo("Y/N?","", "rw", "", "b", "i", "1", TRUE+"|"+FALSE, "Boolean", "", "", "");

    
	/**
	 * The stub is assigned after super returns, so any config info the superclass loaded is
	 * discarded.
	 */
	public Boolean__node (VMIS vmis, VMISbasenode parent, String[] path, Integer index) throws VMISInvalidIndexException{
		super(vmis, parent, path, index);
		/*
		 * replace the configinfo retrieved during construction
		 * with our own local stub version
		 */
		config_info = Boolean_configinfo;
	} 

	@Override
	protected void performSpecializedApply(VMIS vmis, VMISrebootlistener rebootListener) throws VMISException {

	}

	/**
	 * Always reports TRUE, whatever value is stored.
	 */
	@Override
	protected String performSpecializedGet(VMIS vmis) throws VMISException {
		return TRUE;
	}
	


}
