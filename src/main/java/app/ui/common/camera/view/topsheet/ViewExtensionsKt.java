/*
 * Applies one factor to both axes, scaling a view without distorting it.
 */
package app.ui.common.camera.view.topsheet;

import android.view.View;

public final class ViewExtensionsKt {
    public static final void setUniformScale(View view, float scaleX) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleX);
    }
}
