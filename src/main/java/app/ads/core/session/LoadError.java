package app.ads.core.session;

import app.sdk.ads.core.ErrorInfo;

/**
 * Why an ad load failed: the scope, and the network's error when there is one.
 */
public class LoadError {
    public final AdScope reason;
    public final ErrorInfo extra;

    public LoadError(AdScope reason, ErrorInfo extra) {
        this.reason = reason;
        this.extra = extra;
    }

    /** Kotlin default-argument form: bit 2 of mask leaves out the error. */
    public LoadError(AdScope reason, ErrorInfo extra, int mask, Object marker) {
        this(reason, (mask & 2) != 0 ? null : extra);
    }

    public AdScope getReason() {
        return reason;
    }

    public ErrorInfo getExtra() {
        return extra;
    }
}
