/*
 * Wraps two J-Integra automation objects, MIHttp for pages and data and MIHttpMenu for menus,
 * built for one server, user and password, and sends configuration calls through them. Each
 * remote-call method first reconnects if either object is null, then pads or rearranges the
 * caller's path into the shape the remote method expects, and wraps the returned string array in a
 * StatusObject. In most calls a remote failure clears both objects through endConnection, so the
 * next call reconnects, and is rethrown as VMISFatalException; a few calls log the failure
 * instead. Serialization writes only server and username to the stream and keeps the password in a
 * separate stack file through the inner PasswordStack, and a deserialized instance starts
 * disconnected.
 */
package vmis;

import com.linar.jintegra.AuthInfo;
import com.linar.jintegra.AutomationException;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.Stack;

import unnamed.MIHttp;
import unnamed.MIHttpMenu;
import unnamed.StatusObject;

import vmis.base.CONST;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInsufficientPermissionsException;
import vmis.exceptions.VMISLoginFailedException;
import vmis.exceptions.VMISSystemNotReadyException;
import vmis.exceptions.VMISTelephonySystemNotReadyException;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;

/**
 * Constructing an instance connects at once, so an instance that exists has passed the login,
 * telephony-readiness and permission checks at least once; the custom writeObject and readObject
 * below decide which fields are serialized.
 */
public class AMISplaceholder implements Serializable {

    /**
     * The directory string ends in a backslash so that the file name can be appended directly.
     */
    public final static String PASSWORD_SERIALIZED_DIRECTORY = CONST.onThisMachine(CONST.DIRECTORY_UM + "config\\");
    /**
     * One file shared by every instance; PasswordStack reads it whole and rewrites it whole on
     * each serialize or deserialize.
     */
    public final static String PASSWORD_SERIALIZED_FILENAME = PASSWORD_SERIALIZED_DIRECTORY +
            "AMISplaceholder.stack";

    /**
     * Placed in REF_1 when setData updates a GenMenuItemNode, where no key name is taken from the
     * path.
     */
    private final static String NULL_SCALAR = "NULL_SCALAR";

    // String for Custom Menu
    public final static String MENU_CUSTOM = "custom";

    //used when retrying the connection
    private final static int INITIALIZING_SLEEP_TIME = 3000; //milliseconds to sleep before retrying connection
    /**
     * establishConnection keeps retrying while the counter is at most this value, so counters 0 to
     * 3 give four attempts, each failed one followed by a 3000 ms sleep, about 12 seconds of
     * waiting before not-ready is reported.
     */
    private final static int MAX_INIT_CONNECT_ATTEMPTS = 3; //max number times to reattempt connection during initializing

    //instance variables
    private MIHttp m_miHttp;
    /**
     * isConnectionOK treats the connection as live only when this and m_miHttp are both non-null.
     */
    private MIHttpMenu m_miHttpMenu;
    /**
     * Rebuilt from server, username and password on each connection attempt and shared by both
     * automation objects.
     */
    private AuthInfo authInfo;
    /**
     * Changing these public fields has no effect on objects already built, only on the next
     * connection, which is triggered after endConnection.
     */
    public String server;
    public String username;
    public String password;

    public AMISplaceholder( String server, String username, String password )
    throws VMISFatalException, VMISLoginFailedException, VMISSystemNotReadyException,
    VMISInsufficientPermissionsException{
        this.server = server;
        this.username = username;
        this.password = password;
        establishConnection();
    }

    /**
     * Only server and username go into the stream, in that order, which readObject must mirror;
     * the password goes onto the shared stack file instead.
     */
    private void writeObject( ObjectOutputStream out ) throws IOException{
        out.writeObject( this.server );
        out.writeObject( this.username );

        //use a seperate stack file to store the password
        PasswordStack pw_stack = new PasswordStack();
        pw_stack.push_password( this.password );
        // done rewrites the stack file; without it the pushed password would exist only in memory
        // and be lost.
        pw_stack.done();
    }

