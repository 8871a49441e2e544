package lib.mediation.ads.splash.loader;

/** Stand-in for the splash mediation SDK's load handle (no ad SDK in this build): cancelling stops nothing. */
public class SplashAdLoaderCancelable {
    public static final Companion Companion = new Companion();

    public void cancel() {
    }

    public static final class Companion {
        private Companion() {
        }

        public SplashAdLoaderCancelable empty() {
            return new SplashAdLoaderCancelable();
        }
    }
}
