// Stands in for the push SDK's notification resources (no registry serves the SDK): the icon, logo
// and channel the app gives for a notification.
package core.push.sdk.client.notify.res;

import android.app.NotificationChannel;

public class NotifyResources {
    public int iconResId;
    public int logoResId;
    public String channelID;
    public NotificationChannel channel;
}
