// Stands in for the outside push SDK's receiver (no registry serves it): a push broadcast (a token, a custom
// message, a notification shown or opened, an offline message clicked) goes to the app's registered callback.
package com.wasp.sdk.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.wasp.sdk.jpush.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushCallback callback = JPushInit.getInstance().callback;
        String kind = intent.getStringExtra("kind");
        if (callback == null || kind == null) {
            return;
        }
        switch (kind) {
            case "token":
                callback.onNotifyTokenArrived(context, intent.getStringExtra("token"));
                break;
            case "custom":
                JCustomMessage custom = new JCustomMessage();
                custom.message = intent.getStringExtra("message");
                callback.onCustomMessageArrived(context, custom);
                break;
            case "offline":
                JOfflineMessage offline = new JOfflineMessage();
                offline.msgExtras = intent.getStringExtra("extras");
                callback.onOfflineMessageClicked(context, offline);
                break;
            case "action":
                callback.onMultiActionClicked(context, intent);
                break;
            default:
                JNotificationMessage notification = new JNotificationMessage();
                notification.notificationTitle = intent.getStringExtra("title");
                notification.notificationContent = intent.getStringExtra("content");
                if ("opened".equals(kind)) {
                    callback.onNotifyMessageOpened(context, notification);
                } else {
                    callback.onNotifyMessageArrived(context, notification);
                }
        }
    }
}
