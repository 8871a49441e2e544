package app.feature.main.home.ui.widget.banner;

import app.module.core.home.model.BannerItem;

public interface BannerListener {
    void onClose();

    void onError();

    void onItemClick(BannerItem ad, int position);

    void onLoad();

    void onRefresh();

    void onVisibilityChanged(boolean visible);
}
