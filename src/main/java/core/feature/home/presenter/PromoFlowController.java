package core.feature.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.filter.camera.common.pref.CommonSharedPrefs;

import core.feature.home.view.HomeView;
import membership.client.core.service.gameplay.VipApi;
import soldenor.oflfjased.deassof.mimerel.gameplay.DeductionRecord;

/**
 * Drives the home's promotions: on resume, until the try-pay reminder has been shown once, it asks
 * the VIP service for the next deduction of the user's cyclic payment and hands its time to the view.
 */
public class PromoFlowController {
    private HomeView view;

    public void attachView(HomeView homeView) {
        view = homeView;
    }

    public void onResume() {
        HomeView homeView = view;
        Context context = homeView == null ? null : homeView.getHostContext();
        if (context == null
                || CommonSharedPrefs.readBoolean("cycle_pay_data_sp_file_name", context, "cycle_pay_data_sp_key", false)) {
            return;
        }
        new Thread(() -> {
            DeductionRecord record;
            try {
                record = VipApi.INSTANCE.fetchCyclePayDate();
            } catch (Exception e) {
                record = null;
            }
            if (record != null) {
                long time = record.getDeductTime();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (view == homeView) {
                        homeView.onVipExpire(time);
                    }
                });
            }
        }).start();
    }
}
