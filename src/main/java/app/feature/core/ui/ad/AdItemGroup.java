package app.feature.core.ui.ad;

/**
 * One page of ad items of the home feed.
 */
public class AdItemGroup {
}
