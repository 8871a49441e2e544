package app.base.core.util.model;

/**
 * One item of the home feed's banner list.
 */
public class FeedItemData {
}
