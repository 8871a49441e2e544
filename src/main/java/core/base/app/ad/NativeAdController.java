package core.base.app.ad;

import java.util.LinkedHashSet;
import java.util.Set;

/** Native ads asked for ahead of their slots; the ad SDK stand-ins answer every request with no fill. */
public final class NativeAdController {
    private static final Set<Integer> requested = new LinkedHashSet<>();

    private NativeAdController() {
    }

    public static void preload(int positionId) {
        requested.add(positionId);
    }
}
