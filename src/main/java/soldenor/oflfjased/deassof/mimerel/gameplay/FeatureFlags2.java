package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.os.Build;

/**
 * Platform abilities, fixed by the Android version the app runs on.
 */
public final class FeatureFlags2 {
    /** Document tree (SD card) access, Android 5.0+. */
    public static final boolean enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean sdCardEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean useDocumentApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /** file:// uris may not leave the app from Android 7.0. */
    public static final boolean useFileProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    public static final boolean useScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static final boolean AUTO_FOCUS_MOVE_ENABLED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    /** The preview may be restarted straight from the jpeg callback, Android 4.0+. */
    public static final boolean FOCUS_BEFORE_CAPTURE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    public static final boolean supportsRemoveOnGlobalLayoutListener = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean hasImageSizeColumns = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    private FeatureFlags2() {
    }
}
