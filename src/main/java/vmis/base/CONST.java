/*
 * Holds shared constants: option and radio-button texts, country, region and time-zone defaults,
 * '|'-separated node paths, line and set index ranges, server-relative page addresses and install
 * directories. getDefaultRegion maps a country text to a region, and getDefaultTimeZone maps a
 * region to a time-zone text, so a caller chains the two to get from country to zone. Each
 * directory constant passes through onThisMachine once, while the class is initialized. If the
 * server.root system property is set, that rebases the Windows drive paths under the named folder.
 */
package vmis.base;

//
//  Constants
//
public class CONST
{
    // Current release version
    public  static final String VERSION = "PW_1.25.1.11-patch1.0";

	// Buffers
	public	static final int	BUFFER_SIZE = 1024;
    
    //  Common radio buttons
	public	static final String	NO = "No";
	public	static final String	YES = "Yes";
	public	static final String	ON = "On";
	public	static final String	OFF = "Off";
	public	static final String	NONE = "None";

	//  Telephony interfaces
	public	static final String	CT2P = "CT2+";
	public	static final String	ETIQ = "Etiquette";
	public	static final String	DECT = "DECT";
	public	static final String	T1   = "T1";
    public  static final String E1   = "E1";
    
    /* Alert Types */
    public  static final String RINGONLY    = "Ring only";
    public  static final String APPRONLY    = "Appr only";
    public  static final String APPRNRING   = "Appr&Ring";