    /**
     * Each deserialization consumes one entry from the password file, so objects should be read
     * back in the order they were written.
     */
    private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException{
        this.server = (String)in.readObject();
        this.username = (String)in.readObject();

        PasswordStack pw_stack = new PasswordStack();
        // Yields an empty string when the file is missing, unreadable or empty, and the next
        // reconnect then uses that empty password.
        this.password = pw_stack.pop_password();
        pw_stack.done();

        // The constructor does not run during deserialization; keeping the automation objects null
        // makes isConnectionOK false so the first remote call connects.
        this.endConnection(); //the connection is re-established on demand

    }

    /**
     * Starts the retry chain at counter 0; the result can be ignored because the outermost call
     * either returns true or throws, with exhausted retries reported as
     * VMISSystemNotReadyException.
     */
    private void establishConnection() throws VMISFatalException, VMISLoginFailedException,
    VMISSystemNotReadyException, VMISInsufficientPermissionsException{
        establishConnection( 0 );
    }

    /**
     * Returns false only when counter exceeds MAX_INIT_CONNECT_ATTEMPTS, which makes the level
     * above throw. After a nested retry succeeds, control falls out of the catch in each enclosing
     * level, so the telephony and permission checks run again once per level.
     */
    private boolean establishConnection(int counter) throws VMISFatalException, VMISLoginFailedException,
    VMISSystemNotReadyException, VMISInsufficientPermissionsException{
        if ( MAX_INIT_CONNECT_ATTEMPTS < counter ) return false;

        authInfo = new AuthInfo(this.server, this.username, this.password);
	try{
	    m_miHttp = new MIHttp(this.server, authInfo);
	    // Both objects get the same privilege string, the username with a leading dash.
	    m_miHttp.setPrivilege(new String("-" + this.username));

	    m_miHttpMenu = new MIHttpMenu(this.server,authInfo);
	    m_miHttpMenu.setPrivilege(new String("-" + this.username));
	}catch ( AutomationException aue ){
	    // Clears anything already built, such as m_miHttp when only the menu object failed, so a
	    // half-built connection is never taken as live.
	    endConnection();
	    if ( isSystemNotReadyException( aue ) ){
            //the system is not ready
                //sleep for 3 seconds before retrying the connection
            try { Thread.sleep(INITIALIZING_SLEEP_TIME); } catch ( InterruptedException ie ){ /*do nothing*/}
                //Recursive call...
            if ( !establishConnection(counter + 1 ) ){
                // Reached only when the nested chain ran out of attempts and returned false.
                throw new VMISSystemNotReadyException();
            }
        }//if: not ready
        else if ( isLoginFailureException( aue ) ) {
            // Tested after the not-ready check, so a message matching both is retried as not ready
            // rather than reported as a login failure.
            throw new VMISLoginFailedException();
        }
        else{
            throw new VMISFatalException( aue );
        }//else: not expected exception
    }catch ( NoRouteToHostException nrthe ){
        //a problem connecting to the server
        endConnection();
        throw new VMISFatalException( nrthe );
    }catch ( UnknownHostException uhe ){
        //a problem connecting to the server
        endConnection();
        throw new VMISFatalException( uhe );
    }catch ( IOException ioe ){
        //a problem connecting to the server
        endConnection();
        // NoRouteToHostException and UnknownHostException are IOException subclasses and must be
        // caught before this handler; all three disconnect and fail fatally without retrying.
        throw new VMISFatalException( ioe );
    }

        //ensure the server has a Telephony system started and ready
    try {
        // Any exception from this wait, of whatever type, disconnects and becomes
        // VMISTelephonySystemNotReadyException.
        VMISbasenode.blockForTelephonySystem( this, null, 0, 2, 16 );
    } catch ( Exception e ) {
            endConnection();
            throw new VMISTelephonySystemNotReadyException();
    }


    //ensure the connection has sufficient permissions
	testForSufficientPermissions();

    return true;
    }

