package app.feature.common.ui.vip.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bramerel.edit.free.vip.contract.VipOrderView;
import com.common.library.ui.loading.Host;
import com.filter.camera.lite.utils.VipOrder;

import java.util.List;

import account.base.util.NetworkUtils;

import app.feature.common.ui.vip.contract.VipNotesPresenter;
import app.feature.common.ui.vip.contract.VipNotesView;

/**
 * The page's presenter over the order-list loader: refresh loads the first page, loadMore the
 * next one; the loader's results reach the page on the main thread.
 */
public final class VipNotesPresenterImpl extends com.bramerel.edit.free.vip.presenter.VipNotesPresenter
        implements VipNotesPresenter {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void refresh() {
        loadOrderList(false);
    }

    @Override
    public void loadMore() {
        loadOrderList(true);
    }

    @Override
    public Host getView() {
        Host host = super.getView();
        return host instanceof VipNotesView ? new PageView((VipNotesView) host) : host;
    }

    private final class PageView implements VipOrderView, Host {
        private final VipNotesView page;

        PageView(VipNotesView page) {
            this.page = page;
        }

        @Override
        public void onOrders(boolean isLoadMore, boolean isEnd, List<VipOrder> orders) {
            mainHandler.post(() -> page.onOrders(isLoadMore, isEnd, orders));
        }

        @Override
        public void loadOrderList(boolean isLoadMore) {
            mainHandler.post(() -> page.onLoadFailed(NetworkUtils.isNetworkAvailable(page.getHostContext())));
        }

        @Override
        public void showLoading() {
            page.showLoading();
        }

        @Override
        public void onHostResumed() {
            page.onHostResumed();
        }

        @Override
        public void showMessage(String message) {
            page.showMessage(message);
        }

        @Override
        public void hideLoading() {
            page.hideLoading();
        }

        @Override
        public Context getHostContext() {
            return page.getHostContext();
        }

        @Override
        public void onHostPaused() {
            page.onHostPaused();
        }
    }
}
