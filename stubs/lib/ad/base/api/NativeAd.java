package lib.ad.base.api;

/**
 * Stand-in for the ad SDK's native ad (no ad SDK in this build): loads end in no fill, so no
 * instance ever carries an ad.
 */
public class NativeAd {
}
