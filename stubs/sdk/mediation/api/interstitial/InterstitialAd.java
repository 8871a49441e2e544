// Stand-in for the mediation SDK's interstitial ad (outside code no registry serves): it shows the
// app's ad client slot that it wraps; the members are those the app calls.
package sdk.mediation.api.interstitial;

import ads.sdk.core.api.AdShowCallback;
import ads.sdk.core.api.AdSlot2;
import sdk.mediation.api.listener.InterstitialAdEventListener;

public class InterstitialAd {
    public final AdSlot2 slot;
    private InterstitialAdEventListener listener;

    public InterstitialAd(AdSlot2 slot) {
        this.slot = slot;
    }

    public String getSource() {
        return slot.getAdSource();
    }

    public void setAdListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(InterstitialShowOptions options) {
        slot.show(new AdShowCallback() {
        });
    }
}
