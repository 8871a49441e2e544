/*
 * Full-screen, non-cancellable loading dialog that shows a LoadingView with optional text and
 * progress. Text set before the view exists is kept in loadingText and applied in onViewCreated,
 * but progress reaches the view only while it exists, so earlier progress is dropped. Showing and
 * dismissing do not throw when the host state is already saved.
 */
package app.main.base.module.ads.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.client.core.ads.manager.AdIdRes;
import app.main.base.module.ads.AdLayouts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import renriria.LoadingView;

/**
 * 加载对话框
 */
public final class LoadingDialog extends DialogFragment {

    public LoadingView loadingView;
    public String loadingText = "";

    @Override
    public void dismiss() {
        // Lets the dismissal be committed after the host has saved its state, rather than
        // throwing.
        dismissAllowingStateLoss();
    }

    public final void setProgress(int progress) {
        LoadingView v = loadingView;
        if (v != null) {
            v.setLoadingProgress(progress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before the dialog's
            // content is set.
            dialog.requestWindowFeature(1);
        }

        dialog = this.getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            // With no window, no layout is inflated, so onViewCreated does not run and loadingView
            // stays null; the setters then only store text.
            return null;
        } else {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // MATCH_PARENT makes the dialog fill the screen. The ColorDrawable(0) background
            // is fully transparent.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(attributes);
            dialog = this.getDialog();
            if (dialog != null) {
                // Neither the back key nor a touch outside closes the dialog, so only code can
                // close it.
                dialog.setCancelable(false);
            }

            dialog = this.getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
            }

            return inflater.inflate(AdLayouts.ad_loading_dialog_layout, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadingView = (LoadingView) view.findViewById(AdIdRes.ad_loading_view);
        LoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.showLoading(true);
        }

        // Empty text leaves the LoadingView's text untouched.
        if (this.loadingText.length() > 0) {
            loadingView = this.loadingView;
            if (loadingView != null) {
                loadingView.setLoadingText(this.loadingText);
            }
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any exception from showing, such as committing after state is saved, is ignored, and
            // the dialog simply does not appear.
            super.show(manager, tag);
        } catch (Exception e) {
            // 显示失败时忽略
        }
    }

    public final void setCallback(Function0<Unit> callback) {
    }


    public final void setLoadingText(String loadingText) {
        // Null is stored as empty text, so onViewCreated skips it.
        this.loadingText = loadingText == null ? "" : loadingText;
        LoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.setLoadingText(loadingText);
        }

    }
}
