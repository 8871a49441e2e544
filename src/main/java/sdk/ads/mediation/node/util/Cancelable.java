package sdk.ads.mediation.node.util;

/**
 * Handle that can be cancelled. [Defaults.getCanceler] returns one that does nothing.
 */
public interface Cancelable {

    void cancel();

    Defaults Companion = Defaults.instance;

    final class Defaults {

        public static final Defaults instance = new Defaults();

        public final Cancelable getCanceler() {
            return canceler;
        }

        public static final Cancelable canceler = Defaults::noop;

        public static final void noop() {
        }
    }
}
