package app.client.core.ads.manager;

/** Holds the listener type that AdReporter.report takes; its callers name no member of either. */
public final class RewardedAdController {

    public interface RewardListener {
    }
}
