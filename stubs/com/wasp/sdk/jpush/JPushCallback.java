// Stands in for the outside push SDK's callback (no registry serves it): what the SDK hands the app.
package com.wasp.sdk.jpush;

import android.content.Context;
import android.content.Intent;

public interface JPushCallback {
    void onCustomMessageArrived(Context context, JCustomMessage customMessage);

    void onMultiActionClicked(Context context, Intent intent);

    void onNotifyMessageArrived(Context context, JNotificationMessage notificationMessage);

    void onNotifyMessageOpened(Context context, JNotificationMessage notificationMessage);

    void onNotifyTokenArrived(Context context, String token);

    void onOfflineMessageClicked(Context context, JOfflineMessage offlineMessage);
}
