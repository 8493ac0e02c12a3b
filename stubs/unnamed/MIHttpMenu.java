/*
 * Stand-in for the telephone system's management-interface menu client (child lists and drop-down
 * menus). It talks to the DeviceStandIn on this machine instead of a real telephone system.
 */
package unnamed;

import com.linar.jintegra.AuthInfo;

import java.io.IOException;

public class MIHttpMenu
{
	private final DeviceStandIn.Session session;

	public MIHttpMenu(String server, AuthInfo auth) throws IOException
	{
		session = DeviceStandIn.login(server, auth);
	}

	public void setPrivilege(String privilege)
	{
	}

	public Object getSubMenu(String[] path, Object[] out) throws IOException
	{
		return session.getSubMenu(path, out);
	}

	public Object getSubMenuEx(String[] path, Object[] out) throws IOException
	{
		return session.getSubMenu(DeviceStandIn.head(path, path.length - 3), out);
	}

	public Object getDropDownMenu(String[] path, Object[] out) throws IOException
	{
		return session.getDropDownMenu(path, out);
	}

	public Object setSubMenuEx(String[] path, Object[][] param) throws IOException
	{
		return session.setSubMenuEx(path, param);
	}
}
