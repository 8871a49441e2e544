/*
 * Places native ads into a list shown by a RecyclerView and reports each load, fill, show,
 * impression and click through Tracker. Ads come from two sources: a slot (adSlotId and slotName)
 * requested on demand through AdHolder and handed to deliverAd, and a native source (nativeId and
 * slotKey) taken from AdCache by fetchCachedAd. Target indices are derived from startPosition, the
 * configured intervals, the span count and the visible range. Insertions and updates reach the
 * AdListener on the UI thread. No ad is placed until setStartPosition supplies a start index;
 * until then requests are deferred through pendingStart. The methods share position, positions,
 * currentAd and lastShowTime.
 */
package app.client.core.ads.feed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bolts.Task;

import adsdk.mediation.core.ad.Ad;
import ads.sdk.core.api.AdHolder;
import adsdk.mediation.core.ad.RequestConfig;
import adsdk.core.ads.callback.DismissDisplayCallback;
import adsdk.mediation.core.callback.LoadCallback;
import adsdk.mediation.core.error.model.AdError;
import adsdk.mediation.core.loader.data.AdData;
import adsdk.mediation.core.type.AdType;

import app.client.core.ads.feed.config.AdNameResolver;
import app.client.core.ads.feed.config.AdSettings;
import app.client.core.ads.feed.model.NativeAdItem;
import app.client.core.ads.feed.util.ValueHelper;
import app.client.core.ads.stats.Tracker;

import java.util.ArrayList;
import java.util.List;

public class TextureSet {

    public Context context;
    public int adSlotId;
    public String slotName;
    public String slotKey;
    public int nativeId;
    public ViewGroup container;
    public List<Integer> positions;
    /**
     * The value -1 means no data start is known yet: tryLoadAd defers, shouldInsertAd refuses and
     * insertAd returns ads to the cache until setStartPosition replaces it.
     */
    public int startPosition = -1;
    /**
     * Set to false by the scroll listener while the list moves. insertAd returns ads to the cache
     * instead of placing them while this is false.
     */
    public boolean loadable = true;

    /**
     * Makes load register the scroll listener only on its first successful call, so repeated loads
     * do not add duplicate listeners.
     */
    public boolean firstLoad = true;

    /**
     * Set when a load or insert arrives before a start position exists. setStartPosition clears it
     * and retries tryLoadAd.
     */
    public boolean pendingStart = false;

    /**
     * When true, getSpanCount reports 1, so every interval is computed as if the list had a single
     * column.
     */
    public boolean paused = false;
    /**
     * Set by markPendingPreload and consumed by onDataChanged once the list holds more items than
     * the first ad index.
     */
    public boolean pendingPreload = false;

    /**
     * Only the idle state re-enables insertion and tries a cached-ad refresh. Dragging or settling
     * blocks insertAd until the list stops.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadable = true;
                refreshIfDue();
            } else {
                loadable = false;
            }
        }
    };

    public AdListener listener;
    public Ad currentAd;
    public LayoutMode layoutMode = LayoutMode.FLOW;

    public int headerCount;
    public String slotNameId;
    public String slotKeyId;
    /**
     * Index of the most recent ad, or -1 when none has been placed. positions keeps every index
     * used, so isPositionFree can reject duplicates.
     */
    public int position;
    /**
     * Uptime in milliseconds of the last deliverAd call. Zero means no ad has been delivered,
     * which makes isRefreshDue true.
     */
    public long lastShowTime;
    public boolean flagged;
    /**
     * Wall-clock time of the last accepted refreshIfDue call, used only for the 100 ms throttle.
     */
    public long lastRefreshTime;

    private static final long MIN_REQUEST_INTERVAL_MS = 100L;

    public enum LayoutMode {

        FLOW,
        GALLERY
    }


    public interface AdListener {

        /**
         * fromFill is true when deliverAd inserts an ad; insertAd passes its own forceUpdate value
         * through.
         */
        void onAdInsert(int position, NativeAdItem item, boolean fromFill);

        void onAdUpdate(int position, NativeAdItem item);
    }


