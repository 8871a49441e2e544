package mediation.sdk.core.model.common;

/**
 * Load error of the in-app mediation layer.
 */
public class AdError extends ads.mediation.core.base.error.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
