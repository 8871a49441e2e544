package app.feature.main.page.refund.presenter;

import android.app.Activity;

import com.filter.camera.lite.utils.VipOrder;

import java.util.Collections;

import app.feature.main.page.refund.contract.RefundPresenter;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo.VipStateListener;

/**
 * Stand-in for the VIP billing backend behind the order page (no billing service is reachable
 * from this build). It answers unpaid: there are no paid orders, and a refund is never granted.
 */
public class RefundPresenterImpl implements RefundPresenter {
    private VipStateListener listener;
    private int nextPage = 1;

    @Override
    public void attach(Activity host) {
        listener = host instanceof VipStateListener ? (VipStateListener) host : null;
    }

    @Override
    public void detach() {
        listener = null;
    }

    @Override
    public void onStart() {
        VipStateListener current = listener;
        if (current == null) {
            return;
        }
        boolean firstPage = nextPage == 1;
        nextPage++;
        try {
            current.onOrders(firstPage, false, Collections.<VipOrder>emptyList());
        } catch (org.json.JSONException e) {
            current.onPayStateChanged(false);
        }
    }

    @Override
    public void onStop() {
        nextPage = 1;
    }

    @Override
    public void requestRefund(VipOrder order, String userName, String phone, String appName, int reason, String suggest) {
        VipStateListener current = listener;
        if (current != null) {
            current.onVipChanged(false);
        }
    }
}
