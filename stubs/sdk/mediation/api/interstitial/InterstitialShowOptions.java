// Stand-in for the mediation SDK's interstitial show options (outside code no registry serves).
package sdk.mediation.api.interstitial;

import android.view.ViewGroup;

public class InterstitialShowOptions {
    public final ViewGroup container;

    InterstitialShowOptions(ViewGroup container) {
        this.container = container;
    }

    public static class Builder {
        private final ViewGroup container;

        public Builder(ViewGroup container) {
            this.container = container;
        }

        public InterstitialShowOptions build() {
            return new InterstitialShowOptions(container);
        }
    }
}
