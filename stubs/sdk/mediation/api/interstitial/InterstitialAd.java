// Stand-in for the mediation SDK's interstitial ad (outside code no registry serves). No ad is
// ever loaded here, so no instance is handed out; the members are those the app calls.
package sdk.mediation.api.interstitial;

import sdk.mediation.api.listener.InterstitialAdEventListener;

public class InterstitialAd {
    private InterstitialAdEventListener listener;

    public String getSource() {
        return null;
    }

    public void setAdListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(InterstitialShowOptions options) {
    }
}
