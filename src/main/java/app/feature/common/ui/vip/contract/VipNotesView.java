package app.feature.common.ui.vip.contract;

import com.common.library.ui.loading.Host;
import com.filter.camera.lite.utils.VipOrder;

import java.util.List;

/** The purchase-records page: shows a page of orders, or a failed load. */
public interface VipNotesView extends Host {
    void onOrders(boolean isLoadMore, boolean isEnd, List<VipOrder> orders);

    void onLoadFailed(boolean isNetworkAvailable);
}
