package melnedex;

import vmis.exceptions.VMISException;

/**
 * This interface provides the command line access to a AggregationEngine object
 */
public interface CmdLineMelneDex
{
     /**
      *Sets raw value.
      *<P>Use canonical path to specify location to set value.
      *@param path_str   String representing which system location to set
      *@param value      String representing what to set location to
      *@throws VMISException  if setting location fails for any reason
      */
   public void SetValue( String path_str,  String value)
   throws VMISException;
   
     /**
      * Sets way to find the location to place the value
      * @param path     Path to where to place the value
      * @param value    String representing the value to place in location
      * @throws VMISException		if setting location fails for any reason
      */
   public void SetValue ( String[] path, String value )
   throws VMISException;

     /**
      * Gets the available options for a given location in the system.
      * <P>Use canonical form for the path value.  If there are no options
      * then the return String array will be null.
      * @param path_str    what system location to gather data from
      * @return array of the possible values for the inputted path
      * @throws VMISException if there is a problem accessing the system
      */
   public String[] GetOptions (String path_str)
   throws VMISException;
   
     /**
      * Gets the available options for a given location in the system.
      * <P>Use table for the path value.  If there are no options then
      * the return String array will be null.
      * @param path        Path to where the list of options are stored
      * @return  array of the possible values for the inputted path
      * @throws VMISException if there is a problem accessing the system
      */
   public String[] GetOptions ( String[] path )
   throws VMISException;
   
    /**
     * Applies the changes made to the instance
     * @return  location to follow for the apply of the instance
     * @throws VMISException if there is a problem accessing the system
     */
   public String Apply() 
   throws VMISException;
}
