/*
 * A dialog with a title, a cancel control and a progress wheel that can switch to an animated
 * success check. Its views and the mask animation set are assigned only in onCreate, so
 * showProgressWheel and playSuccessAnimation work only after the dialog has been shown. Cancel
 * clicks, and the back key when cancelable is true, go to CancelListener rather than dismissing
 * the dialog. onStart makes the window full-width, screen-high and transparent.
 */
package soldenor.oflfjased.deassof.mimerel.lesfeijdf.fsoeoj;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.view.animation.AnimationUtils;
import app.main.lib.common.ads.AdAnimRes;
import core.common.base.module.ad.AdColorRes;
import app.client.core.ads.manager.AdIdRes;
import core.common.base.module.ad.AdLayoutRes;
import app.common.base.ui.gameplay.ClickGuard;

import renriria.ProgressWheel;
import renriria.SuccessCheckView;

public class SuccessDialog extends Dialog implements View.OnClickListener {

    public ProgressWheel progressWheel;
    public TextView titleView;

    public CancelListener cancelListener = null;
    /**
     * Also passed to setCancelable in onCreate, and decides in onBackPressed whether back goes to
     * the listener.
     */
    public boolean cancelable;//是否允许dialog消失
    public String title;

    //success Animation
    public FrameLayout successFrame;

    public View mask_left;
    public View mask_right;

    public SuccessCheckView successTick;

    /**
     * Loaded in onCreate; playSuccessAnimation takes its first and second child animations, so the
     * resource must hold at least two.
     */
    public AnimationSet maskAnimationSet;

    public SuccessDialog(Context context, CancelListener cancelListener, String title, boolean cancelable) {
        super(context);
        this.cancelListener = cancelListener;
        this.title = title;
        this.cancelable = cancelable;
    }

    /**
     * Swaps the success frame for the spinning wheel; progressWheel is null until onCreate has
     * run.
     */
    public void showProgressWheel() {
        progressWheel.setVisibility(View.VISIBLE);
        successFrame.setVisibility(View.GONE);
    }

    public void playSuccessAnimation(Animation.AnimationListener al) {

        // Loaded again on each call, so every play starts from a fresh animation object.
        Animation circleAnimation = AnimationUtils.loadAnimation(getContext(), AdAnimRes.success_bow_roate);

        progressWheel.setVisibility(View.GONE);
        successFrame.setVisibility(View.VISIBLE);
        mask_left.startAnimation(maskAnimationSet.getAnimations().get(0));
        mask_right.startAnimation(maskAnimationSet.getAnimations().get(1));
        // The caller's listener is passed only to the tick animation, not to the mask animations.
        successTick.animate(al);


        mask_right.startAnimation(circleAnimation);
    }

    @Override
    public void onBackPressed() {
        // When cancelable is true, back only notifies the listener and the dialog stays open until
        // the listener acts. Otherwise Dialog's default handler runs, which does nothing here
        // because setCancelable was given the same false value.
        if (cancelable) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickGuard.canClick() rejects are dropped before the id is checked.
        if (!ClickGuard.canClick()) return;
        int id = v.getId();
        if (id == AdIdRes.action_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AdLayoutRes.ad_dialog);
        setCancelable(cancelable);
        maskAnimationSet = (AnimationSet) AnimationUtils.loadAnimation(getContext(), AdAnimRes.success_mask_layout);

        successFrame = findViewById(AdIdRes.success_frame);
        successTick = findViewById(AdIdRes.success_tick);
        progressWheel = findViewById(AdIdRes.progressWheel);
        progressWheel.setBarColor(getContext().getResources().getColor(AdColorRes.success_stroke_color));
        // The masks are looked up inside successFrame, so they must be its descendants in the
        // layout.
        mask_left = successFrame.findViewById(AdIdRes.mask_left);
        mask_right = successFrame.findViewById(AdIdRes.mask_right);

        titleView = findViewById(AdIdRes.tv_title);
        // Applies the title passed to the constructor; setTitle calls made before this point were
        // dropped.
        titleView.setText(title);
        findViewById(AdIdRes.action_cancel).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the full screen pixel height from system display metrics, not the window's
        // available area.
        layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before onCreate titleView is null and the new text is dropped; super is not called, so
        // only the layout's title view changes.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Receives both the cancel-button click and, when cancelable, the back key.
     */
    public interface CancelListener {
        void onCancel();
    }
}
