package sdk.ads.core.common.level;

/**
 * The ad SDK's report levels, by the code the report config keeps.
 */
public enum LogLevel {
    DEFAULT(0);

    private final int code;

    LogLevel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
