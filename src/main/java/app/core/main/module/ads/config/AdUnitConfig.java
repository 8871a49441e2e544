package app.core.main.module.ads.config;

/** The native ad placement of a numbered ad slot, as NativeAdController takes it (a placement id string). */
public final class AdUnitConfig {
    private AdUnitConfig() {
    }

    public static String of(int slot) {
        return String.valueOf(slot);
    }
}
