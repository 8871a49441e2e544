package lib.ads.core.load.error;

/**
 * Why an ad request gave no ad: a code and a message, handed to the ad listeners' failure
 * callbacks.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
