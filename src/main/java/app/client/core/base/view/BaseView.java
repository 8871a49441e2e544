package app.client.core.base.view;

/**
 * A page that a presenter shows its results on.
 */
public interface BaseView {
}