    /**
     * Probes write access by sending one setData to a fixed diagnostics path and looking for
     * "Permission Denied" in the second status entry. Any other failure, including a null status
     * or one with fewer than two entries, becomes VMISFatalException.
     */
    private void testForSufficientPermissions() throws VMISInsufficientPermissionsException, VMISFatalException{
	String[] path = {"Diagnostics", "KSU|Maintenance", "DNtoPort", "", "", "", "S1", "", ""};
	// One row of twelve columns indexed by the ConfigureInfo constants, the same shape setData
	// builds from a ConfigureInfo.
	String[][] values = new String[1][12];
		values[0][ConfigureInfo.SCALAR_LABEL] = "InputDN";
		values[0][ConfigureInfo.SCALAR_VALUE] = "221";
		values[0][ConfigureInfo.CONFIG_TYPE] = "m";
		values[0][ConfigureInfo.DEFAULT] = "";
		values[0][ConfigureInfo.DISPLAY_TYPE] = "";
		values[0][ConfigureInfo.DATA_TYPE] = "";
		values[0][ConfigureInfo.DATA_SIZE] = "";
		values[0][ConfigureInfo.VALID_DATA] = "";
		values[0][ConfigureInfo.REF_1] = "InputDN";
		values[0][ConfigureInfo.REF_2] = "";
		values[0][ConfigureInfo.ACTION_MSG] = "";
		values[0][ConfigureInfo.PROGRESS_MSG] = "";

	String[] status = null;
	try{
        status = (String[])m_miHttp.setData(path, values);

            if ( -1 != status[1].indexOf("Permission Denied") )
                throw new VMISInsufficientPermissionsException(username);
	}catch ( VMISInsufficientPermissionsException vipe ){
            // Rethrown as is so the general handler below does not wrap it as fatal.
            throw vipe;
        }catch ( Exception e ){
            throw new VMISFatalException( e );
        }
    }

    /**
     * A null exception or null message gives false, so callers need not check either.
     */
    public static boolean isLoginFailureException( com.linar.jintegra.AutomationException aue ){
	boolean retval = false;
	if ( (null != aue) && (null != aue.getMessage()) ){
		retval = ( -1 != aue.getMessage().indexOf("Access is denied") );
	}//if
	return retval;
    }


    //Keyparts:
    // A)0x800706AE
    // B)Server execution failed
    // C):null
    public static boolean isSystemNotReadyException( AutomationException aue ){
        // A null exception or message throws inside the try and leaves the result false.
        boolean retval = false;
        String message;
        try{
            message = aue.getMessage();
            // The matches are case-sensitive substring matches, so the hex fragment has to appear
            // in lower case followed by " -".
            retval  = ( -1 != message.indexOf("0x800706ae -") ) ||
                      ( -1 != message.indexOf("Server execution failed") ) ||
                      ( -1 != message.indexOf(": null") );
        } catch ( Exception e ){ /*not a system-not-ready exception*/ }
        return retval;
    }


    /**
     * Clearing these references is what makes isConnectionOK false and the next remote call
     * reconnect.
     */
    public void endConnection(){
        this.authInfo = null;
        this.m_miHttp = null;
        this.m_miHttpMenu = null;
    }



    private boolean isConnectionOK(){
	return ( (null != this.m_miHttp) && (null != this.m_miHttpMenu) );
    }

    //copies path and appends the given number of empty strings
     static public String[] prepareInObjArray( String[] path, int appendSpace ){
	int length;
	if ( null == path )
	   length = 0;
	else
	   length = path.length;

	int newLength = length + appendSpace;
	String[] retval = new String[newLength];

	int i;
	for(i=0;i<newLength-appendSpace;i++)
		retval[i] = path[i];
	for(i=newLength-appendSpace;i<newLength;i++)
		retval[i] = "";

	return retval;
    }


