package lib.ads.core.load.error;

/** Why an ad request gave no ad, under the name these callers import. */
public class AdError extends ads.mediation.core.base.error.AdError {
    public AdError(int code, String message) {
        super(code, message);
    }
}
