package app.home.feature.impl.misc;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.solvidor.xprojects.R;

import base.app.core.common.prefs.PrefsHelper;
import app.main.base.common.BannerAdapter2.BannerEventLogger;
import base.edit.core.ui.guide.GuideHelper;
import app.gallery.core.media.model.SelectionController;

public final class AdOverlayController implements SelectionController {
    public app.guide.core.GuideDialog overlay;
    public boolean debugEnabled;
    public final String logTag = app.common.base.core.StringDecoder.decode("");

    @Override
    public boolean isEnabled() {
        return !PrefsHelper.getBoolean(app.common.base.core.StringDecoder.decode(""), false) && app.client.base.core.config.FeatureFlags.isTutorialEnabled();
    }

    @Override
    public boolean isSelecting() {
        app.guide.core.GuideDialog guide = this.overlay;
        if (guide != null && guide.isShown()) {
            guide.dismiss();
            if (app.client.base.core.config.FeatureFlags.isHintEnabled()) {
                app.common.base.util.AppToastHelper.showToast(guide.getContext(), R.string.ee);
            }
            BannerEventLogger.sendSignupEvent(app.common.base.core.StringDecoder.decode(""), null, null, app.common.base.core.StringDecoder.decode(""), app.common.base.core.StringDecoder.decode(""), null, null, null);
            this.overlay = null;
            GuideHelper.currentGuide = null;
            if (debugEnabled) {
                Log.d(logTag, app.common.base.core.StringDecoder.decode(""));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSelectClicked(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, app.common.base.core.StringDecoder.decode(""));
        overlay = GuideHelper.showGuide(view.getContext(), view);
    }

    @Override
    public boolean isMultiSelect() {
        FrameLayout overlay = this.overlay;
        return overlay == null ? false : overlay.isShown();
    }
}
