package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;
import app.editor.main.ui.panel.layer.blend.BlendParams;

/**
 * Extends DismissListener and pairs getPageModel with setPageModel over the same BlendParams type.
 */
public interface PageView extends DismissListener {
        BlendParams getPageModel();

        void showLoading();

        void hideLoading();

        void setPageModel(BlendParams model);

        /** A slider of the page was let go. */
        void onSeekFinished();
}
