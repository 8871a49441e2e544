package app.home.feature.impl.misc;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.solvidor.xprojects.R;

import app.common.base.core.prefs.Prefs;
import app.common.base.core.stats.EventTracker;
import base.edit.core.ui.guide.GuideHelper;
import app.gallery.core.media.model.SelectionController;

public final class AdOverlayController implements SelectionController {
    public app.widget.guide.GuideView overlay;
    public boolean debugEnabled;
    public final String logTag = app.common.base.core.StringCipher.decode("");

    @Override
    public boolean shouldShow() {
        return !Prefs.getBoolean(app.common.base.core.StringCipher.decode(""), false) && app.common.base.core.flags.FeatureFlags.isGuideEnabled();
    }

    @Override
    public boolean dismiss() {
        app.widget.guide.GuideView guide = this.overlay;
        if (guide != null && guide.isShown()) {
            guide.hide();
            if (app.common.base.core.flags.FeatureFlags.isHintEnabled()) {
                app.common.base.ui.Toasts.show(guide.getContext(), R.string.ee);
            }
            EventTracker.sendSignupEvent(app.common.base.core.StringCipher.decode(""), null, null, app.common.base.core.StringCipher.decode(""), app.common.base.core.StringCipher.decode(""), null, null, null);
            this.overlay = null;
            if (debugEnabled) {
                Log.d(logTag, app.common.base.core.StringCipher.decode(""));
            }
            return true;
        }
        return false;
    }

    @Override
    public void attach(View view) {
        adffjo.lsaof.sssiswod.sajajailo_2.jijddfowd(view, app.common.base.core.StringCipher.decode(""));
        overlay = GuideHelper.showGuide(view.getContext(), view);
    }

    @Override
    public boolean isMultiSelect() {
        FrameLayout overlay = this.overlay;
        return overlay == null ? false : overlay.isShown();
    }
}
