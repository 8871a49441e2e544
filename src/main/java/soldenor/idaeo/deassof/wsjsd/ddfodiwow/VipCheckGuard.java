package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import androidx.fragment.app.FragmentActivity;

import app.common.core.util.StringDecoder;
import app.ui.vip.guard.VipGuard;

import jalrito.sajajailo.deassof.PermissionManager;
import jalrito.sajajailo.deassof.PermissionState;

import renriria.PermissionActivity;

public final class VipCheckGuard implements VipGuard {

  public final FragmentActivity activity;

  public VipCheckGuard(FragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean canProceed() {
    // Without the permission, open the permission screen and stop here.
    if (PermissionManager.create(activity).checkPermission(StringDecoder.decode("")) != PermissionState.GRANTED) {
      PermissionActivity.start(activity, 1, "", true);
      return false;
    }
    return true;
  }
}
