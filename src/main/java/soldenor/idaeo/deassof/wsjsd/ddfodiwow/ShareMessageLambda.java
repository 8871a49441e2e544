package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentActivity;

import app.common.core.toast.ToastHelper;

import com.solvidor.xprojects.R;

public final class ShareMessageLambda extends Lambda implements Function0<kotlin.Unit> {
  public final FragmentActivity activity;

  @Override
  public kotlin.Unit invoke() {
    showMessage();
    return kotlin.Unit.INSTANCE;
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