    /**
     * Zero padding only copies the path, so a null path is sent as an empty array. Unlike the
     * other menu calls, a null status returns null instead of reaching StatusObject.
     */
    public StatusObject getSubMenu( String[] path, Object[] outStatus ) throws VMISException{
        if ( !this.isConnectionOK() ){ establishConnection(); }
        path = prepareInObjArray(path,0);

	String[] status = null;

	try{
		status = (String[])this.m_miHttpMenu.getSubMenu(path, outStatus);
	} catch ( Exception e ){
		this.endConnection();
		throw new VMISFatalException(e);
	}

	if ( null == status ){
		return null;
	}else{
		StatusObject so = (StatusObject)null;
		try{ so = new StatusObject( status ); } catch ( ArrayIndexOutOfBoundsException aioobe ){
			throw new VMISException("Empty return status.");
		}
		return so;
	}
    }


    /**
     * Moves the last path element two slots further out: {"A","B","C"} padded by 2 becomes
     * {"A","B","","","C"}. The path needs at least one element, or the index arithmetic goes out
     * of range.
     */
    public StatusObject getDropDownMenu( String[] path, Object[] outStatus  ) throws VMISException{
        if ( !this.isConnectionOK() ){ establishConnection(); }

	path = prepareInObjArray(path,2);
	path[path.length-1] = path[path.length-3];
	path[path.length-3] = "";

	String[] status = null;

	try{
		status = (String[])this.m_miHttpMenu.getDropDownMenu(path, outStatus);
	} catch ( Exception e ){
		this.endConnection();
		throw new VMISFatalException(e);
	}

	StatusObject so = (StatusObject)null;
	try{ so = new StatusObject( status ); } catch ( ArrayIndexOutOfBoundsException aioobe ){
		throw new VMISException("Empty return status.");
	}
	return so;
    }


    /**
     * Sends the path as given, with no padding, unlike the other menu calls.
     */
    public StatusObject setSubMenuEx( String[] path, Object[][] param  ) throws VMISException{
        if ( !this.isConnectionOK() ){ establishConnection(); }

	String[] status = null;

	try{
		status = (String[])m_miHttpMenu.setSubMenuEx( path, param );
	} catch ( Exception e ){
		this.endConnection();
		throw new VMISFatalException(e);
	}

	StatusObject so = (StatusObject)null;
	try{ so = new StatusObject( status ); } catch ( ArrayIndexOutOfBoundsException aioobe ){
		throw new VMISException("Empty return status.");
	}
	return so;

    }


    /**
     * Pads with three empty strings; {"A"} goes out as {"A","","",""}.
     */
    public StatusObject getSubMenuEx( String[] path, Object[] outStatus ) throws VMISException{
        if ( !this.isConnectionOK() ){ establishConnection(); }

	path = prepareInObjArray(path, 3);

	String[] status = null;

	try{
		status = (String[])this.m_miHttpMenu.getSubMenuEx(path, outStatus);
	} catch ( Exception e ){
		this.endConnection();
		throw new VMISFatalException(e);
	}

	StatusObject so = (StatusObject)null;
	try{ so = new StatusObject( status ); } catch ( ArrayIndexOutOfBoundsException aioobe ){
		throw new VMISException("Empty return status.");
	}
	return so;

    }

    //getPage call that logs errors instead of throwing them
    public void flexibleGetPage( String[] path, Object[] outStatus )  throws VMISException{
	if ( !this.isConnectionOK() ){ establishConnection(); }

	String[] status = null;
	try{
		status = (String[])this.m_miHttp.getPage(path, outStatus);
	} catch ( Exception e ){
            EL.getInstance().log(e);
	}
    }


    /**
     * Pads with six empty strings, so a two-element path goes out with eight elements.
     */
    public StatusObject getPage( String[] path, Object[] outStatus )  throws VMISException{
        if ( !this.isConnectionOK() ){ establishConnection(); }

	path = prepareInObjArray(path,6);

	String[] status = null;
	try{
		status = (String[])this.m_miHttp.getPage(path, outStatus);
	} catch ( Exception e ){
		this.endConnection();
		throw new VMISFatalException(e);
	}

	StatusObject so = (StatusObject)null;
	try{
            so = new StatusObject( status );
        } catch ( ArrayIndexOutOfBoundsException aioobe ){
            throw new VMISException("Empty return status.");
        }

	return so;

    }





