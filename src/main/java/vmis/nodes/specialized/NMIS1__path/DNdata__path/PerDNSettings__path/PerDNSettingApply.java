/*
 * Contract for nodes that can write a per-set value onto a DN's line settings and report that DN's
 * path.
 */
package vmis.nodes.specialized.NMIS1__path.DNdata__path.PerDNSettings__path;

import vmis.VMIS;
import vmis.exceptions.VMISException;

public interface PerDNSettingApply {

  public void applyPerDNSetting( VMIS vmis )
    throws VMISException;

  public String getCorrespondingDnPath( VMIS vmis )
    throws VMISException;

}
