package sdk.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import sdk.update.model.UpdateInfo;

/**
 * A dialog that offers an update and reports the user's answer through its callbacks.
 */
public interface UpdatePrompt {
    void setPositiveCallback(Callback<Context> callback);

    void setNegativeCallback(Callback<Context> callback);

    void setCancelCallback(Callback<Context> callback);

    void onDismiss(Callback<Context> callback);

    long getCreatedAt();

    Dialog showDialog(Activity activity, UpdateInfo info);
}
