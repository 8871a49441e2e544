package app.messaging.core.client.push;

import android.content.Context;
import android.content.Intent;

import com.wasp.sdk.jpush.JCustomMessage;
import com.wasp.sdk.jpush.JNotificationMessage;
import com.wasp.sdk.jpush.JOfflineMessage;

public interface PushEventListener {

    void onNotifyMessageArrived(Context context, JNotificationMessage notificationMessage);

    void onNotifyMessageOpened(Context context, JNotificationMessage notificationMessage);

    void onOfflineMessageClicked(Context context, JOfflineMessage jOfflineMessage);

    void onMultiActionClicked(Context context, Intent intent);

    void onCustomMessageArrived(Context context, JCustomMessage customMessage);
}
