/*
 * Shows a confirmation dialog for clearing cached data, with a checkbox whose state is reported to
 * the caller. onCreateView applies a fixed window style, disables cancelling and inflates the
 * layout. onViewCreated sets the title and wires the checkbox row and the two buttons. Each button
 * logs an analytics event and then dismisses the dialog. Only confirm hands the checkbox state to
 * confirmListener.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bramerel.edit.free.CameraApp;

import photo.editor.app.common.util.DisplayUtils;
import app.main.base.common.BannerAdapter2.StatsLogger;

import org.lorvaria.mediation.ssp.R;

public final class ClearCacheDialog extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm(boolean deleteFile);
    }

    /**
     * Set through setConfirmListener, which rejects null. If it was never set, confirm only logs
     * and dismisses.
     */
    public ConfirmListener confirmListener;

    public final void setConfirmListener(ConfirmListener onConfirmListener) {
        Intrinsics.checkNotNullParameter((Object) onConfirmListener, "onConfirmListener");
        this.confirmListener = onConfirmListener;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Requested before inflation, because window features cannot be added once content
            // exists.
            dialog.requestWindowFeature(1);
        }
        Dialog windowOwner = getDialog();
        Window window = null;
        if (windowOwner != null) {
            window = windowOwner.getWindow();
        }
        Window dialogWindow = window;
        if (dialogWindow == null) {
            // Without a dialog window the fragment creates no view.
            return null;
        }
        dialogWindow.getDecorView().setPadding(DisplayUtils.dp2px(CameraApp.Companion.getContext(), 30.0f), 0, DisplayUtils.dp2px(CameraApp.Companion.getContext(), 30.0f), 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        // A full-width,
        // content-high, centered dialog inset 30dp per side.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setAttributes(layoutParams);
        Dialog cancelableDialog = getDialog();
        if (cancelableDialog != null) {
            // Back presses and outside touches are switched off as ways to close, leaving the two
            // buttons.
            cancelableDialog.setCancelable(false);
        }
        Dialog touchDialog = getDialog();
        if (!(touchDialog == null)) {
            touchDialog.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(com.solvidor.xprojects.R.layout.tb, container, false);
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The title is the string resource with a question mark appended.
        String title = Intrinsics.stringPlus(this.getString(com.solvidor.xprojects.R.string.ek), (Object) "?");
        ((TextView) getView().findViewById(R.id.tvTitle)).setText(title);
        ((LinearLayout) getView().findViewById(R.id.llContainsDownload)).setOnClickListener(v -> this.onCheckClick(this, v));
        getView().findViewById(R.id.tvConfirm).setOnClickListener(v -> this.onOkClick(this, v));
        getView().findViewById(R.id.tvCancel).setOnClickListener(v -> this.onCancelClick(this, v));

    }

    /**
     * Flips ivCheck's selected state. That flag is the checkbox value that onOkClick later reads
     * and reports.
     */
    public static final void onCheckClick(ClearCacheDialog this$0, View it) {
        Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
        ImageView imageView = (ImageView) this$0.getView().findViewById(R.id.ivCheck);
        boolean selected = false;
        if (!((ImageView) this$0.getView().findViewById(R.id.ivCheck)).isSelected()) {
            selected = true;
        }
        imageView.setSelected(selected);
    }

    public static final void onOkClick(ClearCacheDialog this$0, View it) {
        Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
        // the trailing number is the mask of omitted optional arguments
        StatsLogger.logEvent("clear_cache_dialog", "", "ok_btn", ((ImageView) this$0.getView().findViewById(R.id.ivCheck)).isSelected() ? "1" : "0", null, null, null, null, null, null, null, null, null, null, null, null, null, 131056, null);
        // The selection is read while the view still exists, before dismiss. The listener gets the
        // same value that was logged above as "1" or "0".
        ClearCacheDialog.ConfirmListener currentListener = this$0.confirmListener;
        if (!(currentListener == null)) {
            currentListener.onConfirm(((ImageView) this$0.getView().findViewById(R.id.ivCheck)).isSelected());
        }
        // Dismiss runs after the callback, so the listener runs while the dialog is still
        // attached.
        this$0.dismiss();
    }

    public static final void onCancelClick(ClearCacheDialog this$0, View it) {
        Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
        // Cancel logs its own event and closes without calling confirmListener.
        StatsLogger.logEvent("clear_cache_dialog", "", "cancel", null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131064, null);
        this$0.dismiss();
    }
}