    /**
     * Reshapes the path per node type, fills one twelve-column row and sends it through m_miHttp.
     * A node type other than the three names throws before any remote call, and a null one throws
     * NullPointerException from compareTo.
     */
    public StatusObject setData( ConfigureInfo ci, String[] path, String val, String nodetype ) throws VMISException{
        if ( !this.isConnectionOK() ){ establishConnection(); }

        String[][] valuesArray = new String[1][12];

	String keyName = null;
	// The last two elements are moved into the padding: {"A","B","K","V"} becomes
	// {"A","B","","","","K","",""}, and "V" is kept in keyName for the label and REF_1 when ci is
	// null.
	if( 0 == ("GenDataNode").compareTo(nodetype) ) {
		int origLength = path.length;
		path = prepareInObjArray(path,4);
		String keyNameVal = path[origLength-2];
		keyName = path[origLength-1];
		path[origLength-2] = "";
		path[origLength-1] = "";
		path[path.length-3] = keyNameVal;
	}else if( 0 == ("GenMenuDataNode").compareTo(nodetype) ){
		String[] origPath = path;
		path = prepareInObjArray(path,3);
		keyName = path[path.length-4];
		path[path.length-4] = MENU_CUSTOM;
		path[path.length-3] = VMISbasenode.toPathString(origPath);
		path[path.length-2] = "0";
		path[path.length-1] = "0";
	} else if( 0 == ("GenMenuItemNode").compareTo(nodetype) ) {
		path = prepareInObjArray(path,4);
		path[path.length-4] = MENU_CUSTOM;
		valuesArray[0][ConfigureInfo.SCALAR_LABEL] = "";
		valuesArray[0][ConfigureInfo.SCALAR_VALUE] = "1";
		valuesArray[0][ConfigureInfo.CONFIG_TYPE] = "";
		valuesArray[0][ConfigureInfo.REF_1] = NULL_SCALAR;
	}else{
	    throw new VMISException( "Can't perform a 'setData' call on nodes of type " + nodetype );
        }

	//For menu item nodes the valuesArray will be a dummy
	if (0 != ("GenMenuItemNode").compareTo(nodetype)) {
		// With a ConfigureInfo every column is copied from it except SCALAR_VALUE, which takes
		// val, and CONFIG_TYPE, forced to "m"; without one, keyName fills the label and REF_1 and
		// the rest are empty strings.
		if ( null != ci ){

			valuesArray[0][ConfigureInfo.SCALAR_LABEL] = ci.get(ConfigureInfo.SCALAR_LABEL);
			valuesArray[0][ConfigureInfo.DEFAULT] = ci.get(ConfigureInfo.DEFAULT);
			valuesArray[0][ConfigureInfo.DISPLAY_TYPE] = ci.get(ConfigureInfo.DISPLAY_TYPE);
			valuesArray[0][ConfigureInfo.DATA_TYPE] = ci.get(ConfigureInfo.DATA_TYPE);
			valuesArray[0][ConfigureInfo.DATA_SIZE] = ci.get(ConfigureInfo.DATA_SIZE);
			valuesArray[0][ConfigureInfo.VALID_DATA] = ci.get(ConfigureInfo.VALID_DATA);
			valuesArray[0][ConfigureInfo.REF_1] = ci.get(ConfigureInfo.REF_1);
			valuesArray[0][ConfigureInfo.REF_2] = ci.get(ConfigureInfo.REF_2);
			valuesArray[0][ConfigureInfo.ACTION_MSG] = ci.get(ConfigureInfo.ACTION_MSG);
			valuesArray[0][ConfigureInfo.PROGRESS_MSG] = ci.get(ConfigureInfo.PROGRESS_MSG);
			valuesArray[0][ConfigureInfo.SCALAR_VALUE] = val;

			//default for all of them
			valuesArray[0][ConfigureInfo.CONFIG_TYPE] = "m";

		}else{
			valuesArray[0][ConfigureInfo.SCALAR_LABEL] = keyName;
			valuesArray[0][ConfigureInfo.SCALAR_VALUE] = val;
			valuesArray[0][ConfigureInfo.CONFIG_TYPE] = "m";

			valuesArray[0][ConfigureInfo.DEFAULT] = "";
			valuesArray[0][ConfigureInfo.DISPLAY_TYPE] = "";
			valuesArray[0][ConfigureInfo.DATA_TYPE] = "";
			valuesArray[0][ConfigureInfo.DATA_SIZE] = "";
			valuesArray[0][ConfigureInfo.VALID_DATA] = "";
			valuesArray[0][ConfigureInfo.REF_1] = keyName;
			valuesArray[0][ConfigureInfo.REF_2] = "";
			valuesArray[0][ConfigureInfo.ACTION_MSG] = "";
			valuesArray[0][ConfigureInfo.PROGRESS_MSG] = "";
		}//else: No prior knowledge about the node
        }//if: not menu item node

	String[] status = null;
	try{
		status = (String[])m_miHttp.setData( path, valuesArray );
	} catch ( Exception e ){
		this.endConnection();
		throw new VMISFatalException(e);
	}
	StatusObject so = (StatusObject)null;
	try{ so = new StatusObject( status ); } catch ( ArrayIndexOutOfBoundsException aioobe ){
		throw new VMISException("Empty return status.");
	}
	return so;
    }

