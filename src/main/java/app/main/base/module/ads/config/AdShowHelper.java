// Hidden-string hook: the index names a string of the app's hidden string table, which is not in the tree;
// it answers blank text, as the other hidden-string hooks do. Nothing is decoded.
package app.main.base.module.ads.config;

public final class AdShowHelper {
    private AdShowHelper() {
    }

    public static String decode(int index) {
        return "";
    }
}