	//  Regions/Country and Time zone values
	public	static final String	DFLT_COUNTRY_NA = "North America";
	/**
	 * Each country text equals the region text of the same name below, so for a known country
	 * getDefaultRegion returns the canonical spelling, e.g. "hong kong" gives "Hong Kong".
	 */
	public	static final String	DFLT_COUNTRY_UK = "UK";
	public	static final String	DFLT_COUNTRY_AUSTRALIA = "Australia";
	public	static final String	DFLT_COUNTRY_CALA = "CALA";
	public	static final String	DFLT_COUNTRY_CARIB = "Carib";
	public	static final String	DFLT_COUNTRY_DENMARK = "Denmark";
	public	static final String	DFLT_COUNTRY_FRANCE = "France";
	public	static final String	DFLT_COUNTRY_HOLLAND = "Holland";
	public	static final String	DFLT_COUNTRY_SPAIN = "Spain";
	public	static final String	DFLT_COUNTRY_GLOBAL = "Global";
	public	static final String	DFLT_COUNTRY_ITALY = "Italy";
	public	static final String	DFLT_COUNTRY_EUROPE = "Europe";
	public	static final String	DFLT_COUNTRY_GERMANY = "Germany";
	public	static final String	DFLT_COUNTRY_NORWAY = "Norway";
	public	static final String	DFLT_COUNTRY_SWEDEN = "Sweden";
	public	static final String	DFLT_COUNTRY_SWITZERLAND = "Switzerland";
	public	static final String	DFLT_COUNTRY_PRC = "PRC";
	public	static final String	DFLT_COUNTRY_HK = "Hong Kong";
	public	static final String	DFLT_COUNTRY_TAIWAN = "Taiwan";
	/**
	 * Region keys that getDefaultTimeZone matches without regard to case; DFLT_REGION_NA is also
	 * the fallback of getDefaultRegion.
	 */
	public	static final String	DFLT_REGION_NA = "North America";
	public	static final String	DFLT_REGION_UK = "UK";
	public	static final String	DFLT_REGION_AUSTRALIA = "Australia";
	public	static final String	DFLT_REGION_CALA = "CALA";
	public	static final String	DFLT_REGION_CARIB = "Carib";
	public	static final String	DFLT_REGION_DENMARK = "Denmark";
	public	static final String	DFLT_REGION_FRANCE = "France";
	public	static final String	DFLT_REGION_HOLLAND = "Holland";
	public	static final String	DFLT_REGION_SPAIN = "Spain";
	public	static final String	DFLT_REGION_GLOBAL = "Global";
	public	static final String	DFLT_REGION_ITALY = "Italy";
	public	static final String	DFLT_REGION_EUROPE = "Europe";
	public	static final String	DFLT_REGION_GERMANY = "Germany";
	public	static final String	DFLT_REGION_NORWAY = "Norway";
	public	static final String	DFLT_REGION_SWEDEN = "Sweden";
	public	static final String	DFLT_REGION_SWITZERLAND = "Switzerland";
	public	static final String	DFLT_REGION_PRC = "PRC";
	public	static final String	DFLT_REGION_HK = "Hong Kong";
	public	static final String	DFLT_REGION_TAIWAN = "Taiwan";
    /**
     * Time-zone texts are returned exactly as written. Several regions share one text: Denmark
     * through Spain, Italy through Switzerland, and PRC with Hong Kong, so a zone text does not
     * lead back to a single region. The Denmark-to-Spain text has two spaces after the offset,
     * which any exact comparison must keep.
     */
    public	static final String	DFLT_TIME_NA = "(GMT-06:00) Central Time (US & Canada)";
    public	static final String	DFLT_TIME_UK = "(GMT) Greenwich Mean Time : Dublin, Edinburgh, Lisbon, London";
    public	static final String	DFLT_TIME_AUSTRALIA = "(GMT+10:00) Canberra, Melbourne, Sydney";
    public	static final String	DFLT_TIME_CALA = "(GMT-06:00) Mexico City, Tegucigalpa";
    public	static final String	DFLT_TIME_CARIB = "(GMT-04:00) Caracas, La Paz";
    public	static final String	DFLT_TIME_DENMARK = "(GMT+01:00)  Amsterdam, Copenhagen, Madrid, Paris, Vilnius";
    public	static final String	DFLT_TIME_FRANCE = "(GMT+01:00)  Amsterdam, Copenhagen, Madrid, Paris, Vilnius";
    public	static final String	DFLT_TIME_HOLLAND = "(GMT+01:00)  Amsterdam, Copenhagen, Madrid, Paris, Vilnius";
    public	static final String	DFLT_TIME_SPAIN = "(GMT+01:00)  Amsterdam, Copenhagen, Madrid, Paris, Vilnius";
    public	static final String	DFLT_TIME_GLOBAL = "(GMT+02:00) Athens, Istanbul, Minsk";
    public	static final String	DFLT_TIME_ITALY = "(GMT+01:00) Brussels, Berlin, Bern, Rome, Stockholm, Vienna";
    public	static final String	DFLT_TIME_EUROPE = "(GMT+01:00) Brussels, Berlin, Bern, Rome, Stockholm, Vienna";
    public	static final String	DFLT_TIME_GERMANY = "(GMT+01:00) Brussels, Berlin, Bern, Rome, Stockholm, Vienna";
    public	static final String	DFLT_TIME_NORWAY = "(GMT+01:00) Brussels, Berlin, Bern, Rome, Stockholm, Vienna";
    public	static final String	DFLT_TIME_SWEDEN = "(GMT+01:00) Brussels, Berlin, Bern, Rome, Stockholm, Vienna";
    public	static final String	DFLT_TIME_SWITZERLAND = "(GMT+01:00) Brussels, Berlin, Bern, Rome, Stockholm, Vienna";
    public	static final String	DFLT_TIME_PRC = "(GMT+08:00) Beijing, Chongqing, Hong Kong, Urumqi";
    public	static final String	DFLT_TIME_HK = "(GMT+08:00) Beijing, Chongqing, Hong Kong, Urumqi";
    public	static final String	DFLT_TIME_TAIWAN = "(GMT+08:00) Taipei";
    
