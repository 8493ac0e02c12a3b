/*
 * Collects action strings and joins them into one HTML string, with a non-breaking space before
 * each.
 */
package vmis.base;

import java.util.Vector;

//
//  Class of AdditionalActions put into <A> tag
//
public class AdditionalActions
{
	Vector	Actions = null;

	public String toString()
	{
		String	S = "";

		if (null != Actions)
		{
			for (int ii = 0; ii < Actions.size(); ii++)
			{
				S = S + "&nbsp;" + Actions.elementAt( ii );
			}

			return S;
		}

		return S;
	}

	public void addAction( String Action )
	{
		// Created on first add, so until then toString returns an empty string.
		if (null == Actions) Actions = new Vector();

		Actions.add( Action );
	}
}
