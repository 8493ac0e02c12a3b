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

    public String Send(String url, String gk, String k, String v, String dt)
    {
        String temp = "";
      
        String vv = "";
        if (v != null)
        {
            vv = URLEncoder.encode(v);
        }
      
        // Strip out the posible URL parameters from the URL
        int tmpIndex = url.indexOf("?");
        if (0 <= tmpIndex)
        {
            url = url.substring(0, tmpIndex);
        }

  	String  urn = url + "?action=update"
  		+ "&instance_id=" + getParameter("instance_id")
  		+ "&AT=" + gk
  		+ "&V=\"" + vv + "\""
  		+ "&P=" + k
  		+ "&DT=" + dt;
  	try{
  		URL host = new URL(urn);
  		InputStream  output;
  		output = (InputStream )host.getContent();
  		int length = Math.min(1024, output.available());
  		byte[] bytes = new byte[length];
  		output.read(bytes, 0, length);
  		output.close();
  		temp = new String(bytes);
  	}
  	catch(Exception e){
  		temp = "E";
  	}
  	return(temp);
    }
}
