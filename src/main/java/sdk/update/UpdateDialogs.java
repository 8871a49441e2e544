package sdk.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import sdk.update.model.UpdateInfo;

public interface UpdateDialogs  {
    /**
     * 更新弹窗
     * @param activity
     * @param updateInfo
     * @return
     */
    Dialog createDialog(Activity activity, UpdateInfo updateInfo);

    /**
     * 弹窗相关回调
     * @param callback
     */
    void onShow(Callback<Context> callback);
    void onConfirm(Callback<Context> callback);
    void onCancel2(Callback<Context> callback);

    void onDismiss(Callback<Context> callback);

    /**
     * @return 延时毫秒
     */
    long getDelayMillis();
}
