/*
 * Launches wizard sessions and routes later requests to them. A login request picks an aggregation
 * engine by report name, stores it in melnedex_map under a fresh id from unique, and passes that
 * id to the login page; later requests carrying instance_id go to that engine's service until it
 * returns a non-null result, which drops the entry. A background thread started by the constructor
 * evicts engines idle longer than HTMLGenerator.WIZARD_TIMEOUT_SECONDS. A separate "load" path
 * reads credentials and a WizardInstance from the request body and queues them with AppEngHolder.
 */
package unnamed;

import melnedex.AggregationEngine;
import melnedex.DECTConfigAggregationEngine;
import melnedex.DECTMobRecAggregationEngine;
import melnedex.DNRenumberAggregationEngine;
import melnedex.DS30SplitAggregationEngine;
import melnedex.EditTemplateAggregationEngine;
import melnedex.LaunchFailedException;
import melnedex.NVTemplateAggregationEngine;
import melnedex.NetworkSettingsAggregationEngine;
import melnedex.NewUserAggregationEngine;
import melnedex.QuickStartAggregationEngine;
import melnedex.TestAggregationEngine;
import melnedex.html.HTMLGenerator;

import appengine.AppEngHolder;
import appengine.WizardInstance;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import vmis.VMIS;
import vmis.exceptions.VMISInsufficientPermissionsException;
import vmis.exceptions.VMISLoginFailedException;
import vmis.exceptions.VMISSystemNotReadyException;

public class Wizards extends HttpServlet implements Runnable 
{
	/**
	 * Maps Integer instance ids to AggregationEngine objects; request threads and the sweep thread
	 * both use it, so every access locks on the map itself.
	 */
	private HashMap melnedex_map = new HashMap();
	/**
	 * Next instance id, starting at 5000; both launch paths read and increment it under a lock on
	 * this servlet, so no two sessions get the same id.
	 */
	private int unique = 5000;

	private static final int TIMEOUT_SEARCH_INTERVAL = 20000;	//20 seconds
	private Thread timeout_search_thread = null;	

	public Wizards() 
	{
		super();

		//Initialize the app engine holder by requesting the first instance.
		//It is a singleton and will be used throughout application to get hold of
		//resources that should onyl exist once and ensured to be created only once.
		AppEngHolder.getInstance();

		//thread to handle the timeout destruction of aggregation engines.
		timeout_search_thread = new Thread(this, "timeout search");
		// Each servlet object starts its own sweep thread when constructed, and nothing in this
		// class ever stops it.
		timeout_search_thread.start();
		
	}

	public void run()
	{
		
		// Loops for the life of the process; any exception in one sweep is swallowed so the next
		// sweep still runs.
		while(true){
	
			//very large nap to avoid thread contention
			try{ Thread.sleep(TIMEOUT_SEARCH_INTERVAL);} catch(Exception e){}
			
			try{

				//get a copy of the current keys.
				//it's a safer operation to do it in a synchronized block.
				// that prevents concurrent modification exceptions which would result
				// if a timeout occurred during a search.
				java.util.Set key_set = null;
				synchronized(melnedex_map){
					key_set = new java.util.HashSet(melnedex_map.keySet());
				}
				
				//compute the date.  the seconds in WIZARD_TIMEOUT_SECONDS * 1000 terms 
				// milliseconds.  a valid aggregation should not be before 
				//the current time less timeout seconds value.
				java.util.Date valid = new java.util.Date();
				// With WIZARD_TIMEOUT_SECONDS at 600, for example, valid is now minus 600000 ms,
				// and an engine last used 11 minutes ago falls before it and is dropped.
				valid.setTime(valid.getTime() - (HTMLGenerator.WIZARD_TIMEOUT_SECONDS*1000));
				
				java.util.Iterator iterator = key_set.iterator();
				while(iterator.hasNext())
				{
					Integer key = (Integer)iterator.next();
					
					//get the aggregation engine.
					AggregationEngine agg = null;
					
					synchronized(melnedex_map){
						// A request thread may have removed this key since the copy was taken; get
						// then returns null, the date call throws, and the outer catch ends this
						// sweep early, leaving the remaining keys for the next one.
						agg = (AggregationEngine)melnedex_map.get(key);
					}
					
					//if lower than valid then throw it away.
					if(valid.after(agg.getLastAccessDate()))
					{
						// Only the map entry is dropped here, so later requests with this id get
						// the unknown-instance response.
						synchronized(melnedex_map){
							melnedex_map.remove(key);
						}
					}
					
				}
			}
			catch(Exception e){}
		}
	}

