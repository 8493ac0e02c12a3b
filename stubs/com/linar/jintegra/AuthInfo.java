/*
 * Stand-in for the management-interface client's credentials (the telephone system's own client
 * library, which no registry serves): the server, user and password that a session logs in with.
 */
package com.linar.jintegra;

public class AuthInfo
{
	public final String server;
	public final String username;
	public final String password;

	public AuthInfo(String server, String username, String password)
	{
		this.server = server;
		this.username = username;
		this.password = password;
	}
}
