package sdk.core.base.common.util;

/**
 * Why an ad request gave no ad: a code and a message, handed to the ad listeners' failure
 * callbacks.
 */
public class idesdo {
    public final int code;
    public final String message;

    public idesdo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
