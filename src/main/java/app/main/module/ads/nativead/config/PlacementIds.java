package app.main.module.ads.nativead.config;

/**
 * Placement id of a native ad slot: its index as text.
 */
public final class PlacementIds {
    private PlacementIds() {
    }

    public static String forIndex(int index) {
        return String.valueOf(index);
    }
}
