/*
 * A single feature switch; isEnabled always returns false.
 */
package app.photo.editor.collage.config;

public class FeatureFlags {
    public static boolean isEnabled() {
        return false;
    }
}
