package app.client.core.ads.manager;

import android.content.Context;
import android.view.ViewGroup;

import app.main.base.module.ads.bean.NativeAdBean;
import com.app.editor.main.ads.nativead.NativeAdItem;
import lib.ad.base.api.NativeAd;
import adsdk.core.base.model.AdInfo;
import adsdk.runtime.base.AdDefaults;
import ads.sdk.core.api.NativeAdBinder;
import app.main.module.ads.nativead.placement.PlacementConfig;

/**
 * Places native ads into a list: it keeps the slot positions (start, offset, one ad every
 * getMaxCount() items) and asks the app's native ad client (NativeAdController.preloadAd, into
 * AdCache) for the ads of its two placements; the list takes what the client's cache holds.
 */
public class NativeAdLoader {
    /** Items between two ad slots. */
    public static final int AD_INTERVAL = 5;

    public enum Mode {
        FLOW
    }

    /** Results of the loader, each a flow ad with its list index; each caller overrides the ones it uses. */
    public interface Callback {
        default void onAdReady(int position, NativeAdBean ad, boolean isStatic) {}
        default void onAdReadyNoFlag(int position, NativeAdBean ad) {}
        default void onAdInserted(int position, NativeAdBean ad, boolean isCache) {}
        default void onAdRefreshed(int position, NativeAdBean ad) {}
        default void onAdLoaded(int position, NativeAdBean data, boolean isRefresh) {}
        default void onAdRemoved(int position, NativeAdBean data) {}
    }

    public interface AdCallback extends Callback {
        default void onAdInserted(int index, NativeAdItem result, boolean scrolled) {}
        default void onAdUpdated(int index, NativeAdItem result) {}
    }

    public final Context context;
    public final int primaryIndex;
    public final String primaryUnitId;
    public final int secondaryIndex;
    public final String secondaryUnitId;
    public final String page;
    public Callback callback;
    public ViewGroup container;

    private int startPosition;
    private int position;
    private int offset;
    private int startIndex;
    private int adStyle;
    private int requests;
    private boolean autoLoad;
    private boolean autoRefresh;
    private boolean paused;
    private int currentIndex;
    private int itemCount;
    private int mode;

    public NativeAdLoader(Context context, int primaryIndex, String primaryUnitId, int secondaryIndex,
                          String secondaryUnitId, String page, Callback callback, ViewGroup container) {
        this.context = context;
        this.primaryIndex = primaryIndex;
        this.primaryUnitId = primaryUnitId;
        this.secondaryIndex = secondaryIndex;
        this.secondaryUnitId = secondaryUnitId;
        this.page = page;
        this.callback = callback;
        this.container = container;
    }

    /** Asks the native ad client for the ads of the next count slots (primary and secondary placement). */
    public void load(int count) {
        if (paused || callback == null) {
            return;
        }
        requests += count;
        NativeAdController.preloadAd(primaryIndex);
        NativeAdController.preloadAd(secondaryIndex);
    }

    public void preload(int count) {
        load(count);
    }

    public void prepare() {
        requests = 0;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        if (autoLoad) {
            load(1);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (autoRefresh) {
            load(1);
        }
    }

    public void setAdStyle(int style) {
        this.adStyle = style;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** List index of the next ad slot. */
    public int getNextAdPosition() {
        return startPosition + offset + startIndex + position * (AD_INTERVAL + 1);
    }

    public Integer nextAdPosition() {
        return getNextAdPosition();
    }

    public int getMaxCount() {
        return AD_INTERVAL;
    }

    /** True once the client's cache holds an ad for the next slot. */
    public boolean isReady() {
        return cachedAd() != null;
    }

    public boolean isEnabled() {
        return isReady();
    }

    /** The client's cached ad of the primary placement, else of the secondary one. */
    public NativeAd cachedAd() {
        NativeAdBinder ad = AdCache.get(PlacementConfig.getInstance().getAdUnitId(primaryUnitId));
        if (ad == null) {
            ad = AdCache.get(PlacementConfig.getInstance().getAdUnitId(secondaryUnitId));
        }
        return ad == null ? null : ad.getNativeAd();
    }

    public NativeAd getAdItem() {
        return cachedAd();
    }

    public void notifyPositionsChanged() {
        if (autoLoad || autoRefresh) {
            load(1);
        }
    }

    public void resetPositions() {
        position = 0;
        offset = 0;
    }

    public void reset() {
        resetPositions();
        startIndex = 0;
        requests = 0;
    }

    public void clearAds() {
        requests = 0;
    }

    public void removeAd(int adId) {
        clearAds();
    }

    public void removeAd(NativeAd ad) {
        clearAds();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    public void release() {
        callback = null;
        container = null;
        reset();
    }

    public void destroy() {
        release();
    }

    /** List index where the next ad goes (the display page rewinds it to 0 on a reload). */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Number of items the list got in its last insert. */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Asks for the ads of the items the list holds now. */
    public void refresh() {
        load(Math.max(1, itemCount / (AD_INTERVAL + 1)));
    }

    /** True while an ad is waiting to be placed. */
    public boolean hasMore() {
        return isReady();
    }

    /** The ad info of the next ad to place, or null while the cache holds none. */
    public AdInfo getAdInfo() {
        NativeAd ad = cachedAd();
        return ad == null ? null : new AdInfo(AdDefaults.getDefault(), ad);
    }
}
