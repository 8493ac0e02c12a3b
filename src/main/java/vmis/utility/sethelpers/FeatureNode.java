/*
 * Loads feature definitions from a configuration file into static tables on first use, then
 * answers lookups from those tables. readFeature parses each line into a feature name and up to
 * five attributes, one table per attribute, and collects the names into a '|'-separated list.
 * getNameConfigInfo and getFeatureValue start the load. All callers share the tables.
 */
package vmis.utility.sethelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import vmis.base.CONST;

/**
 *  <B><code>FeatureNode</code></B> reads the feature definitions from the
 *  feature config file.
 *
 *
 */
public class FeatureNode
{
    static String conf = CONST.onThisMachine("D:\\Data Files\\Acme Telecom\\VoIP Gateway\\FeatureIndex.cfg");

    // Number of times the feature config file has been read
    static int num_called = 0;

    // Keep the name configuration Information as Global Variable.
    static String nameOpts = "";

    //Hash tables to hold code, index, toggle, label and call type.
    static Hashtable htFeature;

    /**
     * Each of these maps a feature name to the text of one field. htFeature holds them under the
     * keys Code, Index, Label, Toggle and CallType.
     */
    static Hashtable htCode;
    static Hashtable htIndex;
    static Hashtable htLabel;
    static Hashtable htToggle;
    static Hashtable htCallType;


    /**
     * If the file is absent, it only counts the call, so nameOpts stays empty and htFeature stays
     * null. num_called rises only on success, so after an IOException the next lookup tries the
     * read again.
     */
    public static void readFeature() throws IOException
    {
         try
        {
            File lfile = new File(conf);
            if (lfile.exists())
            {
                // Tables that already hold entries are kept, so a repeated read merges into them
                // and overwrites values for names it sees again.
                if (htCode == null || htCode.isEmpty())
                {
                    htCode = new Hashtable();
                }
                if (htLabel == null || htLabel.isEmpty())
                {
                    htLabel = new Hashtable();
                }
                if (htIndex == null || htIndex.isEmpty())
                {
                    htIndex = new Hashtable();
                }
                if (htToggle == null || htToggle.isEmpty())
                {
                    htToggle = new Hashtable();
                }
                if (htCallType == null || htCallType.isEmpty())
                {
                    htCallType = new Hashtable();
                }

                FileReader fr = new FileReader(lfile);
                BufferedReader br = new BufferedReader(fr);
                String cLine, value;

                while (true)
                {
                    cLine = br.readLine();
                    if (cLine == null)
                    {
                        break;
                    }
                    cLine = cLine.trim();
                    // Blank lines and lines starting with ';' are skipped.
                    if (cLine.length() == 0
                        || cLine.substring(0, 1).equals(";"))
                    {
                        continue;
                    }

                    int mynum = 0;
                    String feat_opt = "";
                    StringTokenizer st = new StringTokenizer(
                        cLine,
                        ";");
                    // Text after the first ';' is ignored.
                    String first = st.nextToken().trim();

                    // the part before ';' is a comma-separated list of feature fields
                    st = new StringTokenizer(first, ",");
                    while (st.hasMoreTokens())
                    {
                        mynum++;
                         value = new String(st.nextToken().trim());

                        // Fields: 1 name (the key for the rest), 2 label, 3 index, 4 code, 5
                        // toggle, 6 call type. Extra fields are ignored, and a missing field
                        // leaves no entry. Example: 'Park,Call park,12,*74' stores 'Call park',
                        // '12' and '*74' under 'Park' and appends 'Park|'.
                        if (mynum == 1)
                        {
                            feat_opt = value;
                            // A name repeated in the file appears twice in this list, while the
                            // tables keep the later values.
                            nameOpts += value + "|";
                        }
                        else if (mynum == 2)
                        {
                            htLabel.put(feat_opt, value);
                        }
                        else if (mynum == 3)
                        {
                            htIndex.put(feat_opt, value);
                        }
                        else if (mynum == 4)
                        {
                            htCode.put(feat_opt, value);
                        }
                        else if (mynum == 5)
                        {
                            htToggle.put(feat_opt, value);
                        }
                        else if (mynum == 6)
                        {
                            htCallType.put(feat_opt, value);
                        }
                    }
                }
                fr.close();
                // Drops the trailing '|', so 'A|B|' becomes 'A|B'.
                nameOpts = nameOpts.substring(0, nameOpts.length() - 1);
                if (htFeature == null || htFeature.isEmpty())
                {
                    htFeature = new Hashtable();
                    htFeature.put(new String("Code"), htCode);
                    htFeature.put(new String("Index"), htIndex);
                    htFeature.put(new String("Label"), htLabel);
                    htFeature.put(new String("Toggle"), htToggle);
                    htFeature.put(new String("CallType"), htCallType);
                }
            }
            num_called++;
        }
        catch (IOException ioe)
        {
            throw ioe;
        }
    }


    /**
     *  The function <code>getNameConfigInfo</code> gets all the feature names in
     *  the array in TMA selection format.
     *
     *  @return  a String contains all feature names in one line separated by |
     *
     */
   public static String getNameConfigInfo()
    {
       // Reads the file only when no read has yet succeeded. A read error is printed, and the list
       // as it stands is returned.
       if (num_called <=0){
           try{
              readFeature();
            }
            catch (IOException ioe) {
                (ioe).printStackTrace();
            }
       }
        return nameOpts;
    }


    /**
     *  The function <code>getFeatureValue</code> gets the value of the option
     *  passed in the parameters.
     *
     *
     *
     */
    public static String getFeatureValue(String option, String key)
    {
      if (num_called <=0){
           try{
              readFeature();
            }
            catch (IOException ioe) {
               (ioe).printStackTrace();
            }
       }

        // Null when no file has been loaded.
        if (htFeature == null)
        {
            return null;
        }
        // option picks the attribute table and key is the feature name. With the example above,
        // ('Code', 'Park') returns '*74'.
        Hashtable ht = (Hashtable) htFeature.get(option);
        String value = (String)ht.get(key); // string value
        return value;
    }


}
//END FeatureNode
