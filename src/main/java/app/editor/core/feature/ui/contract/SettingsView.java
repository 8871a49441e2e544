/*
 * Contract for a view that exposes its current TransformLayer, applies a FilterItem, resets, and
 * is told when shown.
 */
package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.editor.core.feature.ui.params.filter.FilterItem;

public interface SettingsView extends DismissListener {
        TransformLayer getCurrentItem();

        void applyFilter(FilterItem item);

        void reset();

        void onShow();
}
