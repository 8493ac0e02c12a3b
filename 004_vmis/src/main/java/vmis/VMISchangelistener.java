package vmis;

/**
 * Registered on a node through VMIS_AddChangeListener.
 */
public interface VMISchangelistener 
{
    boolean changeNotify(VMIS object, String[] funcTree, String evt);
}