	//  NMIS paths	
	public	static final String	PATH_IPDomain = "Services|DNS|Resources|Domain";
	public	static final String	PATH_DNSServer = "Services|DNS|Resources|DNSServer";
	public	static final String	PATH_CSW_Mobility  = "NMIS1|CoreSW|Upload|Mobility";
	public	static final String	PATH_CSW_Carrier  = "NMIS1|CoreSW|Upload|Carrier";
	public	static final String	PATH_CSW_Version  = "NMIS1|CoreSW|Upload|Version";
	/**
	 * Parent of the three paths above: each of them is this path plus "|" plus one name.
	 */
	public	static final String	PATH_CSW_Upload   = "NMIS1|CoreSW|Upload";
	public	static final String	PATH_SystemName   = "System|Identification|Info|Name";
	public	static final String	PATH_Country      = "System|Identification|Info|Country";
	public	static final String	PATH_TimeZone     = "System|Identification|Info|Zone";
	public	static final String	PATH_Reboot       = "System|Logoff|Reboot";
	/**
	 * Paths under "Diagnostics|KSU||" hold an empty name between the two bars; it is part of the
	 * text and must be kept when such a path is copied or extended.
	 */
	public	static final String	PATH_Template     = "Diagnostics|KSU||Maintenance|Configuration|Startup|Template";
	public	static final String	PATH_Region       = "Diagnostics|KSU||Maintenance|Configuration|Startup|Region";
	public	static final String	PATH_StartDN      = "Diagnostics|KSU||Maintenance|Configuration|Startup|StartDN";
	public	static final String	PATH_StartDN_length    = "NMIS1|GenPage|S|StartupDNLength";
	/**
	 * Parent of the Template, Region and StartDN paths; PATH_StartDN_length sits under a different
	 * root and is not built from it.
	 */
	public	static final String	PATH_Startup      = "Diagnostics|KSU||Maintenance|Configuration|Startup";
	public	static final String	PATH_VOICEMAIL_DN = "NMIS1|GenPage|S|VoicemailDN";
	public	static final String	PATH_Apply_DS30_Split = "NMIS1|GenPage|S|ApplyDS30Split";
	public	static final String	PATH_DEST_CODE    = "Services|KSU||TelephonyFeatures|CallRouting|DestCodes";
	public	static final String	PATH_LINE_POOL_CODE = "Services|KSU||TelephonyFeatures|SysProg|AccessCodes|LinePoolCodes";
	public	static final String	PATH_PARK_PREFIX	= "Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|ParkPrefix";
	public	static final String	PATH_EXT_CODE     = "Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|ExternalCode";
	public	static final String	PATH_DDIAL_DIGIT  = "Services|KSU||TelephonyFeatures|SysProg|AccessCodes|S1|DirDialDigit";
	public	static final String	PATH_DECT_DNS     = "NMIS1|DECT|DECTreadyDNs";
	public	static final String	PATH_DECT_DATA    = "NMIS1|DECT|S|";
	/**
	 * PATH_DECT_DATA ends in '|', so each name is appended directly: PATH_DECT_DATA_PASSWORD is
	 * "NMIS1|DECT|S|Password". Because every part is a literal, these are compile-time constants
	 * too.
	 */
	public	static final String	PATH_DECT_DATA_PASSWORD	= PATH_DECT_DATA + "Password";
	public	static final String	PATH_DECT_DATA_NAME	= PATH_DECT_DATA + "InstallName";
	public	static final String	PATH_DECT_DATA_MR	= PATH_DECT_DATA + "MobileRecording";
	public	static final String	PATH_DECT_DATA_CW	= PATH_DECT_DATA + "EnableCallWaiting";
	public	static final String	PATH_DECT_DATA_PARI	= PATH_DECT_DATA + "PARI";
	public	static final String	PATH_DECT_DATA_CP_INFO	= PATH_DECT_DATA + "CreatePortableInfo";
	public	static final String	PATH_DECT_DATA_RESET	= PATH_DECT_DATA + "DECTReset";
	/**
	 * The two apply paths sit under NMIS1|DECT|Apply, not under the S branch that the DECT data
	 * fields use.
	 */
	public	static final String	PATH_DECT_MR_APPLY= "NMIS1|DECT|Apply|InvokeMobileRecording";
	public	static final String	PATH_DECT_CFG_APPLY = "NMIS1|DECT|Apply|InvokeConfiguration";
	public	static final String	PATH_DNDATA_PERDNSETTIGNS = "NMIS1|DNdata|PerDNSettings";
	/**
	 * These seven sit under PerDNAdmin|S rather than under PATH_DNDATA_PERDNSETTIGNS, despite the
	 * shared name, and each is spelled out in full instead of built from a prefix.
	 */
	public	static final String	PATH_DNDATA_PERDNSETTIGNS_STL	= "NMIS1|DNdata|PerDNAdmin|S|ShowTargetLines";
	public	static final String	PATH_DNDATA_PERDNSETTIGNS_AA	= "NMIS1|DNdata|PerDNAdmin|S|AutoAssign";
	public	static final String	PATH_DNDATA_PERDNSETTIGNS_SA	= "NMIS1|DNdata|PerDNAdmin|S|StartAt";
	public	static final String	PATH_DNDATA_PERDNSETTIGNS_DAPPRS	= "NMIS1|DNdata|PerDNAdmin|S|DefaultAppearances";
	public	static final String	PATH_DNDATA_PERDNSETTIGNS_DAPTYP	= "NMIS1|DNdata|PerDNAdmin|S|DefaultAppearNRing";
	public	static final String	PATH_DNDATA_PERDNSETTIGNS_UDN	= "NMIS1|DNdata|PerDNAdmin|S|DNasPubNum";
	public	static final String	PATH_DNDATA_PERDNSETTIGNS_PN	= "NMIS1|DNdata|PerDNAdmin|S|PublicNumber";
	public	static final String	PATH_DNDATA_NEWUSERS= "NMIS1|DNdata|Selection|To|S|NewUsers";
	public	static final String	PATH_DNDATA_NEWUSERSDISPLAY= "NMIS1|DNdata|Selection|To|S|NewUsersDisplay";
	/**
	 * Invoke sits under the RenumberApply branch, while the four range values below sit under S.
	 */
	public	static final String	PATH_RENUM_INVOKE = "NMIS1|RenumberDNs|RenumberApply|Invoke";
	public	static final String	PATH_RENUM_FROM   = "NMIS1|RenumberDNs|S|Renumber_from";
	public	static final String	PATH_RENUM_TO     = "NMIS1|RenumberDNs|S|Renumber_to";
	public	static final String	PATH_NEWDN_START  = "NMIS1|RenumberDNs|S|NewDN_start";
	public	static final String	PATH_NEWDN_END    = "NMIS1|RenumberDNs|S|NewDN_end";
	public	static final String	PATH_PUBLIC_LENGTH= "Services|KSU||TelephonyFeatures|SysProg|NumberLength|ReceivedLenHeading|S1|PublicLength";
	/**
	 * Read from a different root than PATH_PUBLIC_LENGTH above, so the two paths name separate
	 * nodes.
	 */
	public	static final String	PATH_CURRENT_PUBLIC_LENGTH= "NMIS1|GenPage|S|CurrentPublicLength";
	public	static final String	PATH_DNLISTS	  = "Diagnostics|KSU||SplitDNLists";
	/**
	 * These ten initialization paths all share one "...Init|S|" prefix, written out in each
	 * constant.
	 */
	public	static final String	PATH_CP_INITIALIZE 		= "NMIS1|CallPilotInit|S|Initialize";
	public	static final String	PATH_CP_NEWPASSWORD1 	= "NMIS1|CallPilotInit|S|NewPassword1";
	public	static final String	PATH_CP_NEWPASSWORD2 	= "NMIS1|CallPilotInit|S|NewPassword2";
	public	static final String	PATH_CP_ATTENDANTDN 	= "NMIS1|CallPilotInit|S|AttendantDN";
	public	static final String	PATH_CP_UISTYLE 		= "NMIS1|CallPilotInit|S|UIStyle";
	public	static final String	PATH_CP_LANGUAGE 		= "NMIS1|CallPilotInit|S|Language";
	public	static final String	PATH_CP_AA_INITIALIZE 	= "NMIS1|CallPilotInit|S|AA_Initialize";
	public	static final String	PATH_CP_AA_FROMLINE 	= "NMIS1|CallPilotInit|S|AA_FromLine";
	public	static final String	PATH_CP_AA_TOLINE 		= "NMIS1|CallPilotInit|S|AA_ToLine";
	public	static final String	PATH_CP_AA_NUMRINGS 	= "NMIS1|CallPilotInit|S|AA_NumRings";

