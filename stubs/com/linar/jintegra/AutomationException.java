/*
 * Stand-in for the management-interface client's failure of a remote call, such as a refused
 * login ("Access is denied").
 */
package com.linar.jintegra;

import java.io.IOException;

public class AutomationException extends IOException
{
	public AutomationException(String message)
	{
		super(message);
	}
}
