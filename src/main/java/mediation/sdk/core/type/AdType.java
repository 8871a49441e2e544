package mediation.sdk.core.type;

/**
 * Kind of ad a loader asks for.
 */
public enum AdType {
    NATIVE,
    BANNER,
    INTERSTITIAL,
    REWARDED,
    SPLASH,
    DEEP_LINK
}
