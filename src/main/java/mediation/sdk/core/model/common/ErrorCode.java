package mediation.sdk.core.model.common;

/**
 * Failure reasons of an ad load, each with its code and message.
 */
public enum ErrorCode {
    DEFAULT(1000, "No ad source available"),
    NOT_FOUND(1001, "No response for this request"),
    FALLBACK(1002, "Fallback response"),
    EMPTY_POSITION_ID(1003, "Empty ad position id"),
    NOT_INITIALIZED(1004, "Ad SDK is not initialized"),
    SWITCH_OFF(1005, "Ad position is switched off"),
    RESTRICTED(1006, "Ads are restricted on this device"),
    NO_CONFIG(1007, "No ad config"),
    STRATEGY_CHECK(1008, "Strategy check"),
    STRATEGY_REJECTED(1009, "Rejected by strategy"),
    WRAP_FAILED(1010, "Ad could not be wrapped"),
    SECONDARY_FAILED(1011, "Secondary ad position failed");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
