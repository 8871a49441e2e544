package core.common.base.feature.ad.listener;

/**
 * Told which position's ad card the user closed.
 */
public interface OnDeleteClickListener {
    void onDeleteClick(int position);

    /** The same close, under the name the small flow card calls. */
    default void onDelete(int position) {
        onDeleteClick(position);
    }
}