	// Classes that may appear in a serialized wizard load request: core language
	// types, the standard collections, the application engine's own types and the
	// vmis types its wizard instance holds.
	private static boolean isAcceptedClass(String name){
		String n = name;
		// Array descriptors are unwrapped: "[I" leaves one letter, a primitive element type, and
		// is accepted, while "[Ljava.lang.String;" reduces to "java.lang.String" and is checked by
		// package.
		if(n.startsWith("[")){
			while(n.startsWith("[")) n = n.substring(1);
			if(n.length() == 1) return(true);
			if(n.startsWith("L") && n.endsWith(";")) n = n.substring(1, n.length()-1);
		}
		int dot = n.lastIndexOf('.');
		// The package is everything before the last dot; a name with no dot yields "" and is
		// rejected.
		String pkg = (dot < 0) ? "" : n.substring(0, dot);
		// java.lang, java.util and appengine must match exactly, so subpackages such as
		// java.util.concurrent fail, while the appended dot lets vmis and every vmis subpackage
		// (vmis.exceptions) pass but not a package like "vmisx".
		return(pkg.equals("java.lang") || pkg.equals("java.util") || pkg.equals("appengine") || (pkg + ".").startsWith("vmis."));
	}

	// Finds the wizard name submitted by an image button, which sends both
	// "wiz_<name>.x" and "wiz_<name>.y" parameters.
	private String getWizParam(HttpServletRequest req){

		// Hold the last names seen with each suffix; a match is only returned once both agree.
		String x_name = null;
		String y_name = null;
		
		Enumeration E = req.getParameterNames();
		while(E.hasMoreElements()){
			String name = (String)E.nextElement();
			int n = name.length();
			if(name.startsWith("wiz_") && name.endsWith(".x"))
				x_name = name.substring(4, n-2);
			if(name.startsWith("wiz_") && name.endsWith(".y"))
				y_name = name.substring(4, n-2);
			// For parameters "wiz_Users.x" and "wiz_Users.y" this returns "Users" as soon as the
			// second is seen; with no matching pair the method returns null.
			if(x_name != null && y_name != null && x_name.equals(y_name)) return(x_name);
		}
		return(null);
	}

