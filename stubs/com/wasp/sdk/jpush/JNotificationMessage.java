// Stands in for the outside push SDK's notification message (no registry serves it): its title and text.
package com.wasp.sdk.jpush;

public class JNotificationMessage {
    public String notificationTitle;
    public String notificationContent;
}
