package soldenor.idaeo.deassof.wsjsd.fif.wallpaper;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.common.base.text.StringDecoder;
import app.ui.main.module.live.LayoutIds;
import app.ui.main.module.live.ViewIds;

/**
 * Full-screen guide dialog for the static wallpaper; a tap on it closes it.
 */
public final class WallpaperGuideDialog extends DialogFragment {

    public final void showGuide(FragmentActivity activity) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        show(supportFragmentManager, StringDecoder.decode(""));
    }

    public final void dismissGuide() {
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setDimAmount(0.0f);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        return inflater.inflate(LayoutIds.dialog_static_wallpaper_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonSharedPrefs.writeBoolean(StringDecoder.decode(""), getContext(), StringDecoder.decode(""), true);
        View fragmentView = getView();
        ConstraintLayout rootView = fragmentView == null ? null : (ConstraintLayout) fragmentView.findViewById(ViewIds.cl_root_view);
        rootView.setOnClickListener(
                (View v) -> WallpaperGuideDialog.onRootClick(WallpaperGuideDialog.this, v));
    }

    public static final void onRootClick(WallpaperGuideDialog dialog, View it) {
        dialog.dismissGuide();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}
