package app.norvora.core.feature.preview.view;

/**
 * The listener a {@link FilterView} keeps for its owner (the field's type); the view calls none of
 * its members, so it declares none.
 */
public interface FilterListener {
}
