// Stands in for the ad SDK api's load error: a code and a message, as the mediation's errors carry them.
package adsdk.core.api.error.load;

public class AdError extends ads.mediation.core.base.error.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
