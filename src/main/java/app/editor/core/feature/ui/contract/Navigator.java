/*
 * BaseView contract that builds an Intent from three strings, a boolean and a TemplateDetail, and
 * opens a page chosen by an int.
 */
package app.editor.core.feature.ui.contract;

import android.content.Intent;

import app.framework.view.BaseView;
import app.main.core.editor.ui.panel.template.TemplateDetail;

public interface Navigator extends BaseView {
        Intent createIntent(String source, String watermark, String url, boolean bool, TemplateDetail model);

        void openPage(int val);
}
