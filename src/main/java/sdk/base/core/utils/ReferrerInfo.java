package sdk.base.core.utils;

/** The install referrer of this install, kept where an install referrer client stores it: unset until one does. */
public final class ReferrerInfo {
    public static String installReferrer;
    public static boolean isSupported;

    private ReferrerInfo() {
    }
}
