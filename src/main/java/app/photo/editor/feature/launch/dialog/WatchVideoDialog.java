/*
 * Shows a dialog that offers two choices, watching a video or subscribing, beside a small native
 * ad. onCreateView removes the window title and makes the window a full-width transparent card
 * inset 30dp on each side. It also routes key events to onKeyDown. onViewCreated then shows the ad
 * frame, hides the subscribe row, starts the ad load and wires the three clickable views. Each
 * button dismisses the dialog first and then runs its callback if the host has set one, so
 * listeners must be set before the user taps.
 */
package app.photo.editor.feature.launch.dialog;

import app.main.base.common.BannerAdapter2.Analytics;
import app.main.module.ads.nativead.config.PlacementIds;
import app.client.core.ads.manager.NativeAdController;
import app.common.base.display.DisplayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.solvidor.xprojects.R;

public final class WatchVideoDialog extends DialogFragment {
    /**
     * Run after dismissal when the watch-video row is tapped; while null, a tap only closes the
     * dialog.
     */
    public Function0<Unit> onWatchVideoListener;
    /**
     * Checked before loading; when null, onViewCreated builds a new controller bound to the ad
     * frame instead.
     */
    public NativeAdController adHelper;
    public Function0<Unit> onSubscribeListener;

    public final void setOnWatchVideoListener(Function0<Unit> function0) {
        this.onWatchVideoListener = function0;
    }

    public final void setOnSubscribeListener(Function0<Unit> function0) {
        this.onSubscribeListener = function0;
    }

    public final Function0<Unit> getOnSubscribeListener() {
        return onSubscribeListener;
    }

    public final Function0<Unit> getOnWatchVideoListener() {
        return onWatchVideoListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Android's no-title window feature. Android accepts window features only
            // before content is set, which is why this runs before the layout is inflated.
            dialog.requestWindowFeature(1);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                Context context = window.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                // The 30dp side padding, together with the MATCH_PARENT width below, leaves a gap
                // between each screen edge and the dialog.
                int padding = (int) DisplayUtils.dpToPx(context, 30.0f);
                window.getDecorView().setPadding(padding, 0, padding, 0);
                WindowManager.LayoutParams windowAttributes = window.getAttributes();
                windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                windowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                windowAttributes.gravity = Gravity.CENTER;
                // A transparent background lets the layout draw its own shape instead of the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // Back presses go through dismissAllowingStateLoss, which does not throw if the
            // fragment state has already been saved.
            dialog3.setOnKeyListener((dialogInterface, keyCode, event) -> onKeyDown(this, dialogInterface, keyCode, event));
        }
        return inflater.inflate(R.layout.u8, container, false);
    }

    // The back key dismisses the dialog; every key event is consumed.
    public static final boolean onKeyDown(WatchVideoDialog this$0, DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this$0.dismissAllowingStateLoss();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View view2 = getView();
        ((FrameLayout) view2.findViewById(com.filter.camera.lite.R.id.shot_ad_view)).setVisibility(View.VISIBLE);
        view2 = getView();
        ((LinearLayout) view2.findViewById(com.filter.camera.lite.R.id.ll_subscribe)).setVisibility(View.GONE);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        int margin = (int) DisplayUtils.dpToPx(context, 20.0f);
        // The 20dp top margin applies only when the row's parent is a ConstraintLayout; with any
        // other parent the cast yields null and the margin stays unchanged.
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) getView().findViewById(com.filter.camera.lite.R.id.ll_watch_video)).getLayoutParams();
        ConstraintLayout.LayoutParams params;
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            params = (ConstraintLayout.LayoutParams) layoutParams;
        } else {
            params = null;
        }
        if (params != null) {
            params.topMargin = margin;
        }
        NativeAdController helper = this.adHelper;
        if (helper == null) {
            // Index 63 is passed both directly and to PlacementIds.forIndex, and the ad renders in
            // the small format into the ad frame.
            helper = new NativeAdController(view.getContext(), 63, PlacementIds.forIndex(63), NativeAdController.AdViewType.SHOT_SMALL, (FrameLayout) getView().findViewById(com.filter.camera.lite.R.id.shot_ad_view));
        }
        helper.load();
        // Records an operation_native_ad event right after the ad load starts, once per view
        // creation.
        Analytics.logOperation$default("operation_native_ad", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32766, null);
        View view4 = getView();
        ((LinearLayout) view4.findViewById(com.filter.camera.lite.R.id.ll_subscribe)).setOnClickListener(v -> onSubscribeClick(this, v));
        view4 = getView();
        ((RelativeLayout) view4.findViewById(com.filter.camera.lite.R.id.ll_watch_video)).setOnClickListener(v -> onWatchVideoClick(this, v));
        view4 = getView();
        ((ImageView) view4.findViewById(com.filter.camera.lite.R.id.iv_close)).setOnClickListener(v -> onCloseClick(this, v));
    }

    /**
     * Dismisses before invoking the callback, so the listener runs with the dialog already
     * closing.
     */
    public static final void onSubscribeClick(WatchVideoDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissAllowingStateLoss();
        Function0<Unit> function0 = this$0.getOnSubscribeListener();
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Same order as the subscribe handler: dismiss first, then the optional watch-video callback.
     */
    public static final void onWatchVideoClick(WatchVideoDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissAllowingStateLoss();
        Function0<Unit> function0 = this$0.getOnWatchVideoListener();
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Closes the dialog without invoking either listener.
     */
    public static final void onCloseClick(WatchVideoDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissAllowingStateLoss();
    }
}