	public void service(HttpServletRequest req , HttpServletResponse res )
		throws ServletException, IOException
	{

		// A non-empty "load" parameter selects the serialized-queue path instead of the HTML
		// wizard flow.
		String load = req.getParameter("load");
		if(!HTMLGenerator.isNullOrEmpty(load)){

			try{
				// Every class named in the stream is checked by isAcceptedClass before it is
				// loaded; a rejected one throws InvalidClassException, which the outer catch
				// swallows, leaving the response empty.
				ObjectInputStream ois = new ObjectInputStream(req.getInputStream()){
					protected Class resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException
					{
						if(!isAcceptedClass(desc.getName()))
							throw new InvalidClassException(desc.getName(), "unexpected class in request");
						return(super.resolveClass(desc));
					}
				};
				// The body must hold three Strings and then a WizardInstance in this order; any
				// other shape fails a cast and is swallowed like other errors.
				String user = (String)ois.readObject();
				String pass = (String)ois.readObject();
				String serv = (String)ois.readObject();
				WizardInstance wi = (WizardInstance)ois.readObject();
				ois.close();

				String ret = null;

				// Only "AddUser" and "QW", in any case, are acted on; other load values consume
				// the body and write nothing.
				if(load.equalsIgnoreCase("AddUser") || load.equalsIgnoreCase("QW")){
					int n; synchronized(this){ n = unique; unique++; }
					wi.instance_id = new Integer(n);
					wi.username = user;
					wi.password = pass;
					wi.server = serv;
					// Whatever the queue returns is sent back as a single plain-text line.
					ret = AppEngHolder.getInstance().addToApplicationPhaseQueue(wi);

					PrintWriter out = new PrintWriter(res.getOutputStream());
					res.setContentType("text/plain");
					out.println(ret);
					out.flush();
					out.close();
				}

			}
			catch(Exception e){}

		}
		else{

			//check to see if an instance id has been submitted.
			String instance = req.getParameter("instance_id");
			String username = null;
			String password = null;
			String report = null;

			// Without an instance id the request either shows the login page or tries to launch a
			// new wizard.
			if(HTMLGenerator.isNullOrEmpty(instance)){

				res.setContentType("text/html");
				PrintWriter out = res.getWriter();

				//get the report.  There are two ways to do this; role the dice.
				report = req.getParameter("launch");
				// The "launch" parameter wins; only when it is absent is the image-button name
				// used.
				if(report == null)
					report = getWizParam(req);

				//get the report
				if(HTMLGenerator.isNullOrEmpty(report)){
					int javatest = 0;
					try{
						// With no javatest parameter parseInt gets null and throws, so javatest
						// stays 0 and the exception is written into the page as a comment.
						javatest = Integer.parseInt(req.getParameter("javatest"));
					}
					catch(Exception e){
						//Is expected to throw format exception on init.
						HTMLGenerator.AddExceptionComment(out, e);
					}
					// -1 is passed here and on every failure path, while a successful launch
					// passes the new id.
					HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, "", javatest);
					
					
					//check for hide/ro and change the display.
					String adm = req.getParameter("adm");
					// adm 1 sets the nav-button flag from admval Y or N (any other admval is
					// ignored), 2 and 3 act on the QS run file, and a non-numeric adm becomes -1
					// and does nothing; all of this runs after the page has been written.
					if(!HTMLGenerator.isNullOrEmpty(adm)){
						int admint = -1; try{admint = Integer.parseInt(adm);}catch(Exception e){}
						String admval = req.getParameter("admval");

						if(1 == admint){
							if(!HTMLGenerator.isNullOrEmpty(admval)){
								if(0 == admval.compareToIgnoreCase("Y")){
									HTMLGenerator.setHideNavButtons(true);
								}
								else if(0 == admval.compareToIgnoreCase("N")){
									HTMLGenerator.setHideNavButtons(false);
								}
							}
						}
						else if(2 == admint){
							VMIS.resurrectQSRunFile();
						}
						else if(3 == admint){
							VMIS.deleteQSRunFile();
						}
					}
					
					
				}
				else{

					username = req.getParameter("username");
					password = req.getParameter("password");

					if(!HTMLGenerator.isNullOrEmpty(username) && !HTMLGenerator.isNullOrEmpty(password)){
		
						// The id is taken before the launch is tried, so failed launches still use
						// up ids.
						int n; synchronized(this){ n = unique; unique++; }
						WizardInstance wi = new WizardInstance(n, report, "127.0.0.1", 
							username, password);
						String loginFailedString = "Failed.";
						
						//if it is a recognized report then create the instance.
						AggregationEngine agge = null; int loginStatus = 2; 
						try{
							if(report != null && report.equals("QStart"))
							{
								// The Quick Start wizard launches only while the QS run file
								// exists; otherwise no engine is created and this message is
								// shown.
								if (VMIS.existsQSRunFile() == false)
								{
									loginFailedString = "The Quick Start Wizard has already been run.";
								}
								else
								{
									agge = new QuickStartAggregationEngine(wi);
								}
							}
							else if(report != null && report.equals("TrunkMod"))
								agge = new TestAggregationEngine(wi);
							else if(report != null && report.equals("Users"))
								agge = new NewUserAggregationEngine(wi);
							else if(report != null && report.equals("EditTelTemp"))
								agge = new EditTemplateAggregationEngine(wi);
							else if(report != null && report.equals("DS30"))
								agge = new DS30SplitAggregationEngine(wi);
							else if(report != null && report.equals("DNRenumber"))
								agge = new DNRenumberAggregationEngine(wi);
							else if(report != null && report.equals("DectCfg"))
								agge = new DECTConfigAggregationEngine(wi);
							else if(report != null && report.equals("DectMR"))
								agge = new DECTMobRecAggregationEngine(wi);
							else if(report != null && report.equals(HTMLGenerator.PARAM_LAUNCH_NVT))
								agge = new NVTemplateAggregationEngine(wi);
							else if(report != null && report.equals(HTMLGenerator.PARAM_LAUNCH_NETSET))
								agge = new NetworkSettingsAggregationEngine(wi);
							else if(report != null && report.equals("ISDNDataInt"))
								agge = null;
							else if(report != null && report.equals("AppTelTemp"))
								agge = null;

							// Unrecognised names, "ISDNDataInt", "AppTelTemp" and a refused Quick
							// Start all leave agge null, so nothing is stored and the page shows
							// the failure string.
							if(null != agge)
								synchronized(melnedex_map){
									// From here on, requests with instance_id equal to n are
									// routed to this engine.
									melnedex_map.put(new Integer(n), agge);							
								}
			
							//send the login page again with or without the error message
							if(agge != null)
								HTMLGenerator.LoginPage(out, req.getRequestURI(), n, "", loginStatus);
							else
								HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, loginFailedString, loginStatus);
						}
						catch(VMISLoginFailedException e){
							// Engine constructors may throw these launch errors; each one shows
							// its own message, and only the final generic catch uses fixed text.
							HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, e.getMessage(), 2);
							HTMLGenerator.AddExceptionComment(out, e);
						}
						catch(VMISInsufficientPermissionsException e){
							HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, e.getMessage(), 2);
							HTMLGenerator.AddExceptionComment(out, e);
						}
						catch(VMISSystemNotReadyException e){
							HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, e.getMessage(), 2);
							HTMLGenerator.AddExceptionComment(out, e);
						}
						catch(LaunchFailedException e){
							HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, e.getMessage(), 2);
							HTMLGenerator.AddExceptionComment(out, e);
						}
						catch(Exception e){
							HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, "Could not launch the wizard.", 2);
							HTMLGenerator.AddExceptionComment(out, e);
						}
					}
					else{

						// Reached when at least one credential is empty; the message names which
						// one is missing.
						if(HTMLGenerator.isNullOrEmpty(username) && !HTMLGenerator.isNullOrEmpty(password))
							HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, "No username.", 2);

						else if(!HTMLGenerator.isNullOrEmpty(username) && HTMLGenerator.isNullOrEmpty(password))
							HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, "No password.", 2);

						else if(HTMLGenerator.isNullOrEmpty(username) && HTMLGenerator.isNullOrEmpty(password))
							HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, "No username or password.", 2);

						else	HTMLGenerator.LoginPage(out, req.getRequestURI(), -1, "", 2);

					}
				}

			}
			else{
				//there is an instance id, does it exist?
				AggregationEngine agge = null;
				Integer key = null;
				try{
					// A non-numeric id throws NumberFormatException, leaving agge null so it is
					// handled like an unknown id.
					key = new Integer(instance);
					synchronized(melnedex_map){
						agge = (AggregationEngine)melnedex_map.get(key);
					}
				}
				catch(NumberFormatException nfe){}
				
				if(null != agge){
					// The engine writes the response itself and returns null while the session
					// should continue.
					String result = agge.service(req, res);
					//if the result is not null then it means that the engine is done
					// and should be destroyed.
					if(null != result){

						// Whether the result is "A" or anything else, the entry is removed, so the
						// id no longer resolves.
						if(0 == "A".compareToIgnoreCase(result)){
							synchronized(melnedex_map){
								melnedex_map.remove(key);
							}
						}

						else{
							synchronized(melnedex_map){
								melnedex_map.remove(key);
							}
						}
						
					}

				}
				else{

					// The id is non-numeric, never issued, finished, or already evicted by the
					// sweep.
					res.setContentType("text/html");
					PrintWriter out = res.getWriter();

					// An "update" action (any case) gets a bare "E", the same value SubmitToServer
					// returns on failure, instead of an HTML page.
					String action = req.getParameter("action");

					//unknown wizard instance ids are reported as a failure to
					// supplemental updater tasks like SubmitToServer.
					if(null != action && 0 == "update".compareToIgnoreCase(action))
						out.println("E");
					else
						HTMLGenerator.UnknownWizardInstanceID(out, instance);
				}
			}
		}

	}
}
