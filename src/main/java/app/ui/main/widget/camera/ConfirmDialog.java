package app.ui.main.widget.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.solvidor.xprojects.R;

import app.base.common.ui.dialog.BaseDialog;
import app.core.common.util.StringDecoder;
import app.core.common.util.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends BaseDialog {
    public final Activity activity;
    public final String titleText;
    public final String messageText;

    public final int iconRes;
    public View contentView;
    public boolean confirmed;

    public Listener listener;

    static {
        StringDecoder.decode("");
    }

    public ConfirmDialog(Activity activity, String titleText, String messageText, @DrawableRes int iconRes) {
        super(activity, R.style.yf);
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(titleText, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(messageText, StringDecoder.decode(""));

        this.activity = activity;
        this.titleText = titleText;
        this.messageText = messageText;

        this.iconRes = iconRes;

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.sb, null);
    }

    public static final void onConfirmClicked(ConfirmDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode(""));
        Listener listener = dialog.listener;
        if (listener != null) {
            listener.onClick();
        }
        dialog.confirmed = true;
    }

    @Override
    public void dismiss() {
        if (activity.isFinishing() || activity.isDestroyed() || !isShowing()) {
            return;
        }
        super.dismiss();
    }

    public static final void dismissIfShowing(ConfirmDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode(""));
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // shows the dialog and dismisses it automatically after the configured number of seconds
    public final void showTimed() {
        if (!isShowing()) {
            show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissIfShowing(this), AppConfig.getTimeoutSeconds() * 1000L);
        }
    }

    public final Activity getActivity() {
        return activity;
    }

    public final ConfirmDialog setListener(Listener listener) {
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = contentView;
        Intrinsics.checkNotNull(view);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
        }
        Window window2 = getWindow();
        WindowManager.LayoutParams layoutParams = window2 == null ? null : window2.getAttributes();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (layoutParams != null) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(layoutParams);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setWindowAnimations(R.style.y4);
        }
        setCanceledOnTouchOutside(false);
        bindViews();
        setCancelable(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        Listener listener = this.listener;
        if (listener != null) {
            listener.onDismiss(confirmed);
        }
    }

    @Override
    public void show() {
        super.show();
        Listener listener = this.listener;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void bindViews() {
        TextView textView = (TextView) findViewById(R.id.b3q);
        TextView textView2 = (TextView) findViewById(R.id.axr);
        if (titleText.length() > 0 && textView != null) {
            textView.setText(titleText);
        }
        if (messageText.length() > 0 && textView2 != null) {
            textView2.setText(messageText);
        }
        ImageView imageView = (ImageView) findViewById(R.id.j8);
        if (imageView != null) {
            imageView.setOnClickListener(it -> onCancelClicked(this, it));
        }
        ImageView imageView2 = (ImageView) findViewById(R.id.b8b);
        if (imageView2 != null) {
            imageView2.setImageDrawable(getContext().getDrawable(iconRes));
        }
        View view = contentView;
        if (view != null) {
            view.setOnClickListener(it -> onConfirmClicked(this, it));
        }
    }

    public static final void onCancelClicked(ConfirmDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode(""));
        dialog.dismiss();
    }

    public interface Listener {
        void onShow();

        void onDismiss(boolean confirmed);

        void onClick();
    }
}
