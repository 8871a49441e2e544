package sdk.push.core.core.notification;

/** The app's handler of a clicked push notification: its title, url, whether the url is the app's own, and extras. */
public interface ClickListener {
    void onClick(String title, String url, boolean inApp, String extra);
}
