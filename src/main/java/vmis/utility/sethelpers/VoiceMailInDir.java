/*
 * Describes the Display in directory setting, a No or Yes choice that defaults to Yes. YES and NO
 * hold the exact text of the choices.
 */
package vmis.utility.sethelpers;

import vmis.ConfigureInfo;

public class VoiceMailInDir
{
	public final static String YES = "Yes";
	public final static String NO = "No";

	public static ConfigureInfo getConfigureInfo()
	{
		ConfigureInfo info = new ConfigureInfo(
			"Display in directory",
			"",
			"rw",
			"",
			"b",
			"i",
			"5",
			NO+"|"+
			YES,
			"VoiceMailInDir",
			"",
			"",
			""
		);

		return info;
	}

	public static String getDefault()
	{
		return YES;
	}

}
