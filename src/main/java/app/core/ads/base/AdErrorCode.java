package app.core.ads.base;

/**
 * Failures of the app's ad sources, each with its code and message.
 */
public enum AdErrorCode {
    /** A splash ad that its source showed but that was not on screen within its time (DownloadConfig's four seconds). */
    SHOW_TIMEOUT(4001, "Ad not shown in time");

    private final int code;
    private final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