	//  CallPilot
	public static final int		CP_AA_FIRSTLINE  = 1;   //  First line number
	public static final int		CP_AA_LASTLINE   = 500; //  Last line number
	public static final int		CP_AA_FIRSTRING  = 0;	//  First number of rings
	public static final int		CP_AA_LASTRING   = 12;	//  Last number of rings

	//  NMIS node IDs
	public	static final String	NODE_WildCardInfo = "WildCardInfo";		
	public	static final String	NODE_WildCardState = "WildCardState";	
	public	static final String	WILDCARD_ASSIGNED = "Assigned";			//  Assigned to Wild Card

	//  NMISUtils for LAN, WAN
	public	static final String	LAN = "Resources|LAN";
	public	static final String	LAN_IPAddr = "IPAddr";
	public	static final String	LAN_IPMask = "IPMask";
	public	static final String	WAN = "Resources|WAN";
	public	static final String	WAN_IPAddr = "IPAddr";
	public	static final String	WAN_IPMask = "IPMask";
	public	static final String	WAN_PORT = "IfType";
	public	static final String	WAN_LPROTO = "L2Proto";
	/**
	 * A complete path, not a prefix like LAN and WAN.
	 */
	public	static final String	NEXT_HOP = "Services|WanLinkMgr|PermNailUp|PriNextHop";

