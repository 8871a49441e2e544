// Stands in for the ad SDK api's load error: a code and a message.
package adsdk.core.api.error.load;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
