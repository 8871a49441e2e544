package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.sssiswod.lesfeijdf_2;

import androidx.fragment.app.FragmentActivity;

import app.common.core.toast.ToastHelper;

import com.solvidor.xprojects.R;

public final class ShareMessageLambda extends lesfeijdf_2 implements deassof<adffjo.ofasol_2> {
  public final FragmentActivity activity;

  @Override
  public adffjo.ofasol_2 invoke() {
    showMessage();
    return adffjo.ofasol_2.deassof;
  }

  public final void showMessage() {
    ToastHelper.show(
        activity,
        String.format(
            activity.getString(R.string.akc),
            activity.getString(R.string.aui)));
  }

  public ShareMessageLambda(FragmentActivity activity) {
    super(0);
    this.activity = activity;
  }
}
