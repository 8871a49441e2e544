/*
 * DismissListener contract for a grid set up by span and column counts, then refreshed or cleared.
 */
package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;

public interface GridView extends DismissListener {
        void setSpan(int val);

        void setColumns(int val);

        void refresh();

        void clear();
}
