package vmis.base;

//
//  Some of HTML constants
//
public class HTML
{
	//  HTML colours
	//  Base
	public static final String COLOUR_WHITE = "#FFFFFF";

	//  Base light blue colour
	public static final String	COLOUR_LBLUE = "#D0E0FF";
}
