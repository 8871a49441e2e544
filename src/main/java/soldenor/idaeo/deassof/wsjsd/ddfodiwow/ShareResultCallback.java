package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import androidx.fragment.app.FragmentActivity;

import app.common.core.toast.ToastHelper;
import app.ui.share.ShareCallback;

import com.solvidor.xprojects.R;

public final class ShareResultCallback implements ShareCallback {

    public final FragmentActivity activity;

    public ShareResultCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastHelper.show(
                activity,
                String.format(activity.getString(R.string.akc),
                        activity.getString(R.string.aui))
        );
    }

    @Override
    public void onError() {
        ToastHelper.show(
                activity,
                String.format(activity.getString(R.string.akc),
                        activity.getString(R.string.aui))
        );
    }
}
