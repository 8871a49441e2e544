package app.feature.common.ui.vip.contract;

/** The purchase-records page's presenter: first page again, or the next page. */
public interface VipNotesPresenter {
    void refresh();

    void loadMore();
}
