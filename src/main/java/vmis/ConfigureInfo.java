/*
 * Holds one configuration entry as a fixed 12-slot string array indexed by the constants below,
 * the same row layout AMISplaceholder sends in setData and reads back in getData. The constructors
 * fill the slots from an array, from twelve arguments, from another entry or with empty strings,
 * and get and set check the index range. The predicates classify the entry by comparing the
 * display-type, data-type and config-type slots with the short codes defined here, mostly as exact
 * case-insensitive matches.
 */
package vmis;

import java.io.Serializable;

import vmis.nodes.VMISbasenode;

public class ConfigureInfo implements Serializable{

    // Indices
    public final static int SCALAR_LABEL 				= 0;
    public final static int SCALAR_VALUE 				= 1;
    public final static int CONFIG_TYPE 				= 2; //readable, writeable
    public final static int DEFAULT 					= 3; // selected default
    public final static int DISPLAY_TYPE 				= 4; // textarea, dropdown, radio
    public final static int DATA_TYPE 					= 5; // string, integer, ip-address
    public final static int DATA_SIZE 					= 6;
    public final static int VALID_DATA 					= 7; // options to choose from
    public final static int REF_1 						= 8; // key-name
    public final static int REF_2 						= 9; // key-name or key-value
    public final static int ACTION_MSG 					= 10;
    public final static int PROGRESS_MSG 				= 11;
    /**
     * Every array handed to the array constructor needs at least this many entries;
     * AMISplaceholder builds its rows as String[1][12] to match.
     */
    public final static int SLOTS 						= 12; // size of array

    // Display Type String
    public final static String DT_B						= "b"; // for dropdown list
    public final static String DT_BM 					= "bm"; // for multi dropdown
    public final static String DT_D						= "d";
    public final static String DT_R						= "r";
    public final static String DT_C						= "c"; // for Textbox with DropDown
    public final static String DT_T						= "t"; // for Textarea

    // Data Type
    public final static String DATA_A					= "a"; // IP Address
    public final static String DATA_S                   = "s";
    public final static String DATA_P					= "p"; // masked character, for password
    public final static String DATA_I					= "i"; // integer


    // Configure Type
    public final static String CT_READONLY				= "r";
    public final static String CT_READWRITE				= "rw";


    // Internal array
    protected String[] data = new String[SLOTS];


    // Return tokenizedOptions string
    public String[] getTokenizedOptions(){
        // The options are parsed from the VALID_DATA slot by VMISbasenode.toPathArray.
        return VMISbasenode.toPathArray(data[ConfigureInfo.VALID_DATA]);
    }//getTokenizedOptions

    // Return data Size, or -1 if it is not a number
    public int getDataSize(){
        int retval = -1;
        try{
            // Example: 16 gives 16, while an empty slot, " 16", x or a null slot give -1, since
            // parseInt throws NumberFormatException for each.
            retval = Integer.parseInt(data[ConfigureInfo.DATA_SIZE]);
        } catch ( NumberFormatException nfe ){ /*ignore and return -1 below*/ }
        return retval;
    }//getDataSize
    public void setDataSize(final int dataSize){
        // Stored as decimal text, so getDataSize returns the same number, e.g. 32 is stored as
        // "32".
        data[ConfigureInfo.DATA_SIZE] = ("" + dataSize);
    }


    // Return Label string
    public String getLabel(){
        return data[ConfigureInfo.SCALAR_LABEL];
    }//getLabel

    // Return value string
    public String getValue(){
        return data[ConfigureInfo.SCALAR_VALUE];
    }//getValue

    // Is Text box or not
    public boolean isTextBox(){
        // compareToIgnoreCase throws NullPointerException on a null slot, so this and the
        // exact-match predicates below need their slot set; T and t both match.
        return ( DT_T.compareToIgnoreCase( data[ConfigureInfo.DISPLAY_TYPE] ) == 0 );
    }//isTextBox

	public boolean isPassword() {
		return ( DATA_P.compareToIgnoreCase( data[ConfigureInfo.DATA_TYPE] ) == 0 );
	}//end isPassword

	public boolean isString(){
		return ( DATA_S.compareToIgnoreCase( data[ConfigureInfo.DATA_TYPE] ) == 0 );
	}//end isString


    public boolean isIPAddress() {
        // Unlike the exact checks, this is a prefix match after lower-casing, so a and A2 both
        // count as IP addresses.
        return data[ConfigureInfo.DATA_TYPE].toLowerCase().startsWith(ConfigureInfo.DATA_A.toLowerCase());
    }//end isIPAddress


    // Is Read Only or not
    public boolean isReadOnly(){
        // Only r, in any case, is read-only; rw and any other code are not.
        return ( CT_READONLY.compareToIgnoreCase( data[ConfigureInfo.CONFIG_TYPE] ) == 0 );
    }//isReadOnly

