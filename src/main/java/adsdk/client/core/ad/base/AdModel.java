package adsdk.client.core.ad.base;

/**
 * An ad kept in a pool: whether it can still be shown, and its price.
 */
public interface AdModel {
    boolean isValidAd();

    int getCost();
}
