/*
 * Collects label and URL pairs and renders them as bracketed links whose targets call the page's
 * TipWindow script with the URL. The first link follows a line break and each later one follows a
 * non-breaking space.
 */
package vmis.base;

import java.util.Vector;

//
//  Class of AdditionalLinks put into page
//
public class AdditionalLinks
{
	Vector	Labels = null;
	Vector	URLs   = null;

	public String toString()
	{
		String	S = "";

		if (null != Labels)
		{
			for (int ii = 0; ii < Labels.size(); ii++)
			{
				if (0 == ii)
				{
					S = S + "<BR>";
				}
				else
				{
					S = S + "&nbsp;";
				}

				S = S +
					"[ <A HREF=\"javascript:TipWindow( '" + URLs.elementAt( ii ) + "' );\">" + Labels.elementAt( ii ) + "</A> ]";
			}

			return S;
		}

		return S;
	}

	public void addLink( String Label, String URL )
	{
		// Both vectors are created and appended together, so index ii in Labels always pairs with
		// index ii in URLs.
		if (null == Labels)
		{
			Labels = new Vector();
			URLs   = new Vector();
		}

		Labels.add( Label );
		URLs.add( URL );
	}
}