	//  Typical wait-for-NMIS times - Set Ups
	public	static final long	TYPICAL_NODE_APPLY_TIME = 220;
	public	static final long	TYPICAL_TELEPHONY_NODE_APPLY_TIME = 750;

	//   Exceptions
	public	static final String	INTERNAL_ERROR = "Internal error.";

	//   Others
	public	static final String	VALUE_ISDN_AND_DECT = "ISDN and DECT";
	/**
	 * The Java system property that places the server's drives under a folder of this machine:
	 * set to a folder F, "C:\\Program Files\\" becomes F/C/Program Files/, with this machine's
	 * separators. Without it the paths stay the Windows ones.
	 */
	public	static final String	SERVER_ROOT_PROPERTY = "server.root";
	/**
	 * Static fields initialize in textual order, and SERVER_ROOT_PROPERTY is a compile-time
	 * constant, so it is usable here. The property is read only at class initialization, so
	 * setting it later leaves these paths unchanged.
	 */
	public	static final String	DIRECTORY_FTMSS_LOG = onThisMachine("E:\\Acme Telecom\\Logs\\Voice Solution\\");
	/**
	 * Each directory ends in a separator, so the ones below are built by plain concatenation. For
	 * example, DIRECTORY_INSTALL is DIRECTORY_UM plus "java\\", two levels under this base. The
	 * log directory above is on another drive and is not built from this base.
	 */
	public	static final String	DIRECTORY_NORTEL_SW = onThisMachine("C:\\Program Files\\Acme Telecom\\");
	/**
	 * The argument is already placed. For example, with server.root "/srv" the base is
	 * "/srv/C/Program Files/Acme Telecom/", whose second character is not ':'. The call then only
	 * turns the appended backslashes into this machine's separator, giving "/srv/C/Program
	 * Files/Acme Telecom/Unified Manager/".
	 */
	public	static final String	DIRECTORY_UM = onThisMachine(DIRECTORY_NORTEL_SW + "Unified Manager\\");
	public	static final String	DIRECTORY_SHARED = onThisMachine(DIRECTORY_NORTEL_SW + "Shared Files\\");
	/**
	 * Built from DIRECTORY_UM after that is placed, so onThisMachine must accept its own output,
	 * which the startsWith check and the ':' test ensure.
	 */
	public	static final String	DIRECTORY_INSTALL = onThisMachine(DIRECTORY_UM + "java\\");
	public	static final String	DIRECTORY_VOICESOLUTION = onThisMachine(DIRECTORY_NORTEL_SW + "Voice Solution\\");
	public	static final String	DIRECTORY_CORE_SW = onThisMachine(DIRECTORY_VOICESOLUTION + "data\\");
	/**
	 * Like the others, ends in a separator, so a file name can be appended directly.
	 */
	public	static final String	DIRECTORY_WIZARD_RESULTS = onThisMachine(DIRECTORY_UM + "WizardResults\\");

