/*
 * Models an ad's load state as data-free subclasses, each with a shared INSTANCE: Idle, Loading,
 * LoadedState, Failed and StickerState. Because no state carries data, callers tell them apart by
 * type or by comparing with INSTANCE.
 */
package app.feature.ads.nativead.common;

public abstract class AdLoadState {
    public AdLoadState() {
    }

    public static final class Failed extends AdLoadState {
        /**
         * The constructors are public, so a newly built Failed is a different object from
         * INSTANCE, and a reference check against INSTANCE matches only the shared one.
         */
        public static final AdLoadState.Failed INSTANCE = new AdLoadState.Failed();

        public Failed() {
            super();
        }
    }

    public static final class LoadedState extends AdLoadState {
        public static final AdLoadState.LoadedState INSTANCE = new AdLoadState.LoadedState();

        public LoadedState() {
            super();
        }
    }

    public static final class Idle extends AdLoadState {
        public static final AdLoadState.Idle INSTANCE = new AdLoadState.Idle();
    }

    public static final class StickerState extends AdLoadState {
        public static final AdLoadState.StickerState INSTANCE = new AdLoadState.StickerState();
    }

    public static final class Loading extends AdLoadState {
        public static final AdLoadState.Loading INSTANCE = new AdLoadState.Loading();

        public Loading() {
            super();
        }
    }
}
