package app.ads.core.session;

/**
 * Where an ad load failed; its code goes into the failure report.
 */
public enum AdScope {
    LOAD(1),
    PLATFORM(2),
    SPLASH(3),
    TIMEOUT(4),
    AD_OFF(5),
    NO_ACTIVITY(6);

    public final int code;

    AdScope(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
