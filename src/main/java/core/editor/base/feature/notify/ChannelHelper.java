package core.editor.base.feature.notify;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification channels for push notifications: one channel per notification id, created on the
 * system when asked (API 26 and up).
 */
public final class ChannelHelper {
    public static final ChannelHelper INSTANCE = new ChannelHelper();

    private ChannelHelper() {
    }

    public String getChannelId(int notifyId) {
        return "push_" + notifyId;
    }

    @TargetApi(26)
    public NotificationChannel createChannel(Context context, String channelId) {
        NotificationChannel channel = new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
        return channel;
    }
}
