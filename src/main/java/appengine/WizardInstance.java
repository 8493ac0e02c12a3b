/*
 * Holds the serializable data for one wizard run: id, creation time, wizard name and title, server
 * credentials, its VMIS and a quick-start flag. The title starts as null and quick start as false
 * until the setters change them.
 */
package appengine;

import java.io.Serializable;
import java.util.Date;

import vmis.VMIS;

public class WizardInstance implements Serializable
{
	public Date creation_date;
	public Integer instance_id;
	public String wizard_name,wizard_title;
	public String server,username,password;
	public VMIS vmis;
	/**
	 * Boxed so it serializes; isQuickStart unboxes it.
	 */
	public Boolean is_quick_start;
	public WizardInstance(
		int id, String wizard_name, String server,
		String username, String password)
	{
		wizard_title = null;
		is_quick_start = new Boolean(false);

		creation_date = new Date();
		instance_id = new Integer(id);
		this.wizard_name = wizard_name;
		this.server = server;
		this.username = username;
		this.password = password;
	}

	public String getWizardTitle()
	{
		return wizard_title;
	}

	public void setWizardTitle(String wizard_titleIN)
	{
		wizard_title = wizard_titleIN;
	}
	
	public void setQuickStart(boolean arg)
	{
	    is_quick_start = (new Boolean(arg));
	}
	
	public boolean isQuickStart()
	{
	    return(is_quick_start.booleanValue());
	}
	
}
