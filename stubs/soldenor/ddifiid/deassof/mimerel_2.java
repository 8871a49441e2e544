// Stands in for the renamed runtime-permission library's result callback (XXPermissions'
// OnPermissionCallback): wsjsd = granted (all: every requested one), deassof = denied.
package soldenor.ddifiid.deassof;

import java.util.List;

public interface mimerel_2 {
    void wsjsd(List<String> permissions, boolean all);

    void deassof(List<String> permissions, boolean never);
}
