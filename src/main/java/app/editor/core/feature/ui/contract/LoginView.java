/*
 * Contract for a page that holds BlendParams as its model, shows a Sticker, exposes a title, and
 * can retry or log in with a URL string and a PageConfig.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.PageConfig;
import app.ui.operation.DismissListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.editor.main.ui.panel.layer.blend.BlendParams;

public interface LoginView extends DismissListener {
        BlendParams getPageModel();

        void setSticker(Sticker sticker);

        String getTitle();

        void retry();

        void setPageModel(BlendParams model);

        void login(String url, PageConfig config);

        void onShow();
}
