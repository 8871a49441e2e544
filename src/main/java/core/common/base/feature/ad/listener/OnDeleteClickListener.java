package core.common.base.feature.ad.listener;

/**
 * Told which position's ad card the user closed.
 */
public interface OnDeleteClickListener {
    void onDeleteClick(int position);
}
