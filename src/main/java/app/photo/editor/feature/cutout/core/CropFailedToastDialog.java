/*
 * Brief notice shown instead of the full crop-failure dialog once the user has opted out of that
 * dialog. It sets up the window the same way as that dialog but without dimming, inflates its own
 * layout, and removes itself three seconds after the view is created.
 */
package app.photo.editor.feature.cutout.core;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solvidor.xprojects.R;

public final class CropFailedToastDialog extends DialogFragment {
    public final void showIn(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        this.show(manager, "CropFailedToast");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attr.gravity = Gravity.CENTER;
                // Zero dim leaves the screen behind untouched, so the notice reads like a toast
                // rather than a modal.
                window.setDimAmount(0f);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(R.layout.a8j, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dismissal is posted on the view, so it runs on the main thread 3000 ms after view
        // creation. It is the only way out, because back press and outside taps are disabled.
        view.postDelayed(() -> dismissSafely(), 3000L);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception ignored) {
        }
    }

    public final void dismissSafely() {
        // Dismisses in a way that tolerates state loss, so the timer firing after the activity
        // saved its state does not throw.
        dismissAllowingStateLoss();
    }
}
