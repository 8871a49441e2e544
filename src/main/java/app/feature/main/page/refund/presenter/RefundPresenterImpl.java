package app.feature.main.page.refund.presenter;

import android.app.Activity;

import com.filter.camera.lite.utils.VipOrder;

import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bramerel.edit.free.vip.contract.IVipRefundView;
import com.bramerel.edit.free.vip.contract.VipOrderView;
import com.bramerel.edit.free.vip.presenter.VipNotesPresenter;
import com.bramerel.edit.free.vip.presenter.VipRefundPresenter;

import app.feature.main.page.refund.contract.RefundPresenter;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.adffjo.VipStateListener;

/**
 * The order page's presenter. The orders come page by page from the membership client
 * (VipApi.fetchOrderList through VipNotesPresenter); a failed load reaches the page as
 * onPayStateChanged(false). A refund request goes to the membership client through
 * VipRefundPresenter; its answer (no answer: not granted) comes back to the page as onVipChanged.
 */
public class RefundPresenterImpl implements RefundPresenter {
    private VipStateListener listener;
    private Activity host;
    /** Held here: the refund presenter keeps its view only weakly while the request runs. */
    private RefundAnswer pendingAnswer;
    private int nextPage = 1;
    private final VipNotesPresenter orders = new VipNotesPresenter();
    /** Held here: the order presenter keeps its view only weakly while a page loads. */
    private RefundAnswer orderAnswer;

    @Override
    public void attach(Activity host) {
        listener = host instanceof VipStateListener ? (VipStateListener) host : null;
        this.host = host;
        orderAnswer = listener == null ? null : new RefundAnswer(host, listener, null);
        if (orderAnswer != null) {
            orders.attach(orderAnswer);
        }
    }

    @Override
    public void detach() {
        listener = null;
        host = null;
        if (orderAnswer != null) {
            orders.detach(orderAnswer);
        }
    }

    @Override
    public void onStart() {
        if (listener == null) {
            return;
        }
        // The first call loads page 1, each later one the next page.
        orders.loadOrderList(nextPage++ > 1);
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

    /**
     * Hands the refund answer to the page on the main thread, then lets the refund presenter go;
     * as the order presenter's view, hands each page of orders (or the failed load) to the page.
     */
    private static final class RefundAnswer implements IVipRefundView, VipOrderView {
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
        public void onOrders(boolean isLoadMore, boolean isEnd, List<VipOrder> orders) {
            mainHandler.post(() -> {
                try {
                    listener.onOrders(!isLoadMore, !isEnd, orders);
                } catch (org.json.JSONException e) {
                    listener.onPayStateChanged(false);
                }
            });
        }

        @Override
        public void loadOrderList(boolean isLoadMore) {
            mainHandler.post(() -> listener.onPayStateChanged(false));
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
