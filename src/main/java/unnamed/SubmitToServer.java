/*
 * Sends one value update to a server as a GET query tagged with the applet's instance_id
 * parameter, and returns the start of the reply as text, or "E" on any failure.
 */
package unnamed;

import java.applet.Applet;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

// Provide a mechanism whereby supplementary code can send parameter values to the
// instance aggregation engine.
public class SubmitToServer extends Applet
{
    public SubmitToServer()
    {
    }

    public String Send(String url, String actionType, String path, String value, String dataType)
    {
        String temp = "";
      
        String encodedValue = "";
        if (value != null)
        {
            // Only the value is URL-encoded, with the platform default charset; the other fields
            // are appended as given, and a null value becomes an empty quoted string.
            encodedValue = URLEncoder.encode(value);
        }
      
        // Strip out the posible URL parameters from the URL
        int tmpIndex = url.indexOf("?");
        if (0 <= tmpIndex)
        {
            url = url.substring(0, tmpIndex);
        }

  	String  updateUrl = url + "?action=update"
  		+ "&instance_id=" + getParameter("instance_id")
  		+ "&AT=" + actionType
  		+ "&V=\"" + encodedValue + "\""
  		+ "&P=" + path
  		+ "&DT=" + dataType;
  	try{
  		URL host = new URL(updateUrl);
  		InputStream  output;
  		output = (InputStream )host.getContent();
  		int length = 0;
  		byte[] bytes = new byte[1024];
  		int n;
  		// Stops once 1024 bytes are held or read returns 0 or -1, so longer replies are cut at
  		// 1024 bytes.
  		while (length < 1024 && (n = output.read(bytes, length, 1024 - length)) > 0)
  		{
  			length += n;
  		}
  		output.close();
  		temp = new String(bytes, 0, length);
  	}
  	catch(Exception e){
  		temp = "E";
  	}
  	return(temp);
    }
}
