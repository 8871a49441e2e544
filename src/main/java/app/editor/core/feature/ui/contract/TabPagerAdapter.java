/*
 * DismissListener contract that adds only an onShow callback.
 */
package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;

public interface TabPagerAdapter extends DismissListener {
        void onShow();
}
