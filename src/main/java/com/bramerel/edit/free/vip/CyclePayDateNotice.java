package com.bramerel.edit.free.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.base.core.util.Strings;
import com.filter.camera.common.pref.CommonSharedPrefs;

import java.text.DateFormat;
import java.util.Date;

import soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo.PlaybackView;

/**
 * The home's answer to the VIP cycle-pay check (VipCyclePayDatePresenter): onSeek gives the next
 * automatic renewal time, shown once in a dialog (then the "shown" flag the presenter reads is set);
 * onPause means there is nothing to tell.
 */
public final class CyclePayDateNotice implements PlaybackView {
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CyclePayDateNotice(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeek(long deductTime) {
        mainHandler.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            String date = DateFormat.getDateInstance().format(new Date(deductTime));
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(com.solvidor.xprojects.R.string.vip_cycle_pay_date_notice, date))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            // The same flag the presenter reads before asking again.
            CommonSharedPrefs.writeBoolean(Strings.get(""), activity, Strings.get(""), true);
        });
    }

    @Override
    public void onPause() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onHostResumed() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public Context getHostContext() {
        return activity;
    }

    @Override
    public void onHostPaused() {
    }
}
