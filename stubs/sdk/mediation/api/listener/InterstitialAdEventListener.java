// Stand-in for the mediation SDK's interstitial event listener (outside code no registry serves).
package sdk.mediation.api.listener;

public interface InterstitialAdEventListener {
    void onAdImpression();

    void onAdDismissed();

    void onAdClicked();
}
