/*
 * Holds static lookup tables of core software loads and of the region, mobility and carrier
 * combinations each load supports, and answers queries over them. Creating an instance, or
 * deserializing one, runs an external version tool for each load and renames entries in both
 * tables to the version it reports, so names returned later depend on that tool's output. Queries
 * match case-insensitively, and a null criterion matches any value. The same tool is also run on
 * demand to decide whether an upload is needed and which load the MSC currently holds.
 */
package vmis.nodes.specialized.NMIS1__path.CoreSW__path.Upload__path;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import vmis.base.CONST;
import vmis.exceptions.VMISException;
import vmis.nodes.VMISbasenode;
import vmis.utility.errorlogger.EL;

public class CoreSWMatrix implements Serializable
{
	public static void main(String argv[])
	{
	}
	/**
	 * Prints the title, then each element on its own line after an arrow, or a single no-elements
	 * line when the array is null or empty, then a blank line.
	 */
	private static void print_array(String title, String contents[])
	{
		System.out.println(title);
		if (null == contents || 0 == contents.length)
			System.out.println(" --> no elements");
		else
			for(int i=0 ; i<contents.length ; i++)
				System.out.println(" --> "+contents[i]);
		System.out.println("");
	}
	private static CoreSWMatrix singleton_instance = null;
	/**
	 * Creates the instance on the first call and returns that same object on later calls; its
	 * constructor has already refreshed the static tables.
	 */
	public static CoreSWMatrix getInstance()
	{
		if (null == singleton_instance)
			singleton_instance = new CoreSWMatrix();
		return singleton_instance;
	}
	protected CoreSWMatrix()
	{
		getCoreSWVersions();
	}
	/**
	 * Renames every CORE_SW_INFO entry, and its CORE_SW_MATRIX rows, to the upload version the
	 * tool reports for its data file. If the tool fails, the entry keeps its current name. After
	 * this runs, names in both tables are version strings wherever the tool succeeded. It runs on each
	 * construction and on deserialization.
	 */
	private static void getCoreSWVersions()
	{
		String uploadVersion[] = new String[1];
		String MSCVersion[] = new String[1];
		for(int i=0 ; i<CORE_SW_INFO.length ; i++)
		{
			runKSUVersion(CORE_SW_INFO[i][CS_INFO_DATF_ROW],uploadVersion,MSCVersion);
			if (!UNKNOWN_VERSION.equals(uploadVersion[0]))
				updateCoreSWName(CORE_SW_INFO[i][CS_INFO_NAME_ROW],uploadVersion[0]);
		}
	}
	/**
	 * Matching is case-insensitive. Only the first CORE_SW_INFO entry with the old name is
	 * renamed, because setting i to the length ends that loop. Every CORE_SW_MATRIX row with that
	 * name is renamed, so the matrix keeps pointing at the renamed entry.
	 */
	private static void updateCoreSWName(String oldName, String newName)
	{
		for(int i=0 ; i<CORE_SW_INFO.length ; i++)
			if (0 == CORE_SW_INFO[i][CS_INFO_NAME_ROW].compareToIgnoreCase(oldName))
			{
				CORE_SW_INFO[i][CS_INFO_NAME_ROW] = newName;
				i = CORE_SW_INFO.length;
			}
		for(int i=0 ; i<CORE_SW_MATRIX.length ; i++)
			if (0 == CORE_SW_MATRIX[i][CS_MATRIX_SWNAME_ROW].compareToIgnoreCase(oldName))
				CORE_SW_MATRIX[i][CS_MATRIX_SWNAME_ROW] = newName;
	}
	
	/**
	 * Each entry holds, by index, a load name, a two-character code, its data file and its upload
	 * file. Names are overwritten at run time by the version rename, because final fixes only the
	 * array reference and not its contents.
	 */
	public static final String CORE_SW_INFO[][] = new String[][] {
		{"NA Etiq T1","BQ","Edge_etq.dat", "etiquette.bat" },
		{"NA CT2+ T1","BI","Edge_ct2p.dat","ct2plus.bat"    },
		{"Europe DECT E1","Az","Edge_e1.dat","e1.bat"       },
		{"Global DECT E1","Bo","Edge_e1gl.dat","E1gl.bat"   },
		{"Global CT2P E1","Ay","Edge_e1cl.dat","E1Cala.bat" }
	};
	/**
	 * These are indices within a CORE_SW_INFO entry, not row numbers.
	 */
	private static final int CS_INFO_NAME_ROW = 0;
	private static final int CS_INFO_CODE_ROW = 1;
	private static final int CS_INFO_DATF_ROW = 2;
	private static final int CS_INFO_UPLF_ROW = 3;
	
