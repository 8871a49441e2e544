/*
 * A bottom-anchored dialog offers two choices, and each one ends the hosting activity.
 * showIfAbsent checks that the fragment is not already added and the manager is still alive, then
 * showDialog commits it. onCreateView makes the window full width, content height and bottom
 * gravity with a transparent background. onViewCreated picks its texts from whether a trial
 * session is active and wires the two buttons. Each click handler notifies closeListener,
 * dismisses the dialog, finishes the activity and logs an "unload_page" event. Receive may also
 * record a privilege start time, and give up opens this app's system settings page.
 */
package app.camera.core.main.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.filter.camera.common.pref.CommonSharedPrefs;
import com.solvidor.xprojects.R;

import jalrito.wslo.deassof.Api;

import app.account.core.session.SessionManager;
import app.core.common.toast.ToastHelper;
import app.main.base.common.BannerAdapter2.EventLogger;
import app.main.base.module.ads.click.ClickConfig;

/**
 * 广告免费时间到开始提示窗口
 */
public final class FreeAdvertisingDialog extends DialogFragment {
    /**
     * Optional callback assigned by the caller; it may be null, and both click handlers check it
     * before calling onClose.
     */
    public CloseListener closeListener;

    /**
     * Returns early when already added so repeated calls do not add a second copy, and skips a
     * destroyed manager, which can no longer run transactions.
     */
    public final void showIfAbsent(FragmentManager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        if (isAdded()) {
            return;
        }
        if (!manager.isDestroyed()) {
            showDialog(manager, "FreeAdvertisingDialog");
        }
    }

    public final void showDialog(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(tag, "tag");
        FragmentTransaction ft = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "manager.beginTransaction()");
        ft.add(this, tag);
        // Allowing state loss lets the dialog be added even after the host saved its state, at the
        // cost that the addition may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Window attributes are changed only when both a dialog and its window exist; otherwise
        // only the layout is inflated.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // Zero decor padding lets the MATCH_PARENT width reach the screen edges.
                window.getDecorView().setPadding(0, 0, 0, 0);
                // 设置宽度为全屏, 底部
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;

                window.setAttributes(layoutParams);
                // A transparent window background lets the layout's own background show at the
                // bottom of the screen.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // The inflated view is not attached here; the fragment framework attaches it.
        return inflater.inflate(R.layout.to, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The same trial check also decides which branch onReceiveClick takes and which label
        // onGiveUpClick logs.
        if (SessionManager.INSTANCE.isTrialActive()) {
            ((TextView) (getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tvTips))).setText(getString(R.string.ww));
            ((TextView) (getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tvFreeReceive))).setText(getString(R.string.wt));
        } else {
            ((TextView) (getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tvTips))).setText(getString(R.string.wu));
            ((TextView) (getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tvFreeReceive))).setText(getString(R.string.ws));
        }

        ((TextView) (getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tvFreeReceive))).setOnClickListener(v -> onReceiveClick(this, v));
        ((TextView) (getView() == null ? null : getView().findViewById(com.filter.camera.lite.R.id.tvGiveUp))).setOnClickListener(v -> onGiveUpClick(this, v));
    }

    /**
     * If a trial is active, it only shows a toast and logs "totry". Otherwise it stores the
     * current epoch millis under key_privilege_start_time in the "privilege_sp" prefs, clears the
     * vip-free flag, shows a toast and logs "receive".
     */
    public static final void onReceiveClick(FreeAdvertisingDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");

        // Stays true only on the branch taken when no trial is active, which selects the "receive"
        // label.
        boolean isTrial = true;
        if (SessionManager.INSTANCE.isTrialActive()) {
            ToastHelper.showToast(dialog.getActivity(), dialog.getString(R.string.wy));
            isTrial = false;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            CommonSharedPrefs.writeLong("privilege_sp", Api.getContext(), "key_privilege_start_time", currentTimeMillis);
            ClickConfig.setVipFree(false);
            ToastHelper.showToast(dialog.getActivity(), dialog.getString(R.string.wx));
        }

        // Only the action label varies between calls; the remaining arguments are passed as fixed
        // values.
        EventLogger.logEvent("unload_page", null, null, "unload", null, null, null, null, null, null, (isTrial) ? "receive" : "totry", null, null, null, null, null, null, 130038, null);

        // The listener runs first, then the dialog is dismissed and the host activity finished, so
        // closing this dialog also closes the screen behind it.
        CloseListener listener = dialog.getCloseListener();
        if (listener != null) {
            listener.onClose();
        }
        dialog.dismissAllowingStateLoss();
        Activity activity = dialog.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Order is listener, settings screen, dismiss, finish, then the event, whose label comes from
     * the trial state at the time of the click.
     */
    public static final void onGiveUpClick(FreeAdvertisingDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        CloseListener listener = dialog.getCloseListener();
        if (listener != null) {
            listener.onClose();
        }

        FragmentActivity activity = dialog.getActivity();
        if (activity != null) {
            // The settings screen is started while the activity still exists because it provides
            // the context.
            dialog.openAppSettings(activity);
        }

        dialog.dismissAllowingStateLoss();
        Activity act = dialog.getActivity();
        if (act != null) {
            act.finish();
        }

        EventLogger.logEvent("unload_page", null, null, "unload", null, null, null, null, null, null, (SessionManager.INSTANCE.isTrialActive()) ? "togiveup" : "giveup", null, null, null, null, null, null, 130038, null);
    }

    /**
     * It builds an APPLICATION_DETAILS_SETTINGS intent whose data is a "package" URI carrying this
     * app's package name. The NEW_TASK flag allows starting it from any context. Any exception
     * from startActivity, for example when no activity matches, is swallowed so the click flow
     * continues.
     */
    public final void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        try {
            context.startActivity(intent);
            return;
        } catch (Exception ignored) {
            return;
        }
    }

    public final CloseListener getCloseListener() {
        return closeListener;
    }

    /**
     * Single callback invoked when the user picks either button.
     */
    public interface CloseListener {
        void onClose();
    }
}
