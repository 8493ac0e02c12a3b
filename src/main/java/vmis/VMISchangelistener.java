/*
 * Callback registered on a node through VMIS_AddChangeListener, receiving the VMIS, path and type.
 */
package vmis;

public interface VMISchangelistener 
{
    boolean changeNotify(VMIS current_vmis, String[] changed_path, String changed_type);
}
