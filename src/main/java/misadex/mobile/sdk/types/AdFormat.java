package misadex.mobile.sdk.types;

/**
 * Ad formats as the reports number them.
 */
public enum AdFormat {
    NATIVE(1),
    BANNER(2),
    INTERSTITIAL(3),
    REWARDED(4),
    SPLASH(5);

    public final int value;

    AdFormat(int value) {
        this.value = value;
    }
}
