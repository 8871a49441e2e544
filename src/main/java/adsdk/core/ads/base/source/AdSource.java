package adsdk.core.ads.base.source;

/**
 * The source an ad of type T comes from, as callback factories are keyed by it.
 */
public interface AdSource<T> {
}
