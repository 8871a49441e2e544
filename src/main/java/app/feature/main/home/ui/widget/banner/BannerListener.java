package app.feature.main.home.ui.widget.banner;

import app.core.base.util.ad.AdItem;

public interface BannerListener {
    void onClose();

    void onError();

    void onItemClick(AdItem ad, int position);

    void onLoad();

    void onRefresh();

    void onVisibilityChanged(boolean visible);
}
