package ads.sdk.core.api;

/**
 * Given to a full-screen ad when it is shown; the ad activity keeps it while the ad is on screen.
 */
public interface AdShowCallback {
}