    /**
     * Returns true after destroy, because destroy nulls context and container. Otherwise it checks
     * whether the activity is finishing, using context first and falling back to the container's
     * context; a non-activity context with a non-activity container counts as alive.
     */
    public final boolean isHostGone() {
        if (context == null || container == null) {
            return true;
        }
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        if (container.getContext() instanceof Activity) {
            return ((Activity) container.getContext()).isFinishing();
        }
        return false;
    }


    public final void unregisterScrollListener() {
        if (isHostGone()) {
            return;
        }
        if (container instanceof RecyclerView) {
            ((RecyclerView) container).removeOnScrollListener(scrollListener);
        }
    }


    public static void preloadForSlot(String slot) {
        AdCache.prefetch(slot);
    }


    public TextureSet(Context context, int adSlotId, String slotName, int nativeId, String slotKey, String packageName, AdListener listener, ViewGroup container) {
        this.context = context;
        this.adSlotId = adSlotId;
        this.slotName = slotName;
        this.slotKey = slotKey;
        this.nativeId = nativeId;
        this.listener = listener;
        this.container = container;
        this.positions = new ArrayList<>();
        // The encoded ids serve as the AdCache key and as the ids in every log entry, so they must
        // exist before initialize and fetchCachedAd run.
        this.slotNameId = ValueHelper.getInstance().encode(slotName);
        this.slotKeyId = ValueHelper.getInstance().encode(slotKey);
        // Called last, because the configuration checks inside it read the fields assigned above.
        initialize();
    }


    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }


    /**
     * Requests a slot ad only when four things hold: a preload is pending, the start is known, no
     * dismissal has set flagged, and the refresh interval has elapsed. Once onSlotDismissed sets
     * flagged, this path stays closed because nothing in this class clears it.
     */
    public final void tryPreload() {
        if (!isSlotConfigured() || startPosition == -1 || !pendingPreload) {
            return;
        }
        if (flagged || !isRefreshDue()) {
            return;
        }
        requestAdNow();
    }


    /**
     * Steps the current index back and records the new value. For example, position 5 becomes 4
     * and 4 is added to positions. If position was 0 it becomes -1 and nothing is recorded.
     */
    public void rollbackPosition() {
        position--;
        if (positions != null && position >= 0) {
            positions.add(position);
        }
    }


    /**
     * Asks for exactly one native ad. adIndex travels unchanged into deliverAd as its type id. The
     * request is logged right after load() starts; on success the fill is logged with code 200, on
     * failure with the error code.
     */
    public final void requestAd(final int adIndex, final String slotName, final String slotId) {
        if (isHostGone()) {
            return;
        }
        final String remoteKey = ValueHelper.getInstance().getValueOrDefault(slotName);
        RequestConfig.Builder builder = new RequestConfig.Builder(AdType.NATIVE);
        builder.setAdCount(1);
        builder.setOsType(40);
        RequestConfig requestConfig = builder.build();
        AdHolder adHolder = new AdHolder(context.getApplicationContext(), slotKeyId, remoteKey, requestConfig);
        adHolder.setCallback(new LoadCallback() {
            @Override
            public void onAdLoaded(@NonNull Ad ad, boolean fromCache) {
                deliverAd(ad, adIndex);
                logOperation(slotName, slotId, "ad_fill_code", ad, "200");
            }

            @Override
            public void onAdFailed(@NonNull AdError error, @Nullable AdData adData) {
                // Falls back to "-1" so the failure log always carries a code.
                String errorCode = error == null ? "-1" : error.errorCode;
                logOperation(slotName, slotId, "ad_fill_code", null, errorCode);
            }

            @Override
            public void onAdPrepared(@Nullable AdData adData) {
            }
        });
        adHolder.load();
        logOperation(slotName, slotId, "ad_request", null, null);
    }

    public final void requestAdNow() {
        requestAd(adSlotId, slotName, slotNameId);
    }


    /**
     * Three outcomes. With no delivery yet, a refresh is always due. A configured interval of 0
     * means never refresh again. Otherwise a refresh is due once uptime reaches lastShowTime plus
     * the interval; for example, lastShowTime 10000 with interval 30000 becomes due at 40000.
     */
    public final boolean isRefreshDue() {
        if (lastShowTime == 0) {
            return true;
        }
        long interval = AdSettings.getInstance().getRefreshInterval(adSlotId);
        if (interval == 0) {
            return false;
        }
        return SystemClock.uptimeMillis() >= lastShowTime + interval;
    }


    public final void refreshIfDue() {
        long currentTime = System.currentTimeMillis();
        // Uses the absolute difference, so a wall clock that stepped backwards by under 100 ms
        // also suppresses the call.
        if (Math.abs(currentTime - lastRefreshTime) < MIN_REQUEST_INTERVAL_MS) {
            return;
        }
        lastRefreshTime = currentTime;
        // Only the native cache path refreshes here; slot ads arrive through requestAd and
        // deliverAd instead.
        if (shouldInsertAd() && isNativeConfigured()) {
            Ad ad = fetchCachedAd();
            if (ad != null) {
                insertAd(ad, true);
            }
        }
    }


    /**
     * Works on a copy, so the caller's list is left unchanged. The index is clamped to the size,
     * which turns it into an append. Example: 5 items, screenIndex 2 and interval 4 give index 6,
     * clamped to 5.
     */
    public List<Object> insertPlaceholder(List<Object> items, int screenIndex) {
        if (items == null || screenIndex < 0 || !isNativeConfigured()) {
            return items;
        }
        List<Object> result = new ArrayList<>(items);
        int interval = AdSettings.getInstance().getNativeIntervalParam(nativeId);
        int adPosition = screenIndex + interval;
        if (adPosition > result.size()) {
            adPosition = result.size();
        }
        Ad placeholder = new Ad(context, null);
        result.add(adPosition, new NativeAdItem(nativeId, placeholder));
        return result;
    }


    /**
     * Counts only items after the headers. Returns 0 when there is no RecyclerView, no adapter or
     * an empty adapter.
     */
    public final int getAdjustedItemCount() {
        if (container instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) container).getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                return adapter.getItemCount() - headerCount;
            }
        }
        return 0;
    }


    /**
     * Returns the placement state to "nothing placed, start unknown", so the next setStartPosition
     * or tryLoadAd starts from scratch.
     */
    public final void resetState() {
        loadable = true;
        position = -1;
        startPosition = -1;
        if (positions != null) {
            positions.clear();
        }
    }


    /**
     * Defers entirely when the start is unknown. It does nothing until the list holds more items
     * than the first ad index.
     */
    public final void tryLoadAd(String source) {
        if (startPosition == -1) {
            pendingStart = true;
            return;
        }
        int nextPosition = computeNextAdPosition();
        int currentCount = getAdjustedItemCount();
        if (currentCount <= nextPosition) {
            return;
        }
        // The slot request is sent first. The index reserved just below is the same
        // computeNextAdPosition value that deliverAd later uses to place the returned ad.
        if (isSlotConfigured() && position == -1) {
            requestAdNow();
        }
        if (position == -1 && isSlotConfigured()) {
            position = computeNextAdPosition();
            if (positions != null) {
                positions.add(position);
            }
        }
        // A cached native ad, if present, is placed immediately through insertAd, independently of
        // the slot request.
        if (isNativeConfigured()) {
            Ad ad = fetchCachedAd();
            if (ad != null) {
                insertAd(ad, true);
            }
        }
    }


    public void setPaused(boolean paused) {
        this.paused = paused;
    }


    public void clearCurrentAd() {
        this.currentAd = null;
    }


    /**
     * GridLayoutManager is a LinearLayoutManager subclass, so grids take the first branch. For a
     * staggered grid, the first span's value is used.
     */
    public final int getFirstVisiblePosition() {
        if (isHostGone()) {
            return 0;
        }
        if (container instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) container).getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            }
            if (lm instanceof StaggeredGridLayoutManager) {
                int[] positions = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
                if (positions.length > 0) {
                    return positions[0];
                }
            }
        }
        return 0;
    }


    /**
     * Ignores dismissals that belong to other type ids. A match sets flagged, which blocks
     * tryPreload from then on.
     */
    public void onSlotDismissed(int adTypeId) {
        if (adTypeId == adSlotId) {
            this.flagged = true;
        }
    }


    /**
     * The slot source needs the global switch on, a non-zero adSlotId, a non-empty slotName and
     * the per-slot setting enabled.
     */
    public final boolean isSlotConfigured() {
        if (AdConfig.getInstance().isDisabled()) {
            return false;
        }
        if (adSlotId == 0 || TextUtils.isEmpty(slotName)) {
            return false;
        }
        return AdSettings.getInstance().isAdEnabled(adSlotId);
    }


    /**
     * resetState and unregisterScrollListener run before container is nulled, because
     * unregistering needs the container. Afterwards isHostGone is true, so most methods return
     * early.
     */
    public void destroy() {
        resetState();
        unregisterScrollListener();
        container = null;
        if (positions != null) {
            positions.clear();
            positions = null;
        }
        currentAd = null;
        listener = null;
        slotKeyId = null;
        slotKey = null;
        context = null;
    }


    /**
     * Every delivery refreshes lastShowTime and replaces currentAd. If the slot can show ads, or
     * an ad is already on screen, the item at the first ad index is updated in place; otherwise a
     * new item is inserted there.
     */
    public final void deliverAd(Ad ad, int adTypeId) {
        if (ad == null) {
            return;
        }
        if (isHostGone()) {
            return;
        }
        String name = AdNameResolver.resolveName(adTypeId);
        String id = ValueHelper.getInstance().encode(name);
        bindAdListener(ad, name, id);
        lastShowTime = SystemClock.uptimeMillis();
        if (canShowAd() || currentAd != null) {
            currentAd = ad;
            NativeAdItem item = new NativeAdItem(adTypeId, ad);
            updateAdAt(computeNextAdPosition(), item);
        } else {
            currentAd = ad;
            NativeAdItem item = new NativeAdItem(adTypeId, ad);
            insertAdAsync(computeNextAdPosition(), item, true);
        }
    }


    public void markPendingPreload() {
        this.pendingPreload = true;
    }


    /**
     * Runs the pending preload at most once. The flag is cleared only after the list has grown
     * past the first ad index.
     */
    public void onDataChanged() {
        if (isHostGone()) {
            return;
        }
        if (pendingPreload && getAdjustedItemCount() > computeNextAdPosition()) {
            tryPreload();
            pendingPreload = false;
        }
    }


    public final void preloadBySlotKey() {
        preloadForSlot(slotKey);
    }


    /**
     * The listener call and the "ad_show" log run later on the UI thread, not within this call.
     */
    public final void updateAdAt(final int position, final NativeAdItem item) {
        if (listener != null) {
            Task.call(() -> {
                listener.onAdUpdate(position, item);
                String name = AdNameResolver.resolveName(item.getPosition());
                String id = ValueHelper.getInstance().encode(name);
                logOperation(name, id, "ad_show", item.getNativeAd(), null);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }


    /**
     * Falls back to an empty Ad when the cache misses, so callers always receive an item. The item
     * is marked for gallery layout.
     */
    public NativeAdItem createPlaceholderItem() {
        Ad ad = fetchCachedAd();
        if (ad == null) {
            ad = new Ad(context, null);
        }

        NativeAdItem item = new NativeAdItem(nativeId, ad);
        item.setLayoutMode(LayoutMode.GALLERY);
        return item;
    }


    /**
     * Mirrors isSlotConfigured for the native source, using nativeId and slotKey.
     */
    public final boolean isNativeConfigured() {
        if (AdConfig.getInstance().isDisabled()) {
            return false;
        }
        if (nativeId == 0 || TextUtils.isEmpty(slotKey)) {
            return false;
        }
        return AdSettings.getInstance().isAdEnabled(nativeId);
    }


    /**
     * Every entry is filed under "operation_native_ad" with format "native". The sample class name
     * is included only when an ad is given.
     */
    public final void logOperation(String name, String id, String type, Ad ad, String errorCode) {
        String sampleClassName = ad == null ? null : ad.getSampleClassName();
        Tracker.logOperation("operation_native_ad", null, type, name, id,
                null, "native", null, errorCode, sampleClassName);
    }


    /**
     * Logs a request on every call. On a miss it starts a prefetch for slotKey, logs fill code
     * "-1" and returns null. On a hit it attaches the impression and click logging before
     * returning the ad.
     */
    public final Ad fetchCachedAd() {
        logOperation(slotKey, slotKeyId, "ad_request", null, null);
        Ad ad = AdCache.getCachedAd(slotKeyId);
        if (ad == null) {
            preloadBySlotKey();
            logOperation(slotKey, slotKeyId, "ad_fill_code", null, "-1");
            return null;
        }
        bindAdListener(ad, slotKey, slotKeyId);
        logOperation(slotKey, slotKeyId, "ad_fill_code", ad, "200");
        return ad;
    }


    // Inserts the ad into the list, or returns it to the cache when it cannot be placed.
    public final synchronized void insertAd(Ad ad, boolean forceUpdate) {
        // The lock covers only this method; fields written here are also read elsewhere without
        // it.
        if (ad == null) {
            return;
        }
        // The assignment refreshes pendingStart only when loadable is true; when loadable is
        // false, short-circuiting leaves it as it was. An ad whose impression is already recorded
        // is dropped instead of being cached again.
        if (!loadable || (pendingStart = (startPosition == -1))) {
            if (!ad.isRecordedImpression()) {
                AdCache.put(slotKeyId, ad);
            }
            return;
        }
        if (isHostGone()) {
            return;
        }
        if (listener == null) {
            return;
        }
        // A rejected index includes one already in positions; computeInsertPosition can return the
        // current position, which is always recorded.
        int insertPos = computeInsertPosition();
        if (insertPos < 0 || !isPositionFree(insertPos)) {
            if (!ad.isRecordedImpression()) {
                AdCache.put(slotKeyId, ad);
            }
            return;
        }
        NativeAdItem item = new NativeAdItem(nativeId, ad);
        insertAdAsync(insertPos, item, forceUpdate);
        // Bookkeeping runs immediately, while the listener call it pairs with runs later on the UI
        // thread.
        position = insertPos;
        if (positions != null) {
            positions.add(insertPos);
        }
    }


    /**
     * Replaces any event listener already set on the ad. Impressions and clicks are logged under
     * the given name and id; dismissal is ignored.
     */
    public final void bindAdListener(final Ad ad, final String name, final String id) {
        if (ad == null) {
            return;
        }
        ad.setEventListener(new DismissDisplayCallback() {
            @Override
            public void onAdImpression() {
                logOperation(name, id, "ad_impression", ad, null);
            }

            @Override
            public void onAdClicked() {
                logOperation(name, id, "ad_click", ad, null);
            }

            @Override
            public void onAdDismissed() {
            }
        });
    }


    /**
     * Returns 1 for linear layouts or a missing layout manager, and 0 once the host is gone.
     */
    public final int getSpanCount() {
        if (isHostGone()) {
            return 0;
        }
        int count = 1;
        if (container instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) container).getLayoutManager();
            if (lm != null) {
                if (lm instanceof GridLayoutManager) {
                    count = ((GridLayoutManager) lm).getSpanCount();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    count = ((StaggeredGridLayoutManager) lm).getSpanCount();
                }
            }
        }
        return paused ? 1 : count;
    }


    /**
     * Starts a prefetch for each source that is configured, so that later fetchCachedAd calls can
     * hit.
     */
    public final void initialize() {
        if (isSlotConfigured()) {
            preloadForSlot(slotName);
        }
        if (isNativeConfigured()) {
            preloadBySlotKey();
        }
    }


    /**
     * Gallery mode never installs the listener, so loadable stays true there and scrolling never
     * blocks insertion.
     */
    public final void registerScrollListener() {
        if (isHostGone()) {
            return;
        }
        if (container instanceof RecyclerView && layoutMode == LayoutMode.FLOW) {
            ((RecyclerView) container).addOnScrollListener(scrollListener);
        }
    }


    // Position of the first ad: start position plus the configured interval in rows.
    public int computeNextAdPosition() {
        // Example: the slot is configured with count 3, span count 2 and start 1, giving 1 + (3 -
        // 1) * 2 = 5. With only the native source, parameter 4, span 2 and start 0, the result is
        // 8.
        int interval;
        if (isSlotConfigured()) {
            int intervalCount = AdSettings.getInstance().getInterstitialCount(adSlotId);
            interval = (intervalCount - 1) * getSpanCount();
        } else {
            interval = AdSettings.getInstance().getNativeIntervalParam(nativeId) * getSpanCount();
        }
        return startPosition + interval;
    }


    /**
     * Example: 20 items, interval 4 and span 1. Any position at 16 or beyond is refused because no
     * room is left after it. Otherwise the last ad must lie before the last visible item.
     */
    public final boolean shouldInsertAd() {
        if (startPosition == -1) {
            return false;
        }
        int interval = AdSettings.getInstance().getNativeIntervalParam(nativeId);
        int itemCount = getAdjustedItemCount();
        if (position >= itemCount - (interval * getSpanCount())) {
            return false;
        }
        int lastVisible = getLastVisiblePosition();
        return position < lastVisible;
    }


    public final boolean isSlotReady() {
        return AdSettings.getInstance().isPreloaded(adSlotId);
    }


    /**
     * Linear scan over the recorded indices. After destroy, positions is null and every index is
     * reported as taken.
     */
    public final boolean isPositionFree(int position) {
        if (positions == null) {
            return false;
        }
        for (int i = 0; i < positions.size(); i++) {
            if (position == positions.get(i)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Both the slot setting and the slot's preloaded state must be true.
     */
    public boolean canShowAd() {
        return isSlotConfigured() && isSlotReady();
    }


    /**
     * Grid is tested before Linear, since it is a subclass. For staggered grids, the value from
     * the last span is used.
     */
    public final int getLastVisiblePosition() {
        if (isHostGone()) {
            return 0;
        }
        if (container instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) container).getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                return ((GridLayoutManager) lm).findLastVisibleItemPosition();
            } else if (lm instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            } else if (lm instanceof StaggeredGridLayoutManager) {
                int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
                if (positions.length > 0) {
                    return positions[positions.length - 1];
                }
            }
        }
        return 0;
    }


    /**
     * Replaces currentAd with a new empty Ad whenever a context exists. After destroy it returns
     * the current value instead.
     */
    public Ad getOrCreateCurrentAd() {
        if (context != null) {
            currentAd = new Ad(context, null);
        }
        return currentAd;
    }


    public final void insertAdAsync(final int position, final NativeAdItem item, final boolean fromFill) {
        if (listener != null) {
            Task.call(() -> {
                listener.onAdInsert(position, item, fromFill);
                String name = AdNameResolver.resolveName(item.getPosition());
                String id = ValueHelper.getInstance().encode(name);
                logOperation(name, id, "ad_show", item.getNativeAd(), null);
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }


    /**
     * Does nothing unless at least one source is configured. Each call clears placement state
     * before trying again.
     */
    public void load() {
        if (!isNativeConfigured() && !isSlotConfigured()) {
            return;
        }
        resetState();
        tryLoadAd("loadNativeAd()");
        if (firstLoad) {
            firstLoad = false;
            registerScrollListener();
        }
    }


    /**
     * For the first ad this is computeNextAdPosition. Later ads go one step past position and are
     * pushed beyond the visible range. Example: position 10, interval 4, span 2 gives 19; with
     * last visible 25 it becomes 26. If only 24 items exist, 10 is returned, which insertAd then
     * rejects as occupied.
     */
    public final int computeInsertPosition() {
        getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        int spanCount = getSpanCount();
        int target;
        if (this.position == -1) {
            target = computeNextAdPosition();
        } else {
            int interval = AdSettings.getInstance().getNativeIntervalParam(nativeId);
            int step = interval * spanCount;
            target = this.position + step + 1;
        }
        if (target <= last && this.position != -1) {
            target = last + 1;
        }
        if (target > getAdjustedItemCount() || last < 0) {
            return this.position;
        }
        return target;
    }


    /**
     * If a load was deferred for lack of a start, it is retried here with the new value.
     */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        if (pendingStart) {
            pendingStart = false;
            tryLoadAd("setRecyclerViewDataStartPosition");
        }
    }
}
