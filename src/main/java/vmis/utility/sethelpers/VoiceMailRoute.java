/*
 * Describes the voice mail Outdial type setting, which offers Pool, Line, Route or None and
 * defaults to None. It also reads the stored type for the voice mail line and pool settings, which
 * decide their visibility from it.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;
import vmis.VMIS;
import vmis.exceptions.VMISException;

public class VoiceMailRoute
{
	public final static String POOL = "Pool";
	public final static String LINE = "Line";
	public final static String ROUTE = "Route";
	public final static String NONE = "None";

	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Outdial type",
			"",
			"rw",
			"",
			"b",
			"i",
			"10",
			POOL+"|"+
			LINE+"|"+
			ROUTE+"|"+
			NONE,
			"VoiceMailRoute",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return NONE;
	}

	/**
	 * Overwrites the last element of the caller's path with VoiceMailRoute and reads the stored
	 * value there. A null result or any exception, such as an empty or null path, yields None, so
	 * the result is never null.
	 */
	public static String getRouteType(VMIS vmis, String[] path) throws VMISException
	{
		String val = getDefault();
		try
		{
			path[path.length-1] = "VoiceMailRoute";
			val = vmis.VMIS_GetValue(path, "GenDataNode");
			if( null == val )
				val = getDefault();
		}
		catch(Exception ex)
		{
			// ignored
		}
		return val;
	}


}
