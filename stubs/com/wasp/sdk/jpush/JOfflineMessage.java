// Stands in for the outside push SDK's message clicked while the app was off (no registry serves it): its extras.
package com.wasp.sdk.jpush;

public class JOfflineMessage {
    public String msgExtras;
}
