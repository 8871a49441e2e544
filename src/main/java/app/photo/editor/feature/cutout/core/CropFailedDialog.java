/*
 * Full-width modal dialog shown after a crop fails, offering a guide button, a manual button, a
 * close button and a never-show toggle. When its view is created, it loads the stored never-show
 * flag from the crop_failed_sp preferences, wires each control and logs a show event. Each exit
 * button logs a click carrying the current toggle state, then calls saveAndDismiss. That method
 * writes the flag back to the key CropFailedHelper reads when it chooses between this dialog and
 * the short toast version. The guide button also runs guideCallback, which the caller sets before
 * showing the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.solvidor.xprojects.R;

import app.photo.editor.feature.stats.Tracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CropFailedDialog extends DialogFragment {
    private static final String MODULE = "cutout_failed_dialog";

    /**
     * The guide button runs this before logging and dismissal; when null, the button only logs and
     * closes.
     */
    public Function0<Unit> guideCallback;
    /**
     * In-memory copy of the never-show preference: loaded in onViewCreated, flipped by the toggle
     * icon, and written back only through saveAndDismiss.
     */
    public boolean neverShow;

    public final void showIn(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        this.show(manager, "CropFailedDialog");
    }

    public final void setGuideCallback(Function0<Unit> guideCallback) {
        this.guideCallback = guideCallback;
    }

    public final Function0<Unit> getGuideCallback() {
        return guideCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup happens here, before the inflated view becomes the dialog content, because
        // requestWindowFeature must be called before any content is set.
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
                window.setDimAmount(0.5f);
                // A transparent background and zero decor padding let the layout's own shape fill
                // the width, while the 0.5 dim darkens the screen behind it.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            // With back press and outside taps disabled, the user can leave only through the three
            // buttons, and each of them saves the flag.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(R.layout.te, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        neverShow = CommonSharedPrefs.readBoolean("crop_failed_sp", view.getContext(), "never_show", false);

        View root = getView();
        ImageView neverShowIcon = root == null ? null
                : (ImageView) root.findViewById(com.filter.camera.lite.R.id.iv_select_never_show);
        if (neverShowIcon != null) {
            neverShowIcon.setOnClickListener(v -> {
                // XOR with true flips the flag; the icon and its label then both mirror it through
                // their selected state.
                neverShow ^= true;
                View current = getView();
                ImageView icon = current == null ? null
                        : (ImageView) current.findViewById(com.filter.camera.lite.R.id.iv_select_never_show);
                if (icon != null) {
                    icon.setSelected(neverShow);
                }
                View currentRoot = getView();
                TextView indicate = currentRoot == null ? null
                        : (TextView) currentRoot.findViewById(com.filter.camera.lite.R.id.iv_select_never_show_indicate);
                if (indicate != null) {
                    indicate.setSelected(neverShow);
                }
            });
        }

        root = getView();
        ImageView closeButton = root == null ? null
                : (ImageView) root.findViewById(com.filter.camera.lite.R.id.iv_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                // The seventh argument reports the toggle inverted: "0" when never-show is on and
                // "1" when it is off; the same mapping is used by all three buttons.
                Tracker.trackClick(MODULE, null, "close", null, null, null, neverShow ? "0" : "1", null, null,
                        null, null, null, null, null, null, null, null, 131002, null);
                saveAndDismiss();
            });
        }

        root = getView();
        TextView guideButton = root == null ? null
                : (TextView) root.findViewById(com.filter.camera.lite.R.id.tv_to_indicate);
        if (guideButton != null) {
            guideButton.setOnClickListener(v -> {
                // The callback runs before the click is logged and before dismissal, so it runs
                // while the dialog is still showing.
                Function0<Unit> callback = getGuideCallback();
                if (callback != null) {
                    callback.invoke();
                }
                Tracker.trackClick(MODULE, null, "guide_video", null, null, null, neverShow ? "0" : "1", null,
                        null, null, null, null, null, null, null, null, null, 131002, null);
                saveAndDismiss();
            });
        }

        root = getView();
        TextView manualButton = root == null ? null
                : (TextView) root.findViewById(com.filter.camera.lite.R.id.tv_by_hand);
        if (manualButton != null) {
            manualButton.setOnClickListener(v -> {
                Tracker.trackClick(MODULE, null, "manual", null, null, null, neverShow ? "0" : "1", null, null,
                        null, null, null, null, null, null, null, null, 131002, null);
                saveAndDismiss();
            });
        }

        Tracker.trackShow(MODULE, null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the base show, such as the state-loss error after the activity has
        // saved its state, is dropped, and no dialog appears.
        try {
            super.show(manager, tag);
        } catch (Exception ignored) {
        }
    }

    public final void saveAndDismiss() {
        // Writes the flag on every exit, even if unchanged, then dismisses in a way that tolerates
        // state loss, so a click after the activity saved its state does not throw.
        CommonSharedPrefs.writeBoolean("crop_failed_sp", getContext(), "never_show", neverShow);
        dismissAllowingStateLoss();
    }
}
