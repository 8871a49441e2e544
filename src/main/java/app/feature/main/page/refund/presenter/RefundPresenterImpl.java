package app.feature.main.page.refund.presenter;

import android.app.Activity;

import com.filter.camera.lite.utils.VipOrder;

import java.util.Collections;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bramerel.edit.free.vip.contract.IVipRefundView;
import com.bramerel.edit.free.vip.presenter.VipRefundPresenter;

import app.feature.main.page.refund.contract.RefundPresenter;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo.VipStateListener;

/**
 * The order page's presenter. The order list is a stand-in for the VIP billing backend (no billing
 * service is reachable from this build): it answers unpaid, there are no paid orders. A refund
 * request goes to the membership client through VipRefundPresenter; its answer (no answer: not
 * granted) comes back to the page as onVipChanged.
 */
public class RefundPresenterImpl implements RefundPresenter {
    private VipStateListener listener;
    private Activity host;
    /** Held here: the refund presenter keeps its view only weakly while the request runs. */
    private RefundAnswer pendingAnswer;
    private int nextPage = 1;

    @Override
    public void attach(Activity host) {
        listener = host instanceof VipStateListener ? (VipStateListener) host : null;
        this.host = host;
    }

    @Override
    public void detach() {
        listener = null;
        host = null;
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
        if (current == null) {
            return;
        }
        VipRefundPresenter refundPresenter = new VipRefundPresenter();
        pendingAnswer = new RefundAnswer(host, current, refundPresenter);
        refundPresenter.attach(pendingAnswer);
        refundPresenter.requestRefund(order, userName, phone, appName, reason, suggest);
    }

    /** Hands the refund answer to the page on the main thread, then lets the refund presenter go. */
    private static final class RefundAnswer implements IVipRefundView {
        private final Activity page;
        private final VipStateListener listener;
        private final VipRefundPresenter presenter;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        RefundAnswer(Activity page, VipStateListener listener, VipRefundPresenter presenter) {
            this.page = page;
            this.listener = listener;
            this.presenter = presenter;
        }

        @Override
        public void onRefundResult(boolean success) {
            mainHandler.post(() -> {
                listener.onVipChanged(success);
                presenter.release();
            });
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
            return page;
        }

        @Override
        public void onHostPaused() {
        }
    }
}
