package lib.mediation.ads.splash.ad;

/** Stand-in for the splash mediation SDK's ad listener (no ad SDK in this build): never called, no ad is served. */
public interface MediationAdListener {
    void onAdFailedToShow();

    void onAdDismissed();

    void onAdImpression();

    void onAdClicked();

    void onAdFinished();
}
