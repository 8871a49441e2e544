// Stands in for the outside push SDK's custom (data) message (no registry serves it): its text.
package com.wasp.sdk.jpush;

public class JCustomMessage {
    public String message;
}
