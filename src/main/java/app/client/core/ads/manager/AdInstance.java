package app.client.core.ads.manager;

/**
 * The ad instance the host app gives the ad manager (AdHolder keeps it).
 */
public interface AdInstance {
}