    /**
     * Path and rows are sent unchanged. A remote failure is logged and the connection kept, and
     * the zero-length status array is then handed to StatusObject.
     */
    public StatusObject setData( String[] path, Object[][] vals ) throws VMISException{
        if ( !this.isConnectionOK() ){ establishConnection(); }

        String[] status = new String[0];
	try{
		status = (String[])m_miHttp.setData( path, vals );
	} catch ( Exception e ){
		EL.getInstance().log(e);
	}

	StatusObject so = (StatusObject)null;
	try{
		so = new StatusObject( status );
	} catch ( ArrayIndexOutOfBoundsException aioobe ){
		throw new VMISException("Empty return status.");
	}
	return so;

    }

    /**
     * Same log-and-continue handling as setData(path, vals): on failure outVal is left as the
     * remote call left it and the status stays zero-length.
     */
    public StatusObject getData(  String[] path, Object[] outVal   ) throws VMISException{
        if ( !this.isConnectionOK() ){ establishConnection(); }

        String[] status = new String[0];
	try{
            status = (String[])m_miHttp.getData( path, outVal );
	} catch ( Exception e ){
		EL.getInstance().log(e);
	}
	StatusObject so = (StatusObject)null;
	try{
		so = new StatusObject( status );
	} catch ( ArrayIndexOutOfBoundsException aioobe ){
	    throw new VMISException("Empty return status.");
	}
	return so;

    }




