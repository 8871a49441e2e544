package com.media.gallery.core.contract;

import com.common.library.ui.loading.Host;
import app.gallery.core.media.model.Album;

import java.util.List;

/**
 * Album grid with loading, retry, empty and content states. HostProvider supplies its host.
 */
public interface MediaGridView extends Host {

    void onAlbumClick(Album bucket);

    void showLoading();

    void showRetry();

    void showEmpty();

    void showAlbums(List<? extends Album> allMedia);

    void showContent();

    void clear();

    void showAlbum(Album defaultAlbum);

    void onScrollEnd();

    void onRefreshComplete();

    void hideLoading();

}
