package jalrito.solsaro.deassof.sajajailo.wslo.mimerel;

/**
 * Kinds of ad that are shown in an activity of their own.
 */
public enum AdActivityType {
    REWARDED,
    INTERSTITIAL,
    FULLSCREEN,
    NATIVE,
    SPLASH
}