    /**
     * Reshapes the path as setData does, fetches the rows under it and returns the first row whose
     * REF_1 or REF_2 equals the key taken from the path. Returns null when the status is not OK,
     * no rows came back, nothing matched, or the read ended early.
     */
    public ConfigureInfo getData( String[] path, String nodetype ) throws VMISException{

        if ( !this.isConnectionOK() ){ establishConnection(); }

		ConfigureInfo need = null;

		Object[] outVal = {null};
		String keyval = null;
		// Example: {"A","B","K","V"} is sent as {"A","B","","","","K","",""} and rows are matched
		// against "V".
		if( 0 == ("GenDataNode").compareTo(nodetype) ) {
			int origLength = path.length;
			path = prepareInObjArray(path,4);
		    String keyName = path[origLength-2];
			keyval = path[origLength-1];
			path[origLength-2] = "";
			path[origLength-1] = "";
			path[path.length-3] = keyName;

		}else if( 0 == ("GenMenuDataNode").compareTo(nodetype) ){
			String[] origPath = path;
			path = prepareInObjArray(path,3);
			keyval = path[path.length-4];
			path[path.length-4] = MENU_CUSTOM;
			String Temp = "";
			Temp = origPath[0] + "|" + origPath[1] + "|" + origPath[3];

		    path[path.length-3] = Temp;

		}else{
		    throw new VMISException( "Can't perform a 'getData' call on nodes of type " + nodetype );
                }

		String[] status = null;
		try{
			status = (String[])m_miHttp.getData( path, outVal );
		}catch ( EOFException e ){
			status = null;
			this.endConnection();
		}catch ( Exception e ){
			this.endConnection();
			throw new VMISFatalException(e);
		}

		//Unexpected returns
		if ( null == status )
			return null;

		StatusObject so = (StatusObject)null;
		try{
			so = new StatusObject( status );
		} catch ( ArrayIndexOutOfBoundsException aioobe ){
			throw new VMISException("Empty return status.");
		}

		if ( so.isOK() ){
			// The remote call fills outVal[0] with an array of rows, each a String array read by
			// ConfigureInfo column index.
			Object[] results = (Object[])outVal[0];
			String[] optionVal = new String[0];
			//Unexpected returns
			if ( null == results )
			    return ( (ConfigureInfo)null );

			int i;
			for(i=0; i<results.length; i++){
			  if ( null != results[i] ){
				optionVal = (String[])results[i];

	    			// Setting i to results.length ends the loop, so only the first matching row is
	    			// used.
	    			if( (0 == keyval.compareTo( optionVal[ConfigureInfo.REF_1] )) || ( 0 == keyval.compareTo(optionVal[ConfigureInfo.REF_2]) ) ){
	    			    //exit the loop
				    i = results.length;
				    need = new ConfigureInfo( optionVal );
			        }
				}//if

			}//for
		}//if: status OK from getData
		return need;
    }




/**
 * Loads the whole stack from the password file when built, changes it in memory and writes it back
 * only in done. A failed read starts from an empty stack, and a failed write is ignored.
 */
private class PasswordStack{

    private Stack password_stack;
    private File password_stack_file = new File( PASSWORD_SERIALIZED_FILENAME );

    public PasswordStack(){
        if ( password_stack_file.exists() ){
            try{
                FileInputStream fis = new FileInputStream( password_stack_file );
                ObjectInputStream ois = new ObjectInputStream( fis );
                // A file holding anything other than a Stack throws ClassCastException here,
                // handled below like any other read error.
                this.password_stack = (Stack) ois.readObject();
                ois.close();
                fis.close();
            } catch ( Exception e ){ /*ignore and start with an empty Stack*/
                this.password_stack = new Stack();
            }
        }else{ /*doesn't exist, just create a new one later*/
            this.password_stack = new Stack();
        }//else
    }//constructor PasswordStack


    public void push_password( String pw ){
        if ( null != password_stack ){
            this.password_stack.push( pw );
        }//if
    }//push_pw


    /**
     * remove(0) takes the oldest entry, the bottom of the Stack, so passwords come back in the
     * order writeObject pushed them.
     */
    public String pop_password(){
        String pw = "";
        if ( null != password_stack && !password_stack.isEmpty() ){
            pw = (String)password_stack.remove( 0 );
        }//if
        return pw;
    }//pop_pw

    /**
     * Overwrites the file with this instance's stack, so two PasswordStack instances open at once
     * would lose one's changes. The output stream is opened first so the file exists before its
     * permissions are set.
     */
    public void done(){
        if ( null != password_stack ) {
            //update the stack file
            try{
                FileOutputStream fos = new FileOutputStream( password_stack_file );
                //only the server's own account may read the saved passwords
                password_stack_file.setReadable( false, false );
                // The first call removes read access for everyone, and this one restores it for
                // the owner only.
                password_stack_file.setReadable( true, true );
                ObjectOutputStream oos = new ObjectOutputStream( fos );
                oos.writeObject( this.password_stack );
                oos.close();
                fos.close();
            } catch ( Exception e ){ /*ignore if it cannot write the password*/ }
        }//if
    }//done
}//private class PasswordStack

}
