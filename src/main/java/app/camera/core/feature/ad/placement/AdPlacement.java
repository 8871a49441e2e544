package app.camera.core.feature.ad.placement;

/**
 * The ad settings of a placement id.
 */
public final class AdPlacement {
    private AdPlacement() {
    }

    public static Config configFor(int placement) {
        return new Config(placement);
    }

    public static final class Config {
        public final int placement;

        public Config(int placement) {
            this.placement = placement;
        }
    }
}
