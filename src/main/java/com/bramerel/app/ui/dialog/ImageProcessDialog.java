/*
 * Shows a dialog fragment with a blurred preview of a local image and two buttons. It is built
 * through FACTORY.newInstance, which stores the image path in the arguments bundle. onViewCreated
 * reads that path back, loads it with Glide and a blur transform into iv_image, and attaches
 * single-click listeners to the cancel and confirm buttons. Each listener reports an analytics
 * event and runs the matching callback field; the host sets these fields, and a null one is
 * skipped.
 */
package com.bramerel.app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.filter.camera.lite.R;

import com.common.widget.click.ClickUtils;
import app.main.base.common.BannerAdapter2.EventReporter;
import soldenor.oflfjased.deassof.mimerel.guide.BaseDialogFragment;

public final class ImageProcessDialog extends BaseDialogFragment {
    public static final ImageProcessDialog.Companion FACTORY = new ImageProcessDialog.Companion(null);
    /**
     * The callbacks live in plain fields rather than the arguments bundle, so an instance the
     * system re-creates starts with them null until the host sets them again.
     */
    public Function0<Unit> onCancelCallback;
    public Function0<Unit> onUnlockCallback;

    public final Function0<Unit> getOnCancelCallback() {
        return onCancelCallback;
    }

    public final void setOnCancelCallback(Function0<Unit> callback) {
        onCancelCallback = callback;
    }

    public final Function0<Unit> getOnUnlockCallback() {
        return onUnlockCallback;
    }

    public final void setOnUnlockCallback(Function0<Unit> callback) {
        onUnlockCallback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Missing arguments or a missing key leave the empty-string default in place, so Glide's
        // load call always receives a non-null String.
        Bundle args = getArguments();
        View confirmButton = null;
        String localImagePath = "";
        if (args != null) {
            String imagePath = args.getString("arguments_image_path");
            if (imagePath != null) {
                localImagePath = imagePath;
            }
        }
        // When the fragment has no Context, the preview load is skipped, but the button wiring
        // below still runs.
        Context it = getContext();
        if (it != null) {
            // The first BlurTransformation argument is 20 here and 10 in UnlockDialog;
            // bitmapTransform applies the transform to the decoded bitmap before it is shown.
            RequestBuilder<Drawable> requestBuilder = Glide.with(it).load(localImagePath).apply(RequestOptions.bitmapTransform(new BlurTransformation(it, 20, 1)));
            View view3 = getView();
            View findViewById = view3 == null ? null : view3.findViewById(R.id.iv_image);
            requestBuilder.into((ImageView) findViewById);
        }
        View view4 = getView();
        View cancelButton = view4 == null ? null : view4.findViewById(R.id.btn_cancel);
        // Throws NullPointerException if the layout has no btn_cancel; btn_confirm is checked the
        // same way below.
        Intrinsics.checkNotNullExpressionValue(cancelButton, "btn_cancel");
        // With mask 1, the $default bridge replaces the 0L argument with ClickUtils' own default
        // for that parameter.
        ClickUtils.setOnSingleClickListener$default(cancelButton, 0L, new onCancelClickListener(), 1, null);
        View view5 = getView();
        if (view5 != null) {
            confirmButton = view5.findViewById(R.id.btn_confirm);
        }
        Intrinsics.checkNotNullExpressionValue(confirmButton, "btn_confirm");
        ClickUtils.setOnSingleClickListener$default(confirmButton, 0L, new onUnlockClickListener(), 1, null);
    }

    @Override
    public boolean canDismiss() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return com.solvidor.xprojects.R.layout.dialog_image_process;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Callers use this instead of the constructor because the path travels in the arguments
         * bundle, which survives re-creation.
         */
        public final ImageProcessDialog newInstance(String localImagePath) {
            Intrinsics.checkNotNullParameter(localImagePath, "imagePath");
            ImageProcessDialog dialog = new ImageProcessDialog();
            Bundle bundle = new Bundle();
            bundle.putString("arguments_image_path", localImagePath);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * Runs the host callback first and then reports the leave event, the reverse of the unlock
     * listener's order.
     */
    private final class onCancelClickListener extends Lambda implements Function1 {

        public onCancelClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            Function0<Unit> callback = ImageProcessDialog.this.getOnCancelCallback();
            if (callback != null) {
                callback.invoke();
            }
            // reportEvent$default fills the null arguments from its defaults according to the
            // mask; the eighth argument is the same string in every listener of both dialogs.
            EventReporter.reportEvent$default("图片处理页离开", null, null, null, null, null, null, "图片变清晰", null, null, null, null, null, null, null, null, null, 130942, null);
        }
    }

    /**
     * Reports the event before running the callback, so the event is sent even when
     * onUnlockCallback is null.
     */
    private final class onUnlockClickListener extends Lambda implements Function1 {

        public onUnlockClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            EventReporter.reportEvent$default("会员解锁", null, null, null, null, null, null, "图片变清晰", null, null, null, null, null, null, null, null, null, 130942, null);
            Function0<Unit> callback = ImageProcessDialog.this.getOnUnlockCallback();
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
