/*
 * Selects which feed a FeedRepository serves; its name forms the cache file name.
 */
package app.base.core.feature.template.data.repository;

public enum FeedType {
    HOME_TEMPLATE,
    DISCOVER
}