	/**
	 * A Windows path of the server as a path of this machine, by the SERVER_ROOT_PROPERTY setting.
	 * A path that is already placed comes back as it is.
	 */
	public static String onThisMachine(String windows_path) {
		// Read on every call; a null or empty value turns the method into a no-op, and the
		// backslashes are kept.
		String root = System.getProperty(SERVER_ROOT_PROPERTY);
		if ((null == root) || (0 == root.length()))
			return windows_path;
		String path = windows_path;
		// Rebases only a drive path, meaning a second character of ':'. The startsWith test keeps
		// a path that already begins with the root from being placed twice when the root itself
		// has a drive letter. Example: root "D:\m" turns "C:\A\" into "D:\m\C\A\"; a second pass
		// sees ':' but matches the "D:\m\" prefix and leaves the path as it is.
		if ((2 <= path.length()) && (':' == path.charAt(1))
				&& !path.startsWith((root + "\\").replace('\\', java.io.File.separatorChar)))
			path = root + "\\" + path.charAt(0) + path.substring(2);
		// Separators are converted last, so the root joined with '\' above also ends up with this
		// machine's separator; with root "/srv", "C:\A\" becomes "/srv/C/A/".
		return path.replace('\\', java.io.File.separatorChar);
	}

	public	static final String	TELEPHONY_NODE_PREFIX = "KSU";
	/**
	 * Includes a trailing space, so a number appended directly reads as "DN 221".
	 */
	public	static final String	DN_PREFIX = "DN ";
	public	static final int		INDEX_FIRST_LINE = 0;
	public	static final int		INDEX_LAST_LINE = 411;
	public	static final int		INDEX_FIRST_PRI_LINE = 210;
	public	static final int		INDEX_LAST_PRI_LINE = 239;
	public	static final int		INDEX_FIRST_TARGET_LINE = 240;
	public	static final int		INDEX_LAST_TARGET_LINE = INDEX_LAST_LINE;
	public	static final int		INDEX_FIRST_SET = 0;
	/**
	 * Sets 0 to 215 make 216 entries.
	 */
	public	static final int		INDEX_LAST_SET = 215;

	//   Addresses
	public	static final String	URL_VOICEMAIL = "/Voicemail-cgi-bin/F983Wui.exe";
	public	static final String	URL_UNIFIEDMANAGER = "/mgmt.html";
	public	static final String	URL_PROGWIZ_HELP = "/WizardHelp/Programming_Wizards_Help.htm";
	public	static final String	URL_TELEPHONY_TIPS = "/Docs/Tips/home.htm";

	//   Tool title
	public	static final String	TOOL_TITLE = "Setup and Management Wizards";

	//   Additional cautions
	public	static final String	MAILBOX_ADD_WARNING = "If you choose to add a CallPilot subscriber mailbox for each of the new users you <B>must</B> ensure that:<UL>" +
		"<LI>the CallPilot voicemail system is initialized (via <A HREF=\"javascript:CallPilotWindow();\">CallPilot Manager</A>); and" +
		"<LI>a keycode for a sufficient number of subscriber mailboxes has been entered (via <A HREF=\"javascript:UnifiedManagerWindow();\">Unified Manager</A>.)<P>";

