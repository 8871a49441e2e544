package app.editor.main.ui.filter.view;

import app.ui.operation.DismissListener;
import app.editor.main.ui.filter.model.Adjustment;

/**
 * <h2>Settings Panel Contract</h2>
 * <p>
 * Interface for adjustment control panels: dismiss semantics plus
 * {@link Adjustment} get / set and sizing operations.
 * </p>
 */
public interface SettingsView extends DismissListener {
    /**
     * Retrieve the current adjustment payload.
     *
     * @return adjustment snapshot.
     */
    Adjustment getParams();
    /**
     * Reset UI to default state.
     */
    void reset();
    /**
     * Force a visual redraw.
     */
    void redraw();
    /**
     * Commit currently displayed values.
     */
    void save();
    /**
     * Undo the latest adjustment step.
     */
    void undo();
    /**
     * Provide size information.
     *
     * @param size size metric.
     */
    void setSize(int size);
    /**
     * Push a full adjustment instance into the panel.
     *
     * @param params adjustment snapshot to apply.
     */
    void setParams(Adjustment params);
    /**
     * @param strength strength value.
     */
    void setStrength(int strength);

    /** A portrait drag starts / ends on the photo. */
    void onPortraitStart();

    void onPortraitEnd();

    /** The portrait settings went back to their defaults. */
    void onPortraitReset();

    /** Apply adjustment values chosen in the portrait panel. */
    void applyAdjust(Adjustment params);

}
