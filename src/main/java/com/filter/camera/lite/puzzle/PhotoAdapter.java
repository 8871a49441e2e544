package com.filter.camera.lite.puzzle;

import android.util.SparseArray;

import com.app.editor.main.ads.nativead.NativeAdItem;

import renriria.EditDisplayView;

/**
 * A display-view data adapter whose pages also carry native ads (EditDisplayView only pauses,
 * resumes and places ads for this kind of adapter). It keeps each page's ads by list position; the
 * page's own items come from the subclass.
 */
public abstract class PhotoAdapter extends EditDisplayView.EditDisplayDataAdapter {

    /** View type of an ad cell (a full-span cell on the display page); 0 is an item of the page. */
    public static final int TYPE_AD = 1;

    private final SparseArray<SparseArray<NativeAdItem>> pageAds = new SparseArray<>();

    private SparseArray<NativeAdItem> adsOf(int page) {
        SparseArray<NativeAdItem> ads = pageAds.get(page);
        if (ads == null) {
            ads = new SparseArray<>();
            pageAds.put(page, ads);
        }
        return ads;
    }

    /** Puts an ad at position of the page; the page is redrawn when updateUi is set. */
    public void insertNativeAd(int page, int position, NativeAdItem nativeAd, boolean updateUi) {
        adsOf(page).put(position, nativeAd);
        if (updateUi) {
            dispatchItemChanged(page, false);
        }
    }

    /** The view type at position of the page: TYPE_AD where an ad sits, else 0. */
    public int setNativeAdPosition(int page, int position) {
        return adsOf(page).get(position) != null ? TYPE_AD : 0;
    }

    /** Replaces the ad at position of the page and redraws the page. */
    public void setNativeAd(int page, int position, NativeAdItem nativeAd) {
        adsOf(page).put(position, nativeAd);
        dispatchItemChanged(page, false);
    }
}
