package misadex.mobile.sdk.ad.internal;

/**
 * Kinds of ad events the impression report names by code.
 */
public enum AdEventType {
    LOAD("load"),
    SHOW("show"),
    CLICK("click");

    public final String code;

    AdEventType(String code) {
        this.code = code;
    }
}
