/*
 * Shows a one-screen guide with a Lottie animation and a close button. Each show, close and back
 * press is reported to EventTracker under the same event name and page tag. The constructor sets
 * the layout and configures the animation without playing it; show starts it through
 * startWithDelay, and dismiss cancels it along with any pending restart. pageName is read at each
 * event, so setPageName has to be called before show for the events to carry it.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import com.shared.core.view.BaseDialog;
import app.core.common.ui.stats.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import renriria.DelayedLottieView;

public final class CutoutGuideDialog extends BaseDialog {
    public String pageName;

    public CutoutGuideDialog(Context context) {
        super(context);

        // The animation view is looked up again on each use instead of being kept in a field.
        setContentView(R.layout.a1o);
        ((DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_cut_guide)).setImageAssetsFolder("anim");
        ((DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_cut_guide)).setAnimation(R.raw.c);
        ((DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_cut_guide)).setInterruptWaitTime(1500);
        ((TextView) findViewById(com.filter.camera.lite.R.id.iv_close)).setOnClickListener(view -> onCloseClick(this, view));
    }

    /**
     * Dismisses first and then logs the close click with the dialog's current pageName, which is
     * null if it was never set.
     */
    public static final void onCloseClick(CutoutGuideDialog fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        EventTracker.logClick("cutout_guide"
                , fragment.getPageName(), null, "close",
        "cutout_cut_page", null, null, null);

    }

    @Override
    public void dismiss() {
        // The animation is checked after the window is dismissed. Only one still running gets
        // cancelAnimationAndPendingRestart.
        super.dismiss();
        DelayedLottieView delayedLottieView = (DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_cut_guide);
        if (Intrinsics.areEqual(delayedLottieView == null ? null : Boolean.valueOf(delayedLottieView.isAnimating()), Boolean.TRUE)) {
            DelayedLottieView delayedLottieView2 = (DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_cut_guide);
            if (delayedLottieView2 != null) {
                delayedLottieView2.cancelAnimationAndPendingRestart();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is logged after the base handling, whether or not that handling closes
        // the dialog.
        super.onBackPressed();
        EventTracker.logClick("cutout_guide"
        , pageName, null, "back",
        "cutout_cut_page", null, null, null);
    }

    @Override
    public void show() {
        super.show();
        DelayedLottieView delayedLottieView = (DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_cut_guide);
        // Only an idle animation is started, so showing the dialog again while the animation plays
        // does not restart it.
        if (Intrinsics.areEqual(delayedLottieView == null ? null : Boolean.valueOf(delayedLottieView.isAnimating()), Boolean.FALSE)) {
            DelayedLottieView delayedLottieView2 = (DelayedLottieView) findViewById(com.filter.camera.lite.R.id.lottie_cut_guide);
            if (delayedLottieView2 != null) {
                delayedLottieView2.startWithDelay();
            }
        }
        // Logged on every show, including repeat shows of the same instance.
        EventTracker.logShow("cutout_guide", pageName, null, "cutout_cut_page", null, null, null,
                null, 0L, 0L);
    }

    public final String getPageName() {
        return this.pageName;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
