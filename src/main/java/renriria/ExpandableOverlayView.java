/*
 * Inflates a layout holding a Lottie animation and shows or hides itself according to a
 * CutoutGuidePage that may be null. Every method that takes a page checks it through hasPage
 * before calling into it. showIfReady makes the overlay visible only while the page waits for
 * portrait, and dismissWithViews hides it together with two caller-supplied views and resets the
 * page's portrait state.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.solvidor.xprojects.R;

import app.main.core.editor.ui.panel.template.CutoutGuidePage;

public class ExpandableOverlayView extends FrameLayout {

    public final void initView() {
        // Inflating with this as root attaches the layout's children here, so findViewById below
        // can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.ux, this);
        LottieAnimationView successAnimation = findViewById(R.id.a9a);
        // The assets folder is set before the animation so the images it refers to resolve under
        // anim.
        successAnimation.setImageAssetsFolder("anim");
        successAnimation.setAnimation(R.raw.d);
    }

    public ExpandableOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final boolean hasPage(@Nullable CutoutGuidePage cutoutGuidePage) {
        return cutoutGuidePage != null;
    }

    public void refreshPage(@Nullable CutoutGuidePage cutoutGuidePage) {
        if (hasPage(cutoutGuidePage)) {
            cutoutGuidePage.refresh();
        }
    }

    public void showIfReady(@Nullable CutoutGuidePage cutoutGuidePage, int rotation, @NonNull View infoView, @NonNull View dimView) {
        if (hasPage(cutoutGuidePage) && cutoutGuidePage.isWaitingForPortrait() && !isShown()) {
            setVisibility(VISIBLE);
        }
    }

    public boolean isPageWaiting(@Nullable CutoutGuidePage cutoutGuidePage) {
        return hasPage(cutoutGuidePage) && cutoutGuidePage.isWaitingForPortrait();
    }

    public void dismissWithViews(@Nullable CutoutGuidePage cutoutGuidePage, @NonNull View infoView, @NonNull View dimView) {
        // isShown is false when this view or any ancestor is not visible or the view is detached;
        // then nothing is hidden and the page state is left as it is.
        if (isShown()) {
            setVisibility(GONE);
            infoView.setVisibility(GONE);
            dimView.setVisibility(GONE);
            if (hasPage(cutoutGuidePage)) {
                cutoutGuidePage.resetPortraitState();
            }
        }
    }
}
