/*
 * Callback handing over an Android View together with a string key.
 */
package app.ui.editor.panel.sticker.callback;

import android.view.View;

public interface ViewCallback {
        void onView(String configKey, View panel);

}
