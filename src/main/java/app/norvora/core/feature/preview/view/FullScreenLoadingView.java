/*
 * Builds a loading screen from an inflated layout and attaches a native ad controller to its ad
 * container, using a numeric ad type looked up from the function type. After construction, a
 * layout pass posted to the top spacer sizes it through WatermarkStamper, based on the ad state at
 * that moment. markAdLoaded is the controller's load callback and only sets a flag. clearState
 * undoes the setup: it cancels the posted pass, clears the handler's queue and destroys the
 * controller.
 */
package app.norvora.core.feature.preview.view;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jalrito.wslo.deassof.Api;

import app.main.base.control.TotalControl;
import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.data.changeface.LayoutIds;
import app.main.base.feature.preview.ViewIds;
import app.main.base.feature.preview.WatermarkStamper;
import app.main.base.feature.ads.config.AdConfig;
import app.client.core.ads.manager.NativeAdController;

/**
 * Full-screen loading view with a native ad container; the top spacer height depends on whether an ad is shown.
 */
@SuppressLint("ViewConstructor")
public final class FullScreenLoadingView extends SimpleLayout {

    public final String getFunctionType() {
        return functionType;
    }

    public final String functionType;
    public final int adTypeId;
    public NativeAdController adLoader;
    public Runnable layoutCheck;

    public final Handler handler;
    public boolean adLoaded;

    public FullScreenLoadingView(Context context, String functionType) {
        super(context, null, 0, 6, null);
        this.functionType = functionType;
        // The controller and AdConfig.forType both take this code, so it has to be resolved before
        // the controller is built.
        this.adTypeId = FaceModelMapper.instance.getFaceTypeCode(functionType);
        FaceModelMapper.instance.prepare(functionType);
        this.handler = new Handler(Looper.getMainLooper());
        LayoutInflater.from(context).inflate(LayoutIds.general_full_screen_loading_view, this);
        // The lambda is kept in a field so that clearState can pass this same Runnable instance to
        // removeCallbacks.
        layoutCheck = () -> updateTopSpaceHeight(this);
        View topSpace = findViewById(ViewIds.v_full_screen_top_space);
        if (topSpace != null) {
            // Posting waits until the spacer's queue runs, after inflation. The height is then
            // computed once, from whether the ad has loaded by that moment.
            topSpace.post(layoutCheck);
        }

        if (adLoader == null) {
            // The controller gets the application-level context from Api.getContext(). The lookup
            // result is cast to FrameLayout, so the layout's container must be one.
            NativeAdController adController = new NativeAdController(Api.getContext(), this.adTypeId, AdConfig.forType(this.adTypeId), NativeAdController.AdSize.LARGE, (FrameLayout) findViewById(ViewIds.fl_ad_container));
            adController.setOnAdLoadedListener(() -> markAdLoaded(this));
            adLoader = adController;
        }


    }

    public static final void markAdLoaded(FullScreenLoadingView target) {
        target.adLoaded = true;
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public static final void updateTopSpaceHeight(FullScreenLoadingView target) {
        View view = target.findViewById(ViewIds.v_full_screen_top_space);
        ViewGroup.LayoutParams params = view == null ? null : view.getLayoutParams();

        if (params != null) {
            WatermarkStamper stamper = WatermarkStamper.instance;
            Context context = Api.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext()");
            boolean withoutAd = true;
            // When TotalControl is on, withoutAd stays true whatever the ad state is.
            if (!TotalControl.isTotalControlOn()) {
                NativeAdController loader = target.adLoader;
                // A null loader yields null, which is not equal to TRUE, so withoutAd is true
                // unless isLoaded() returns true.
                withoutAd = !Intrinsics.areEqual(loader != null ? Boolean.valueOf(loader.isLoaded()) : null, Boolean.TRUE);
            }
            params.height = stamper.computeHeight(context, withoutAd);
        }
    }

    @Override
    public void clearState() {
        View view = findViewById(ViewIds.v_full_screen_top_space);
        if (view != null) {
            // Cancels the height pass if it was posted but has not run yet.
            view.removeCallbacks(layoutCheck);
        }
        this.layoutCheck = null;
        this.handler.removeCallbacksAndMessages(null);
        NativeAdController loader = this.adLoader;
        if (loader != null) {
            loader.destroy();
        }
        // With the field nulled, a second clearState call skips destroy().
        this.adLoader = null;
    }
}