	//  Static methods
	public static String getDefaultRegion( String country )
	{
		// A null or empty country skips every test and falls through to North America, as does any
		// text matching no known country.
		if ((null != country) && (0 != country.length()))
		{
			// Matching ignores case, so "uk" or "Uk" returns DFLT_REGION_UK. The result is always
			// one of the region constants, never the caller's own spelling.
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_NA      )) return CONST.DFLT_REGION_NA;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_UK      )) return CONST.DFLT_REGION_UK;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_AUSTRALIA)) return CONST.DFLT_REGION_AUSTRALIA;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_CALA    )) return CONST.DFLT_REGION_CALA;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_CARIB   )) return CONST.DFLT_REGION_CARIB;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_DENMARK )) return CONST.DFLT_REGION_DENMARK;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_FRANCE  )) return CONST.DFLT_REGION_FRANCE;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_HOLLAND )) return CONST.DFLT_REGION_HOLLAND;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_SPAIN   )) return CONST.DFLT_REGION_SPAIN;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_GLOBAL  )) return CONST.DFLT_REGION_GLOBAL;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_ITALY   )) return CONST.DFLT_REGION_ITALY;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_EUROPE  )) return CONST.DFLT_REGION_EUROPE;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_GERMANY )) return CONST.DFLT_REGION_GERMANY;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_NORWAY  )) return CONST.DFLT_REGION_NORWAY;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_SWEDEN  )) return CONST.DFLT_REGION_SWEDEN;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_SWITZERLAND  )) return CONST.DFLT_REGION_SWITZERLAND;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_PRC  	 )) return CONST.DFLT_REGION_PRC;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_HK  	 )) return CONST.DFLT_REGION_HK;
			if (0 == country.compareToIgnoreCase( CONST.DFLT_COUNTRY_TAIWAN  )) return CONST.DFLT_REGION_TAIWAN;
		}

		// Fallback for null, empty and unknown input.
		return CONST.DFLT_REGION_NA;		
	}

	public static String getDefaultTimeZone( String region )
	{
		// North America is the starting value, kept when no region matches. There is no null
		// check, so a null region throws NullPointerException on the first compareToIgnoreCase.
		String	defaultTZ = CONST.DFLT_TIME_NA;

		// The first match wins, and matching ignores case. The North America branch assigns the
		// same value as the default, so it only stops the remaining tests; for example, "hong
		// kong" gives DFLT_TIME_HK.
		if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_NA      )) defaultTZ =  CONST.DFLT_TIME_NA;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_UK      )) defaultTZ =  CONST.DFLT_TIME_UK;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_AUSTRALIA)) defaultTZ =  CONST.DFLT_TIME_AUSTRALIA;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_CALA    )) defaultTZ =  CONST.DFLT_TIME_CALA;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_CARIB   )) defaultTZ =  CONST.DFLT_TIME_CARIB;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_DENMARK )) defaultTZ =  CONST.DFLT_TIME_DENMARK;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_FRANCE  )) defaultTZ =  CONST.DFLT_TIME_FRANCE;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_HOLLAND )) defaultTZ =  CONST.DFLT_TIME_HOLLAND;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_SPAIN   )) defaultTZ =  CONST.DFLT_TIME_SPAIN;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_GLOBAL  )) defaultTZ =  CONST.DFLT_TIME_GLOBAL;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_ITALY   )) defaultTZ =  CONST.DFLT_TIME_ITALY;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_EUROPE  )) defaultTZ =  CONST.DFLT_TIME_EUROPE;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_GERMANY )) defaultTZ =  CONST.DFLT_TIME_GERMANY;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_NORWAY  )) defaultTZ =  CONST.DFLT_TIME_NORWAY;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_SWEDEN  )) defaultTZ =  CONST.DFLT_TIME_SWEDEN;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_SWITZERLAND  )) defaultTZ =  CONST.DFLT_TIME_SWITZERLAND;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_PRC  	 )) defaultTZ =  CONST.DFLT_TIME_PRC;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_HK  	 )) defaultTZ =  CONST.DFLT_TIME_HK;
		else if (0 ==region.compareToIgnoreCase( CONST.DFLT_REGION_TAIWAN  )) defaultTZ =  CONST.DFLT_TIME_TAIWAN;
		// Any text that is not a known region, including an empty string, returns the North
		// America zone.
		return defaultTZ;		
	}
}