	private static final int CS_INFO_NAE_COL  = 0;
	private static final int CS_INFO_NAC_COL  = 1;
	private static final int CS_INFO_EUD_COL  = 2;
	private static final int CS_INFO_GLD_COL  = 3;
	private static final int CS_INFO_GLC_COL  = 4;
	/**
	 * Each row gives a region, mobility and carrier, and the load that serves them. The name
	 * column starts as a copy of the CORE_SW_INFO names, so it must be renamed together with them
	 * for lookups by name to keep working.
	 */
	private static final String CORE_SW_MATRIX[][] = new String[][] {
		{"North America","Etiquette","T1",CORE_SW_INFO[0][0]},
		{"Carib"        ,"Etiquette","T1",CORE_SW_INFO[0][0]},
		{"Taiwan"       ,"DECT"     ,"T1",CORE_SW_INFO[0][0]},
		{"Taiwan"       ,"Etiquette","T1",CORE_SW_INFO[0][0]},
		{"Hong Kong"    ,"DECT"     ,"T1",CORE_SW_INFO[0][0]},
		{"Hong Kong"    ,"Etiquette","T1",CORE_SW_INFO[0][0]},
		{"North America","CT2+"     ,"T1",CORE_SW_INFO[1][0]},
		{"Carib"        ,"CT2+"     ,"T1",CORE_SW_INFO[1][0]},
		{"Taiwan"       ,"CT2+"     ,"T1",CORE_SW_INFO[1][0]},
		{"Hong Kong"    ,"CT2+"     ,"T1",CORE_SW_INFO[1][0]},
		{"UK"           ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Europe"       ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Sweden"       ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Denmark"      ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Holland"      ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Norway"       ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Italy"        ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Germany"      ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Spain"        ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Switzerland"  ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"France"       ,"DECT"     ,"E1",CORE_SW_INFO[2][0]},
		{"Australia"    ,"DECT"     ,"E1",CORE_SW_INFO[3][0]},
		{"Global"       ,"DECT"     ,"E1",CORE_SW_INFO[3][0]},
		{"PRC"          ,"Etiquette","E1",CORE_SW_INFO[3][0]},
		{"CALA"         ,"CT2+"     ,"E1",CORE_SW_INFO[4][0]},
		{"PRC"          ,"CT2+"     ,"E1",CORE_SW_INFO[4][0]}

	};
	
	
	/**
	 * Indices within a CORE_SW_MATRIX row. Region, mobility and carrier are 0 to 2, and
	 * getSupportedConfiguration relies on this with its own local indices.
	 */
	private static final int CS_MATRIX_REGION_ROW  = 0;
	private static final int CS_MATRIX_MOBILITY_ROW= 1;
	private static final int CS_MATRIX_CARRIER_ROW = 2;
	private static final int CS_MATRIX_SWNAME_ROW  = 3;

	public static final String TO_BE_UPLOADED = "to be uploaded is ";
	public static final String ON_THE_MSC     = "on the MSC is ";
	public static final String UNKNOWN_VERSION= "Unknown Version";
	public static final String KSU_VERSION_EXE= "ksuversion.exe";
	/**
	 * This is the only environment entry passed to the tool process, so the child gets no other
	 * variables from this process.
	 */
	public static final String KSU_VERSION_EXE_PATH = "PATH=%PATH%;"+CONST.DIRECTORY_SHARED+";C:\\winnt\\system32;C:\\winnt;"+CONST.DIRECTORY_UM;

	/**
	 * Runs the version tool on a data file in the core SW directory and fills element 0 of each
	 * output array, which start as UNKNOWN_VERSION. Returns the tool's exit code, or -3 if it
	 * times out, fails to start or anything else throws, since every exception is logged and
	 * swallowed.
	 */
	private static int runKSUVersion(String fileName,String versionUpload[],String versionMSC[])
	{
		int returnCode = -3;
		versionMSC[0] = versionUpload[0] = UNKNOWN_VERSION;
		if (null == fileName || 0 == fileName.length())
			fileName = CONST.DIRECTORY_VOICESOLUTION+KSU_VERSION_EXE;
		try {
			Runtime runtime = Runtime.getRuntime();
			String[] command = new String[2];
			command[0] = CONST.DIRECTORY_VOICESOLUTION+KSU_VERSION_EXE;
			command[1] = CONST.DIRECTORY_CORE_SW+fileName;
			String envp[] = new String[1];
			envp[0] = KSU_VERSION_EXE_PATH;
			Process process = runtime.exec(command,envp);
			// Wait for the output to be touched
			InputStream inStream = process.getInputStream();
			// Polls for output every 250 ms. Because time_out is pre-incremented against 16, there
			// are at most 15 sleeps, about 3.75 seconds, before the process is destroyed.
			boolean processFinished = (0 < inStream.available());
			int time_out = 0;
			while (!processFinished && ++time_out < 16)
			{
				Thread.sleep(250);
				processFinished = (0 < inStream.available());
			}
			if (!processFinished)
			{
				process.destroy();
				throw new VMISException("Abnormal execution of: "+command[0]);
			}
			// Output is taken from a single read of at most 2048 bytes. The string is built from
			// the whole buffer, so any unused bytes follow the text.
			byte[] byte_array = new byte[2048];
			int bytes_read = inStream.read(byte_array);
			if (0 < bytes_read)
			{
				String ksu_version = new String(byte_array);
				if (-1 != ksu_version.indexOf(ON_THE_MSC))
				{
					// Each version is the seven characters right after its marker, taken whatever
					// they are, spaces included.
					int start = ksu_version.indexOf(ON_THE_MSC) + ON_THE_MSC.length();
					versionMSC[0] = ksu_version.substring(start,start+7);
				} else
					EL.getInstance().log("KSUVersion error: "+ksu_version);
				if (-1 != ksu_version.indexOf(TO_BE_UPLOADED))
				{
					int start = ksu_version.indexOf(TO_BE_UPLOADED) + TO_BE_UPLOADED.length();
					versionUpload[0] = ksu_version.substring(start,start+7);
					// An upload version that starts with a space and a dot counts as no version.
					if (versionUpload[0].startsWith(" ."))
						versionUpload[0] = UNKNOWN_VERSION;
				}
			}
			// Allows up to five one-second waits for exit, because exitValue below requires a
			// terminated process.
			int wait = 5;
			while (!VMISbasenode.processTerminated(process) && 0 < wait--)
				try { Thread.sleep(1000); } catch (Exception ie) {};
			if (!VMISbasenode.processTerminated(process))
			{
				process.destroy();
				throw new VMISException("Abnormal execution of: "+command[0]);
			}
			returnCode = process.exitValue();
		} catch (Exception e) {
			EL.getInstance().log(e);
		}
		return returnCode;
	}
	public String[] getCoreSWNames()
	{		
		String names[] = new String[CORE_SW_INFO.length];
		for(int i=0 ; i<CORE_SW_INFO.length ; i++)
			names[i] = CORE_SW_INFO[i][CS_INFO_NAME_ROW];
		return names;
	}
	
	/**
	 * Keeps matrix order and drops duplicate names. For example, with region Taiwan, a null
	 * mobility and carrier T1, the Taiwan rows for DECT, Etiquette and CT2+ all match, giving the
	 * first load's name and then the second's.
	 */
	public String[] getSupportingCoreSW(String region, String mobility, String carrier)
	{
		List listOfCS = new Vector();
		for(int config=0 ; config<CORE_SW_MATRIX.length ; config++)
			if (    isSupportedOrNotNeeded(CORE_SW_MATRIX[config][CS_MATRIX_REGION_ROW]  ,region  )
			     && isSupportedOrNotNeeded(CORE_SW_MATRIX[config][CS_MATRIX_MOBILITY_ROW],mobility)
			     && isSupportedOrNotNeeded(CORE_SW_MATRIX[config][CS_MATRIX_CARRIER_ROW] ,carrier ))
				if (!listOfCS.contains(CORE_SW_MATRIX[config][CS_MATRIX_SWNAME_ROW]))
					listOfCS.add(CORE_SW_MATRIX[config][CS_MATRIX_SWNAME_ROW]);
		return (String[]) listOfCS.toArray(new String[0]);
	}
	
	/**
	 * Returns true when the name has no data file, or when the tool exits with anything other than
	 * 0, including -3 on failure.
	 */
	public static boolean isUploadRequired(String SWName)
	{
		String uploadVersion[] = new String[1];
		String MSCVersion[] = new String[1];
		
		String fileName = getDATFile(SWName);
		// getDATFile signals an unknown name by returning UNKNOWN_VERSION.
		if (0 == UNKNOWN_VERSION.compareToIgnoreCase(fileName))
			return true;
		return 0 != runKSUVersion(fileName,uploadVersion,MSCVersion);
	}
	public String getDefaultRegion(String coreSW) throws VMISException
	{
		return getDefaultSetting(coreSW,CS_MATRIX_REGION_ROW);
	}
	/**
	 * config is both input and output: its three entries are region, mobility and carrier, with
	 * null meaning any. On the first matching row for the load, all three are overwritten with
	 * that row's values and true is returned. Otherwise config is left as it was and false is
	 * returned.
	 */
	public boolean getSupportedConfiguration(String coreSW,String config[])
	   throws VMISException
	{
		boolean supported=false;
		final int region   = 0;
		final int mobility = 1;
		final int carrier  = 2;
		if (3 != config.length)
			throw new VMISException("The 'configuration' parameter must have three elements (Region, Mobility, & Carrier.)");
		for(int i=0 ; i<CORE_SW_MATRIX.length ; i++)
		{
			if ( 0 == coreSW.compareToIgnoreCase(CORE_SW_MATRIX[i][CS_MATRIX_SWNAME_ROW]) &&
			     ( null == config[region  ] || 0 == CORE_SW_MATRIX[i][region  ].compareToIgnoreCase(config[region  ]) ) &&
			     ( null == config[mobility] || 0 == CORE_SW_MATRIX[i][mobility].compareToIgnoreCase(config[mobility]) ) &&
			     ( null == config[carrier ] || 0 == CORE_SW_MATRIX[i][carrier ].compareToIgnoreCase(config[carrier ]) )
				  )
			{
				config[region  ] = CORE_SW_MATRIX[i][region  ];
				config[mobility] = CORE_SW_MATRIX[i][mobility];
				config[carrier ] = CORE_SW_MATRIX[i][carrier ];
				return true;
			}
		}
		
		return supported;
	}
	public String getDefaultMobility(String coreSW) throws VMISException
	{
		return getDefaultSetting(coreSW,CS_MATRIX_MOBILITY_ROW);
	}
	public String getDefaultCarrier(String coreSW) throws VMISException
	{
		return getDefaultSetting(coreSW,CS_MATRIX_CARRIER_ROW);
	}
	/**
	 * Returns the given column of the first matrix row for the load, so the third load's defaults
	 * are UK, DECT and E1. Throws when no row names the load.
	 */
	private String getDefaultSetting(String coreSW,int setting_row) throws VMISException
	{
		for(int i=0 ; i<CORE_SW_MATRIX.length ; i++)
		{
			if (0 == coreSW.compareToIgnoreCase(CORE_SW_MATRIX[i][CS_MATRIX_SWNAME_ROW]))
			{
				return CORE_SW_MATRIX[i][setting_row];
			}
		}
		
		throw new VMISException("Failed to get a default setting (index: "+setting_row+") for core SW load: "+coreSW+".");
	}
	
	/**
	 * Case-insensitive lookup by load name; an unknown name yields UNKNOWN_VERSION rather than
	 * null.
	 */
	public static String getDATFile(String SWName)
	{
		for(int i=0 ; i<CORE_SW_INFO.length ; i++)
			if (0 == SWName.compareToIgnoreCase(CORE_SW_INFO[i][CS_INFO_NAME_ROW]))
				return CORE_SW_INFO[i][CS_INFO_DATF_ROW];
		return UNKNOWN_VERSION;
	}
	/**
	 * Same lookup as getDATFile, but returns the upload file column.
	 */
	public static String getUploadFile(String SWName)
	{
		for(int i=0 ; i<CORE_SW_INFO.length ; i++)
			if (0 == SWName.compareToIgnoreCase(CORE_SW_INFO[i][CS_INFO_NAME_ROW]))
				return CORE_SW_INFO[i][CS_INFO_UPLF_ROW];
		return UNKNOWN_VERSION;
	}
	
	private boolean isSupportedOrNotNeeded(String supported,String asked)
	{
		return (null == asked || 0 == supported.compareToIgnoreCase(asked));
	}
	
	/**
	 * Asks the tool about the first load's data file, then returns the first load whose name has
	 * the same two characters at positions 2 and 3 as the MSC version; with no match, the first
	 * load is returned. If the tool fails, the MSC version stays Unknown Version and kn is the
	 * text compared.
	 */
	public static String getDefaultCoreSWLoad()
	{
		String uploadVersion[] = new String[1];
		String MSCVersion[] = new String[1];
		runKSUVersion(getDATFile(CORE_SW_INFO[0][CS_INFO_NAME_ROW]),uploadVersion,MSCVersion);
		String match = MSCVersion[0].substring(2, 4);
		
		int index = 0;
		for(int i=0 ; i<CORE_SW_INFO.length ; i++)
		{
			String sw = CORE_SW_INFO[i][CS_INFO_NAME_ROW].substring(2, 4);
			if (null != sw)
				if (0 == sw.compareToIgnoreCase(match))
				{
					index = i;
					i = CORE_SW_INFO.length;
				}
		}
		return CORE_SW_INFO[index][CS_INFO_NAME_ROW];
		
	}

	// Custom serialization: no state is written.
	private void writeObject(ObjectOutputStream in) throws IOException
	{
	}

	// Custom deserialization: the core SW versions are queried again.
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		getCoreSWVersions();
	}
}