    // isOptionList
    public boolean isOptionList(){
        // True for the display codes b, bm, d, r and c; t and unknown codes are not option lists.
        return ( ( DT_B.compareToIgnoreCase( data[ConfigureInfo.DISPLAY_TYPE] ) == 0 )    ||
             ( DT_BM.compareToIgnoreCase( data[ConfigureInfo.DISPLAY_TYPE] ) == 0 )   ||
             ( DT_D.compareToIgnoreCase( data[ConfigureInfo.DISPLAY_TYPE] ) == 0 )    ||
             ( DT_R.compareToIgnoreCase( data[ConfigureInfo.DISPLAY_TYPE] ) == 0 )    ||
             ( DT_C.compareToIgnoreCase( data[ConfigureInfo.DISPLAY_TYPE] ) == 0 ) );
    }//isOptionList

    // isMultiSelect Option List
    public boolean isMultiSelectOptionList(){
        return ( ( DT_BM.compareToIgnoreCase( data[ConfigureInfo.DISPLAY_TYPE] ) == 0 ) );
    }//isMultiSelectOptionList

    /**
     * Null slots print as null.
     */
    public String toString(){
      String retVal = "";
      retVal += "\nLabel        : " + data[ConfigureInfo.SCALAR_LABEL];
      retVal += "\nValue        : " + data[ConfigureInfo.SCALAR_VALUE];
      retVal += "\nConfig Type  : " + data[ConfigureInfo.CONFIG_TYPE];
      retVal += "\nDefault      : " + data[ConfigureInfo.DEFAULT];
      retVal += "\nDisplay Type : " + data[ConfigureInfo.DISPLAY_TYPE];
      retVal += "\nData Type    : " + data[ConfigureInfo.DATA_TYPE];
      retVal += "\nData Size    : " + data[ConfigureInfo.DATA_SIZE];
      retVal += "\nValid Data   : " + data[ConfigureInfo.VALID_DATA];
      retVal += "\nRef 1        : " + data[ConfigureInfo.REF_1];
      retVal += "\nRef 2        : " + data[ConfigureInfo.REF_2];
      retVal += "\nAction Msg   : " + data[ConfigureInfo.ACTION_MSG];
      retVal += "\nProgress Msg : " + data[ConfigureInfo.PROGRESS_MSG];
      retVal += "\n";
      return retVal;
    }//toString


    // Constructor taking entire array
    public ConfigureInfo( String[] arr ) {

      // Copies references from the first 12 entries; a shorter array throws
      // ArrayIndexOutOfBoundsException, extra entries are ignored, and the caller's array itself
      // is not kept.
      for(int i=0; i<ConfigureInfo.SLOTS; i++){
         data[i] = arr[i];
      }//for

    }//constructor String[]


    // Constructor taking literal data points
    public ConfigureInfo( String lbl, String val, String cType, String def,
                          String dispType, String dataType, String dataSize,
                          String validData, String ref1, String ref2,
                          String actionMsg, String progressMsg ) {

      data[ConfigureInfo.SCALAR_LABEL]		= lbl;
      data[ConfigureInfo.SCALAR_VALUE]  	= val;
      data[ConfigureInfo.CONFIG_TYPE] 		= cType;
      data[ConfigureInfo.DEFAULT]			= def;
      data[ConfigureInfo.DISPLAY_TYPE]      = dispType;
      data[ConfigureInfo.DATA_TYPE]         = dataType;
      data[ConfigureInfo.DATA_SIZE]         = dataSize;
      data[ConfigureInfo.VALID_DATA]        = validData;
      data[ConfigureInfo.REF_1]             = ref1;
      data[ConfigureInfo.REF_2] 			= ref2;
      data[ConfigureInfo.ACTION_MSG]        = actionMsg;
      data[ConfigureInfo.PROGRESS_MSG]      = progressMsg;

    }//constructor literal data points


    //copy constructor
    public ConfigureInfo( final ConfigureInfo source ){
        // A null source leaves all 12 slots null, not empty strings as the no-argument constructor
        // gives.
        if ( null != source){
            for( int i = 0 ; i < ConfigureInfo.SLOTS; i++ ){
                this.data[i] = source.data[i];
            }//for
        }//if
    }//constructor copy!


    // Constructor taking no data
    public ConfigureInfo() {
      for(int i=0; i<ConfigureInfo.SLOTS; i++){
         data[i] = "";
      }
    }//constructor
    // General Option return function
    public String get(int index){
      String val = "";
      // Out-of-range indexes, e.g. 12 or -1, return an empty string instead of throwing.
      if ( ( SLOTS > index) && ( 0 <= index) )
         val = data[index];
      return val;
    }
    public void set(int index, String val) {
      // Out-of-range indexes are ignored without error.
      if ( ( SLOTS > index) && ( 0 <= index) )
      data[index] = val;
    }//set

}
