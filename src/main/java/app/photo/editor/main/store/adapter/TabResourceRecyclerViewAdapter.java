package app.photo.editor.main.store.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * The classify tab's sticker list: the store's category adapter (studio.beldarex's
 * TabResourceRecyclerViewAdapter, which loads page by page through its PageRequester), heard
 * through the load states the classify tab names.
 */
public class TabResourceRecyclerViewAdapter extends studio.beldarex.app.feature.ui.tab.adapter.TabResourceRecyclerViewAdapter {

    public interface LoadStateListener {
        void onLoadError();

        void onLoading();

        void onNetworkUnavailable();

        void onLoadEmpty();

        void onLoadMoreEmpty();

        void onStoreLoadFailed();

        void onLoadMoreFailed();

        void onLoadSuccess();
    }

    public TabResourceRecyclerViewAdapter(int classifyId, String classifyName) {
        super(classifyId, classifyName);
    }

    public void setLoadStateListener(LoadStateListener listener) {
        setStateListener(new StateListener() {
            @Override
            public void onLoadStart() {
                listener.onLoading();
            }

            @Override
            public void onLoadSuccess() {
                listener.onLoadSuccess();
            }

            @Override
            public void onLoadFailed() {
                listener.onStoreLoadFailed();
            }

            @Override
            public void onNoNetwork() {
                listener.onNetworkUnavailable();
            }

            @Override
            public void onError() {
                listener.onLoadError();
            }

            @Override
            public void onRefreshFailed() {
                listener.onLoadEmpty();
            }

            @Override
            public void onLoadMoreFailed() {
                listener.onLoadMoreFailed();
            }

            @Override
            public void onLoadMoreEmpty() {
                listener.onLoadMoreEmpty();
            }
        });
    }

    public void loadData() {
        requestLoadMore();
    }

    public void setUseDarkBackground(boolean use) {
        setBackgroundColor(use ? "#FF212121" : "#00000000");
    }

    /** A sticker takes one cell of the grid; anything else (a title) the whole row. */
    public void attachLayoutManager(GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItem(position) instanceof Sticker ? 1 : layoutManager.getSpanCount();
            }
        });
    }
}
