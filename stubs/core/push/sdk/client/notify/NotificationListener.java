// Stands in for the push SDK's notification listener (no registry serves the SDK): the app's side of a
// shown push notification.
package core.push.sdk.client.notify;

import core.push.sdk.client.notify.res.NotifyResources;

public interface NotificationListener {
    void onNotificationClick(String title, String url, boolean hadBanner, String mContactId);

    NotifyResources getChannelConfig(int notifyId);
}
