/*
 * Stand-in for the telephone system's management-interface client (pages and data items). It
 * talks to the DeviceStandIn on this machine instead of a real telephone system.
 */
package unnamed;

import com.linar.jintegra.AuthInfo;

import java.io.IOException;

public class MIHttp
{
	private final DeviceStandIn.Session session;

	public MIHttp(String server, AuthInfo auth) throws IOException
	{
		session = DeviceStandIn.login(server, auth);
	}

	public void setPrivilege(String privilege)
	{
	}

	public Object getPage(String[] path, Object[] out) throws IOException
	{
		return session.getPage(path, out);
	}

	public Object getData(String[] path, Object[] out) throws IOException
	{
		return session.getData(path, out);
	}

	public Object setData(String[] path, Object[][] values) throws IOException
	{
		return session.setData(path, values);
	}
}
