package ads.sdk.mediation.core.placement;

public interface PlacementResult {

    // Loads Holder together with the interface.
    boolean initialized = computeInitialized();

    static boolean computeInitialized() {
        Holder holder = Holder.INSTANCE;

        return true;
    }

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }
}
