package com.media.gallery.core.contract;

import com.common.library.ui.loading.Host;
import app.gallery.core.media.model.Album;

import java.util.List;

/**
 * The picker page (album, portrait and sticker tabs over an album panel) as its presenter
 * (MediaSelectPresenter) drives it.
 */
public interface MediaGridView extends Host {
    /** Sets the album panel up again. */
    void initBucketPopup();

    void hidePortraitTab();

    /** Shows the loading animation unless loading ends within a second. */
    void showLoadingDelayed();

    void hideLoading3();

    /** Shows the album tab and its photo grid. */
    void showAlbumView();

    /** The albums loaded: they go into the album panel. */
    void onPicturesLoaded(List<? extends Album> albums);

    /** Shows the album in the photo grid (when the grid is the tab shown). */
    void updateAlbumView(Album album);

    /** An album was picked in the panel. */
    void onAlbumClick(Album album);

    /** Asks the portrait scan to run again. */
    void hidePreviewButton();

    /** Sticker pictures exist: the sticker tab shows. */
    void showStickerTab();

    void showPortraitPage();

    void showStickerPage();

    /** The session's selection changed outside the page: the selected strip is rebuilt. */
    void refreshSelectedList();
}
