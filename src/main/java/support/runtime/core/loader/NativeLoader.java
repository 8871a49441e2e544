package support.runtime.core.loader;

/**
 * Hidden-string hook of the ad loaders: returns the text it is given, unchanged.
 */
public final class NativeLoader {
    private NativeLoader() {
    }

    public static String init(String text) {
        return text;
    }
}
