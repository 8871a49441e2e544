/*
 * Shows upload progress and failure in a non-cancelable dialog and reports user actions to an
 * optional UploadListener. onCreate inflates the layout and binds every view field, so
 * showUploadFailed and the click handlers work only after the dialog has been created, for example
 * after show(). The close icon and the no-retry button both call onCloseRequested, the retry
 * button calls onClickRetry, and the back key calls onCancelled. Instances are normally built
 * through create, which goes through the Companion.
 */
package camera.app.base.common.material.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import camera.app.base.common.material.Drawables;
import camera.app.base.common.material.Ids;
import camera.app.base.common.material.Layouts;
import camera.app.base.common.material.Strings;
import camera.app.base.common.material.Styles;
import app.ui.home.base.util.DensityUtils;

import renriria.ProgressView;

public final class UploadDialog extends Dialog {
    public static final Companion companion = new Companion(null);

    /**
     * These view references stay null until onCreate binds them from the layout.
     */
    public TextView stateTextView;
    public ImageView stateImgView;
    public ProgressView progressBar;
    public TextView progressTextView;
    public ImageView cancelView;
    public TextView noRetryView;
    public TextView retryView;
    public View operationView;

    public View stateContainer;
    public View frameLayout;
    public View divider;
    public ConstraintLayout dialogContainer;

    public UploadDialog(Context context) {
        super(context, Styles.dialog);
    }

    // 对话框操作回调
    public interface UploadListener {
        void onCloseRequested();
        void onClickRetry();
        void onCancelled();
    }

    /**
     * May be null; every handler checks it before calling.
     */
    public UploadListener listener;

    public final void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Switches to the failed state: hides the progress bar, its text and the cancel icon, shows
     * the retry and close buttons, and sets a message made of two string resources joined by a
     * comma. It dereferences the bound views, so onCreate must have run first.
     */
    public final void showUploadFailed() {
        // 隐藏下载进度
        progressTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        operationView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.GONE);

        String text_download_failed = getContext().getResources().getText(Strings.store_download_fail).toString();
        String text_tap_to_return = getContext().getResources().getText(Strings.store_tap_retry).toString();
        stateTextView.setText(text_download_failed + "," + text_tap_to_return);
        stateImgView.setImageDrawable(ContextCompat.getDrawable(getContext(), Drawables.upload_progress_failed_bg));
        // Clears any padding on the state container for the failure layout.
        stateContainer.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Because onCreate calls setCancelable(false), the base Dialog does not cancel here, so
        // the dialog stays open and only the listener is told.
        super.onBackPressed();
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById cannot find the views.
        this.setContentView(Layouts.mugc_layout_material_upload_dialog);

        View findViewById = this.findViewById(Ids.upload_state_txt);
        this.stateTextView = (TextView) findViewById;
        findViewById = this.findViewById(Ids.upload_state_img);
        this.stateImgView = (ImageView) findViewById;
        findViewById = this.findViewById(Ids.progress_bar);
        this.progressBar = (ProgressView) findViewById;
        findViewById = this.findViewById(Ids.progress_text);
        this.progressTextView = (TextView) findViewById;
        findViewById = this.findViewById(Ids.cancel_button);
        this.cancelView = (ImageView) findViewById;
        findViewById = this.findViewById(Ids.no_retry);
        this.noRetryView = (TextView) findViewById;
        findViewById = this.findViewById(Ids.retry);
        this.retryView = (TextView) findViewById;
        findViewById = this.findViewById(Ids.operation_container);
        this.operationView = findViewById;
        findViewById = this.findViewById(Ids.state_container);
        this.stateContainer = findViewById;
        findViewById = this.findViewById(Ids.frame_layout);
        this.frameLayout = findViewById;
        findViewById = this.findViewById(Ids.upload_dialog_container);
        this.dialogContainer = (ConstraintLayout) findViewById;
        findViewById = this.findViewById(Ids.line);
        this.divider = findViewById;
        // Together these block back-key and outside-touch dismissal, so closing the dialog is left
        // to the listener.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        // Does nothing when no listener is set.
        this.noRetryView.setOnClickListener((View.OnClickListener) (v) -> {
            if (this.getListener() != null) {
                UploadDialog.UploadListener listener = this.getListener();
                if (listener == null) {
                    return;
                }

                listener.onCloseRequested();
            }

        });

        this.retryView.setOnClickListener((View.OnClickListener) (v) -> {
            if (this.getListener() != null) {
                UploadDialog.UploadListener listener = this.getListener();
                if (listener == null) {
                    return;
                }

                listener.onClickRetry();
            }

        });


        //关闭
        this.cancelView.setOnClickListener((View.OnClickListener) (v) -> {
            // Reads the listener once and makes the same onCloseRequested call as the no-retry
            // button.
            UploadDialog.UploadListener listener = this.getListener();
            if (listener != null) {
                listener.onCloseRequested();
            }
        });


        DensityUtils.dp2px(getContext(), 27.0F);


    }

    /**
     * Delegates to the single-argument constructor and ignores the marker argument.
     */
    public UploadDialog(Context context, DefaultConstructorMarker constructorMarker) {
        this(context);
    }

    /**
     * Static entry point that forwards to the shared Companion instance.
     */
    public static final UploadDialog create(Context context) {
        return companion.create(context);
    }

    public final UploadListener getListener() {
        return listener;
    }


    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds a new, not yet shown dialog on each call, with no listener set.
         */
        public final UploadDialog create(Context context) {
            return new UploadDialog(context, (DefaultConstructorMarker) null);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
