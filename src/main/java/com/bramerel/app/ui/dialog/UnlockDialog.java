/*
 * Shows a dialog fragment with a blurred preview of a local image and one unlock button, created
 * through FACTORY.newInstance, which puts the path into the arguments bundle. onViewCreated reads
 * the path back, loads it through Glide with a blur transform into iv_image, and wires the button
 * to report an event and then run onUnlockCallback if one is set. onResume closes the dialog once
 * SessionManager reports a privileged session.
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
import app.account.core.session.SessionManager;
import app.main.base.common.BannerAdapter2.EventReporter;
import soldenor.oflfjased.deassof.mimerel.guide.BaseDialogFragment;

public final class UnlockDialog extends BaseDialogFragment {
    public static final UnlockDialog.Companion FACTORY = new UnlockDialog.Companion(null);
    /**
     * Held in a plain field, so an instance the system re-creates has it null until the host sets
     * it again.
     */
    public Function0<Unit> onUnlockCallback;

    public final Function0<Unit> getOnUnlockCallback() {
        return onUnlockCallback;
    }

    public final void setOnUnlockCallback(Function0<Unit> callback) {
        onUnlockCallback = callback;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume, not only the first, so coming back to this screen after
        // the session becomes privileged closes the dialog without a tap.
        if (SessionManager.INSTANCE.isPrivileged()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        String localImagePath = "";
        // With no arguments or no path key, the empty-string default stays, keeping the Glide load
        // argument non-null.
        Bundle it = getArguments();
        View unlockButton = null;
        if (it != null) {
            String string2 = it.getString("arguments_image_path");
            if (string2 != null) {
                localImagePath = string2;
            }
        }
        // Without a Context the preview load is skipped; the button is still wired below.
        Context it2 = getContext();
        if (it2 != null) {
            // Same pipeline as ImageProcessDialog, but with 10 as the first BlurTransformation
            // argument instead of 20.
            RequestBuilder<Drawable> requestBuilder = Glide.with(it2).load(localImagePath).apply(RequestOptions.bitmapTransform(new BlurTransformation(it2, 10, 1)));
            View view3 = getView();
            View findViewById = view3 == null ? null : view3.findViewById(R.id.iv_image);
            requestBuilder.into((ImageView) findViewById);
        }
        View view4 = getView();
        if (view4 != null) {
            unlockButton = view4.findViewById(R.id.btn_unlock);
        }
        // Throws NullPointerException when the layout lacks btn_unlock or getView returns null.
        Intrinsics.checkNotNullExpressionValue(unlockButton, "btn_unlock");
        // Mask 1 replaces the 0L argument with ClickUtils' default for that parameter.
        ClickUtils.setOnSingleClickListener$default(unlockButton, 0L, new onUnlockClickListener(), 1, null);
    }

    @Override
    public int getLayoutRes() {
        return com.solvidor.xprojects.R.layout.dialog_unlock;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Create the dialog through this method so the path sits in the arguments bundle that
         * onViewCreated reads.
         */
        public final UnlockDialog newInstance(String localImagePath) {
            Intrinsics.checkNotNullParameter(localImagePath, "imagePath");
            UnlockDialog dialog = new UnlockDialog();
            Bundle bundle = new Bundle();
            bundle.putString("arguments_image_path", localImagePath);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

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
            // Uses the same event name, mask and eighth argument as ImageProcessDialog's unlock
            // listener, and also fires before the callback.
            EventReporter.reportEvent$default("会员解锁", null, null, null, null, null, null, "图片变清晰", null, null, null, null, null, null, null, null, null, 130942, null);
            Function0<Unit> callback = UnlockDialog.this.getOnUnlockCallback();
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
