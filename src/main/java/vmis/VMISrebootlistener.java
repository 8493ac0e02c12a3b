/*
 * Passed through VMIS_ApplyAllNodes to each node's NodeApply call.
 */
package vmis;

public interface VMISrebootlistener 
{
	public void PrepareForReboot() throws Exception;
}
