/*
 * Loads ads for one placement by walking the range groups of a FileResponse as a waterfall, which
 * can run alongside a bidding round that BiddingPlatform tracks. handleResponse stores the groups,
 * may start bidding on the response segments, arms a timeout and lets a RotationStrategy call
 * tryNextAd with a group index. tryNextAd picks one item per range and then does one of three
 * things: delivers a bid that beats every waterfall score, reuses a cached ad, or passes the items
 * to requestCandidates. requestCandidates starts an EventLogger and fetches each item through
 * loadWaterfallAd. Outcomes come back through the EventLogger listener into deliverWaterfallResult
 * or notifyResult, which send RequestEvents and call the BaseAdLoader listener; the released,
 * loading and biddingFinished flags gate these paths.
 */
package adsdk.mediation.core.adloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;

import jalrito.wslo.deassof.Api;
import adsdk.mediation.core.adloader.image.ImagePreloader;
import adsdk.mediation.core.adloader.model.AdItem;
import app.media.core.adloader.model.ByteRange;
import adsdk.mediation.core.adloader.model.FileEntry;
import adsdk.mediation.core.adloader.model.FileResponse;
import adsdk.mediation.core.ads.AdSettings;
import adsdk.mediation.core.ads.error.AdError;
import adsdk.mediation.core.ads.error.ResultCode;
import adsdk.mediation.core.ads.error.TimeCalculator;
import adsdk.mediation.core.ads.nativead.NativeAd;
import adsdk.mediation.core.ads.record.AdRecord;
import adsdk.mediation.core.ad.base.AdSource;
import adsdk.core.sdk.ads.rotation.RotationStrategy;
import adsdk.mediation.core.ads.unit.Ad;
import adsdk.client.core.ad.inland.AdListener;
import ads.mediation.core.bidding.BiddingRequest;
import adsdk.mediation.core.bidding.BiddingResult;
import adsdk.mediation.core.bidding.EventLogger;
import adsdk.mediation.core.cache.AdCache;
import adsdk.mediation.core.config.PlacementConfig;
import app.ads.core.common.provider.Provider;
import adsdk.mediation.core.fallback.provider.ProviderFactory;
import adsdk.mediation.core.fetch.AdFetcher;
import adsdk.mediation.core.guard.AdGuard;
import adsdk.mediation.core.guard.FeatureFlags;
import misadex.mobile.sdk.events.AsyncEventSender;
import misadex.mobile.sdk.events.CallTracker;
import adsdk.mediation.core.report.RequestEvent;
import adsdk.mediation.core.settings.runtime.RuntimeConfig;
import adsdk.mediation.core.strategy.AdStrategy;
import adsdk.mediation.core.tracking.AdTracker;
import adsdk.mediation.core.util.ArrayUtils;
import adsdk.mediation.core.util.CollectionUtils;
import sdk.common.internal.util.RequestGroup;
import adsdk.mediation.core.util.weighted.WeightedBuilder;
import misadex.mobile.sdk.util.weighted.WeightedPicker;

import strings.codec.core.text.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.lorvaria.mediation.bidding.BiddingPlatform;
import org.lorvaria.mediation.core.utils.limit.AdStrategyVerifier;

/**
 * Subclasses supply the AdRecord for each item, the ad cache, and the strategy used to build the
 * fallback provider when every group has failed.
 */
@SuppressLint("LongLogTag")
public abstract class BiddingWaterfallLoader<AdOption extends AdSettings> extends LoaderBase
        implements BiddingRequest.RequestFactory {

    static {
        StringDecoder.decode("");
    }

    /**
     * Shared bidding state for this loader. startBidding feeds bid responses into it, tryNextAd
     * reads its outcome, and the waterfall callbacks pass their results through mimerel before
     * delivery.
     */
    public final BiddingPlatform biddingPlatform = new BiddingPlatform();
    /**
     * Becomes true after the first waterfall success. From then on, later successes go straight
     * into the cache and no longer pass through mimerel.
     */
    public boolean biddingFinished;

    /**
     * A null listener is treated like a preload. Results are cached instead of delivered, and
     * notifyResult sends neither events nor callbacks. release() sets this back to null.
     */
    public BaseAdLoader listener;
    public Context context;
    public String placementId;
    /**
     * The outer index is the group index passed to tryNextAd. Each inner ByteRange adds at most
     * one randomly chosen item to that group.
     */
    public List<List<ByteRange>> rangeGroups;

    /**
     * Once true, notifyResult, tryNextAd and deliverWaterfallResult return at once. handleResponse
     * sets it back to false.
     */
    public boolean released;
    /**
     * Guards handleResponse against a second concurrent request. It is cleared on NO_FILL, on
     * delivery and by release().
     */
    public boolean loading;
    /**
     * A fresh strategy is created on each handleResponse. It decides which group index is tried
     * next and when the waterfall ends.
     */
    public RotationStrategy loader;
    public boolean preload;
    /**
     * The response being served. When it is null, event reporting in notifyResult and
     * deliverWaterfallResult is skipped.
     */
    public FileResponse response;

    /**
     * Bound to the main looper. scheduleTimeout and cancelTimeout clear every pending message on
     * it, so at most one timeout from this class is pending at a time.
     */
    public Handler mainHandler;

    @NonNull
    public final AdRecord config;

    /**
     * placementId is copied from config.adPositionId. The handler is created here so the timeout
     * methods can rely on it.
     */
    public BiddingWaterfallLoader(Context context, AdOption settings, @NonNull AdRecord config) {
        this.context = context;
        this.placementId = config.adPositionId;
        this.rangeGroups = new ArrayList<>();
        this.config = config;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public abstract AdRecord createRecord(AdItem item);

    public abstract AdCache<Ad> getCache();

    public abstract AdStrategy createStrategy();

    /**
     * Builds one BiddingRequest per segment, each tagged with its index; for example, three
     * segments become requests[0..2]. RequestGroup calls back once with all responses, which are
     * copied into a BidResponse array and passed to sssiswod. When the segments are absent or
     * empty, welmelia(false) is called and no request is made.
     */
    public final void startBidding(@NonNull FileResponse response) {
        Optional<List<FileEntry>> segments = response.getSegments();
        if (!segments.isPresent() || segments.get().isEmpty()) {
            biddingPlatform.welmelia(false);
            return;
        }
        biddingPlatform.welmelia(true);
        List<FileEntry> list = segments.get();
        BiddingRequest[] requests = new BiddingRequest[list.size()];
        for (int i = 0; i < list.size(); i++) {
            requests[i] = new BiddingRequest(context, this, list.get(i), i);
        }
        new RequestGroup(requests).onComplete(responses -> {
            EventLogger.BidResponse[] ads = ArrayUtils.copyOf(EventLogger.BidResponse.class, responses);
            biddingPlatform.sssiswod(ads);
        });
    }

    /**
     * Does nothing when delayMillis is zero or negative. Pending callbacks are removed first, so
     * arming again replaces the earlier timeout rather than adding a second one. When it fires, it
     * reports TIMEOUT as a final result and then calls release().
     */
    public final void scheduleTimeout() {
        if (config == null) {
            return;
        }
        long delayMillis = config.delayMillis;
        if (delayMillis <= 0) {
            return;
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdError error = new AdError(ResultCode.TIMEOUT.code, ResultCode.TIMEOUT.message);
                notifyResult(error, null, true);
                release();
            }
        }, delayMillis);
    }

    /**
     * Called when any candidate reports a state change in loadWaterfallAd, so the first ad answer
     * stops the timeout.
     */
    public final void cancelTimeout() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * With release set and a response present, it sends a RequestEvent carrying the waterfall id
     * and the error code. For BIDDING placements it also sends a second event with the bidding id
     * and BIDDING_RESULT. The release flag is then passed to onAdFinished, where false marks one
     * failed step and true marks the final outcome.
     */
    public final void notifyResult(@NonNull AdError error,
                                   @Nullable AdItem item,
                                   boolean release) {
        if (released) {
            return;
        }
        if (listener != null) {
            if (release && response != null) {
                RequestEvent event = new RequestEvent();
                event.addRequestFields(
                        response.getChecksum(),
                        config.sessionId,
                        config.placementConfig.getWaterfallId().orNull(),
                        TimeCalculator.durationSince(
                                response.getRequestTime(), SystemClock.elapsedRealtime()
                        ),
                        error.errorCode,
                        false,
                        null,
                        response.getRequestId().orNull(),
                        response.getEtag().orNull(),
                        null, null, null,
                        null
                );
                AsyncEventSender.send(event);

                if (config.placementConfig.getKind() == PlacementConfig.Kind.BIDDING) {
                    RequestEvent biddingRequestEvent = new RequestEvent();
                    biddingRequestEvent.addRequestFields(
                            response.getChecksum(),
                            config.sessionId,
                            config.placementConfig.getBiddingId().orNull(),
                            TimeCalculator.durationSince(
                                    response.getRequestTime(), SystemClock.elapsedRealtime()
                            ),
                            ResultCode.BIDDING_RESULT.code,
                            false,
                            null,
                            response.getRequestId().orNull(),
                            response.getEtag().orNull(),
                            null, null, null,
                            null
                    );
                    biddingRequestEvent.addOptionalField(config.placementConfig);
                    AsyncEventSender.send(biddingRequestEvent);
                }
            }

            listener.onAdFinished(error, item, release);
        }
    }

    /**
     * A call made while loading is rejected with DUPLICATE_REQUEST as a final result, and the
     * request in progress keeps running.
     */
    public void handleResponse(final FileResponse response, boolean preload) {
        if (isLoading()) {
            AdError error = new AdError(ResultCode.DUPLICATE_REQUEST.code, ResultCode.DUPLICATE_REQUEST.message);
            notifyResult(error, null, true);
            return;
        }

        loading = true;
        this.response = response;
        // A null response, or range groups that are null or empty, ends the request with NO_FILL,
        // and loading is reset so a later call can proceed.
        if (response == null
                || response.getRangeGroups() == null
                || response.getRangeGroups().size() <= 0
                || response.getRangeGroups().isEmpty()) {

            AdError error = new AdError(ResultCode.NO_FILL.code, ResultCode.NO_FILL.message);
            notifyResult(error, null, true);
            loading = false;
            return;
        }
        this.preload = preload;
        // Stamps the record's creation time and uses the response checksum as the ad unit id
        // before tracking the call.
        config.createTime = SystemClock.elapsedRealtime();
        config.adUnitId = response.getChecksum();

        CallTracker.track(
                config.adPositionId, config.adUnitId,
                StringDecoder.decode("")
        );

        // Bidding only runs when there is a listener and the call is not a preload; otherwise the
        // bidding platform is told there is none.
        if (listener == null || preload) {
            biddingPlatform.welmelia(false);
        } else {
            startBidding(response);
        }

        rangeGroups.clear();
        rangeGroups.addAll(response.getRangeGroups());

        // The timeout is armed before the strategy starts, and released is cleared so that the
        // group callbacks are not dropped.
        scheduleTimeout();
        released = false;

        // The strategy comes from the runtime config and is given the group count and tryNextAd as
        // the callback that receives each index.
        loader = RuntimeConfig.getInstance(context.getApplicationContext())
                .getLogLevel()
                .create();
        loader.initialize(placementId, rangeGroups.size(), this::tryNextAd);
    }

    /**
     * Takes one item per range of the group, drops nulls and sorts by version, highest first. For
     * example, versions [2, 5, 3] become [5, 3, 2].
     */
    public final void tryNextAd(final int groupIndex) {
        if (released) {
            return;
        }
        List<AdItem> ads = CollectionUtils.filter(
                MoreObjects.firstNonNull(getAdsForGroup(groupIndex), Collections.emptyList()),
                Predicates.notNull()
        );
        Collections.sort(ads, (ad1, ad2) -> Integer.compare(ad2.getVersion(), ad1.getVersion()));

        final int count = rangeGroups.size();
        final int size = ads.size();

        // For an empty group, the strategy either calls tryNextAd with another index or ends the
        // run. Ending reports EMPTY_GROUP as a final result.
        if (size == 0) {
            loader.nextPositionOrEnd(
                    placementId, groupIndex, count, size,
                    this::tryNextAd,
                    index -> {
                        AdError error = new AdError(ResultCode.EMPTY_GROUP.code, ResultCode.EMPTY_GROUP.message);
                        notifyResult(error, null, true);
                    }
            );
            return;
        }

        // After the descending sort, the last item has the lowest version; its title and version
        // form the cache key checked below.
        AdItem itemToCache = Iterables.getLast(ads);
        // For preloads or with no listener, nothing is delivered. Candidates are only requested
        // when the key is not already cached.
        if (listener == null || preload) {
            if (!getCache().contains(itemToCache.getTitleText(), itemToCache.getVersion())) {
                requestCandidates(groupIndex, count, size, ads);
            }
            return;
        }

        // A bidding winner priced above the best waterfall score is delivered directly.
        Optional<BiddingResult.Outcome> outcome = biddingPlatform.jijddfowd();
        if (outcome.isPresent()) {
            BiddingResult.Outcome bid = outcome.get();
            Optional<EventLogger.AdResult> result = bid.getWinner();
            if (result.isPresent()) {
                EventLogger.AdResult adResult = result.get();

                Optional<Integer> bidPrice = adResult.getPrice();
                if (bidPrice.isPresent()) {
                    int price = bidPrice.get();

                    Optional<Integer> maxOption = CollectionUtils.maxBy(
                            ads, AdItem::getScore
                    );
                    // With scores [80, 100], a bid priced 120 is delivered directly and stops
                    // loading. A bid priced 100 does not beat the maximum, so the waterfall
                    // continues.
                    if (maxOption.isPresent() && price > maxOption.get()) {
                        loading = false;

                        BiddingPlatform.sid(bid);
                        deliverWaterfallResult(adResult, groupIndex, count);
                        return;
                    }
                }
            }
        }

        // A cached ad is reused unless its source tag is intercepted by AdStrategyVerifier or
        // blocked by AdGuard.
        Ad cachedAd = getCache().get(itemToCache.getTitleText(), itemToCache.getVersion());
        if (cachedAd != null) {

            boolean isBlocked = AdStrategyVerifier.deassof()
                    .shouldInterceptAdRequest(cachedAd.getSourceTag())
                    || AdGuard.getInstance(Api.getContext())
                    .isBlocked(
                            cachedAd.getSourceTag(),
                            StringDecoder.decode("")
                    );

            if (!isBlocked) {
                // The rank of -1 marks this result as coming from the cache rather than from a
                // ranked candidate.
                EventLogger.AdResult adResult = new EventLogger.AdResult(cachedAd, true, BiddingPlatform.From.WATERFALL, -1);

                biddingPlatform.mimerel(
                        placementId,
                        adResult,
                        result -> {
                            // When bidding wins, the cached ad was not used, so it is put back
                            // into the cache.
                            if (result.from() == BiddingPlatform.From.BIDDING_GROUP) {
                                getCache().addAd(
                                        adResult.getAd().getUnitId(),
                                        adResult.getAd().getPlacementId(),
                                        adResult.getAd()
                                );
                            }
                            deliverWaterfallResult(result, groupIndex, count);
                        },
                        () -> {
                        }
                );
                // loading is cleared once mimerel has been called, without waiting for its
                // callback.
                loading = false;
                return;
            }

            // A blocked cached ad is added back to the cache, and a fresh request follows.
            getCache().addAd(cachedAd.getUnitId(), cachedAd.getPlacementId(), cachedAd);
        }
        requestCandidates(groupIndex, count, size, ads);
    }

    public final void requestCandidates(int groupIndex, int count, int size, @NonNull List<AdItem> ads) {
        // An item with no flag counts as flag 0, so allUnflagged is true when no item has a
        // nonzero flag.
        boolean allUnflagged = Iterables.all(ads, item ->
                ((Integer) item.getFlag().or(0)) == 0);

        int pos = 0;
        AdItem item = null;
        int score = 0;
        // Keeps the first item with the highest score, so ties go to the earlier index; scores
        // [40, 70, 70] give pos 1 and score 70.
        for (int i = 0; i < ads.size(); i++) {
            AdItem adItem = ads.get(i);

            int adScore = adItem.getScore();
            if (i == 0) {
                item = adItem;
                score = adScore;
                pos = i;
            } else {
                if (adScore > score) {
                    item = adItem;
                    score = adScore;
                    pos = i;
                }
            }
        }

        // When no candidate carries a flag, the run mode is chosen by the configured waterfall ratio.
        EventLogger.Mode mode = EventLogger.Mode.FIRST;
        // Example: a ratio of 0.3 picks FIRST with weight 0.3 and SECOND with weight 0.7, and
        // SECOND is used if nothing is picked. A ratio of exactly 0 or 1 skips the picker. If any
        // item is flagged, the mode stays FIRST.
        if (allUnflagged) {
            double ratio = RuntimeConfig.getInstance(context).getWaterfallRatio();
            if (ratio == 0) {
                mode = EventLogger.Mode.SECOND;
            } else if (ratio == 1) {
                mode = EventLogger.Mode.FIRST;
            } else {
                mode = new WeightedPicker<EventLogger.Mode>(
                        WeightedBuilder.of(new EventLogger.Mode[]{EventLogger.Mode.FIRST}).weight(ratio),
                        WeightedBuilder.of(new EventLogger.Mode[]{EventLogger.Mode.SECOND}).weight(1 - ratio)
                ).pickOrDefault(EventLogger.Mode.SECOND);
            }
        }

        // Callers pass a non-empty list, so item is set by the loop. The logger receives the group
        // size, index, mode and the best item with its position and score.
        EventLogger eventLogger = new EventLogger(
                size,
                groupIndex, mode,
                pos, Objects.requireNonNull(item), score,
                placementId,
                new EventLogger.ResultListener() {

                    @Override
                    public void onFailure(@NonNull EventLogger logger,
                                          @NonNull EventLogger.LoadFailure failure) {
                        // Each failure is recorded with the strategy under its rank. A missing
                        // error becomes NO_BID.
                        final int candidateRank = failure.getRank();
                        loader.recordFailure(placementId, groupIndex, count, candidateRank, size);

                        AdError error = MoreObjects.firstNonNull(failure.getError(),
                                new AdError(ResultCode.NO_BID.code, ResultCode.NO_BID.message));
                        AdItem item = failure.getItem();

                        // While the logger still has candidates, the failure is reported as one
                        // step (release false). After the last candidate, the strategy either
                        // moves to another group, reporting the step first, or ends the run.
                        if (!logger.hasNextCandidate()) {
                            loader.nextPositionOrEnd(
                                    placementId, groupIndex, count, size,
                                    idx -> {
                                        notifyResult(error, item, false);
                                        tryNextAd(idx);
                                    },
                                    index -> {
                                        // With no listener or during a preload, the end of the
                                        // waterfall is reported as a final failure, and no
                                        // fallback is tried.
                                        if (listener == null || preload) {
                                            notifyResult(error, item, true);

                                            return;
                                        }

                                        // The fallback provider is built from the subclass
                                        // strategy. Its cached ad is used unless blocked, and
                                        // result stays null when there is no provider, no ad, or
                                        // the ad is blocked.
                                        Provider provider = ProviderFactory.create(createStrategy());
                                        EventLogger.AdResult adResult = null;
                                        if (provider != null) {
                                            Ad cachedAd = provider.lookup(placementId);
                                            if (cachedAd != null) {

                                                boolean isBlocked = AdStrategyVerifier.deassof()
                                                        .shouldInterceptAdRequest(cachedAd.getSourceTag())
                                                        || AdGuard.getInstance(Api.getContext())
                                                        .isBlocked(
                                                                cachedAd.getSourceTag(),
                                                                StringDecoder.decode("")
                                                        );

                                                if (!isBlocked) {
                                                    adResult = new EventLogger.AdResult(
                                                            cachedAd, true,
                                                            BiddingPlatform.From.WATERFALL, -1
                                                    );
                                                }
                                            }
                                        }
                                        final EventLogger.AdResult result = adResult;

                                        biddingPlatform.mimerel(
                                                placementId,
                                                result,
                                                winner -> {
                                                    notifyResult(error, item, false);

                                                    // When bidding wins over a fallback ad, that ad is
                                                    // returned to the provider. If mimerel takes its
                                                    // other path, the original error is reported as
                                                    // final.
                                                    if (winner.from() == BiddingPlatform.From.BIDDING_GROUP
                                                            && result != null) {
                                                        provider.addAd(
                                                                result.getAd().getUnitId(),
                                                                result.getAd().getPlacementId(),
                                                                result.getAd()
                                                        );
                                                    }
                                                    deliverWaterfallResult(winner, groupIndex, count);
                                                },
                                                () -> notifyResult(error, item, true)
                                        );
                                        loading = false;
                                    }
                            );
                        } else {
                            notifyResult(error, item, false);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull EventLogger logger, @NonNull EventLogger.AdResult result) {
                        // Records the success under its rank. After bidding has finished, or with
                        // no consumer, the ad is marked as from cache and stored instead of
                        // delivered.
                        final int candidateRank = result.getRank();
                        loader.recordSuccess(placementId, groupIndex, count, candidateRank, size);

                        if (biddingFinished || listener == null || preload) {
                            Ad ad = result.getAd();
                            ad.setFromCache(true);
                            getCache().addAd(ad.getUnitId(), ad.getPlacementId(), ad);
                        } else {
                            biddingPlatform.mimerel(
                                    placementId,
                                    result,
                                    winner -> {
                                        // If bidding wins, the waterfall ad was not used and is
                                        // cached for later.
                                        if (winner.from() == BiddingPlatform.From.BIDDING_GROUP) {
                                            getCache().addAd(
                                                    result.getAd().getUnitId(),
                                                    result.getAd().getPlacementId(),
                                                    result.getAd()
                                            );
                                        }
                                        deliverWaterfallResult(winner, groupIndex, count);
                                    },
                                    () -> {
                                    }
                            );
                        }
                        loading = false;
                        // Setting this makes any later success from this loader go to the cache.
                        biddingFinished = true;
                    }
                }
        );
        // The logger is started before any fetch begins. Each entry from forEachIndexed supplies
        // the item and the rank that is passed with its result.
        eventLogger.start(context);
        CollectionUtils.forEachIndexed(ads, item1 -> {
            final int candidateRank = item1.getRank();
            loadWaterfallAd(eventLogger, item1.getItem(), candidateRank);
        });
    }

    /**
     * Callers pass the group index as count and the group count as total. The events record them
     * in the order total, count.
     */
    public final void deliverWaterfallResult(@NonNull EventLogger.AdResult result,
                                             int count, int total) {
        if (released) {
            return;
        }
        final Ad ad = result.getAd();

        if (response != null) {
            final AdSource adSource;
            // WATERFALL and BIDDING_GROUP map to an AdSource; any other origin throws.
            switch (result.from()) {
                case WATERFALL:
                    adSource = AdSource.WATERFALL;
                    break;
                case BIDDING_GROUP:
                    adSource = AdSource.BIDDING;
                    break;
                default:
                    throw new IllegalArgumentException(StringDecoder.decode(""));
            }

            RequestEvent event = new RequestEvent();
            // The price defaults to 0 when the result has none. A BIDDING placement also gets the
            // event with the bidding id.
            event.addRequestFields(
                    response.getChecksum(),
                    config.sessionId,
                    config.placementConfig.getWaterfallId().orNull(),
                    TimeCalculator.durationSince(response.getRequestTime(), SystemClock.elapsedRealtime()),
                    ResultCode.WATERFALL_RESULT.code,
                    result.isSuccess(),
                    ad,
                    response.getRequestId().orNull(),
                    response.getEtag().orNull(),
                    total, count, adSource,
                    (double) result.getPrice().or(0)
            );
            AsyncEventSender.send(event);

            if (config.placementConfig.getKind() == PlacementConfig.Kind.BIDDING) {
                RequestEvent biddingRequestEvent = new RequestEvent();
                biddingRequestEvent.addRequestFields(
                        response.getChecksum(),
                        config.sessionId,
                        config.placementConfig.getBiddingId().orNull(),
                        TimeCalculator.durationSince(response.getRequestTime(), SystemClock.elapsedRealtime()),
                        ResultCode.BIDDING_RESULT.code,
                        result.isSuccess(),
                        ad,
                        response.getRequestId().orNull(),
                        response.getEtag().orNull(),
                        total, count, adSource,
                        (double) result.getPrice().or(0)
                );
                biddingRequestEvent.addOptionalField(config.placementConfig);
                AsyncEventSender.send(biddingRequestEvent);
            }
        }
        // With no listener, waterfall ads are marked as from cache and stored; bidding results are
        // not cached here.
        if (listener == null) {
            if (result.from() == BiddingPlatform.From.WATERFALL) {
                ad.setFromCache(true);
                getCache().addAd(ad.getUnitId(), ad.getPlacementId(), ad);
            }
            return;
        }
        // The listener is notified before the main image prefetch starts.
        listener.onAdStateChanged(ad, result.isSuccess());

        prefetchMainImage(ad);
    }

    /**
     * Prefetches only when the feature flag is on and the ad is native with a non-empty main image
     * URL.
     */
    public final void prefetchMainImage(Ad ad) {
        FeatureFlags flags = FeatureFlags.getInstance(context);
        if (!flags.isPrefetchEnabled()) {
            return;
        }
        NativeAd nativeAd = ad.nativeAd;
        if (nativeAd == null) {
            return;
        }
        if (TextUtils.isEmpty(nativeAd.getMainImageUrl())) {
            return;
        }
        ImagePreloader.preloadImage(context, ad.nativeAd.getMainImageUrl());
    }

    public void setListener(BaseAdLoader listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener and the flags, so pending callbacks stop delivering. The handler is not
     * touched here.
     */
    public void release() {
        released = true;
        loading = false;
        listener = null;
    }

    /**
     * The subclass builds the record, and a missing source is filled from the item. Results are
     * logged with this rank to the shared EventLogger.
     */
    public final void loadWaterfallAd(@NonNull EventLogger logger, AdItem item, int rank) {
        final String adType = item.getAdType();

        final AdCandidate candidate = new AdCandidate();
        candidate.item = item;

        final AdRecord record = createRecord(candidate.item);

        if (record.source == null){
            record.source = candidate.item.getSource();
        }

        AdFetcher.fetch(
                context, record,
                new AdListener() {

                    @Override
                    public void onAdStateChanged(Ad ad, boolean success) {
                        // The first state change from any candidate cancels the placement timeout
                        // before the result is logged.
                        cancelTimeout();
                        logger.log(new EventLogger.AdResult(ad, success, BiddingPlatform.From.WATERFALL, rank));
                        AdTracker.track(record);
                    }

                    @Override
                    public void onAdFinished(AdError error, AdItem failedItem, boolean success) {
                        // The failure is built from this call's item, not from failedItem, and is
                        // tagged with the record's position, description and source name.
                        EventLogger.LoadFailure failure = new EventLogger.LoadFailure(
                                error, item, success, BiddingPlatform.From.WATERFALL, rank
                        );
                        failure.setAdPositionId(record.adPositionId);
                        failure.setAdType(adType);
                        failure.setAdDescription(record.adDescription);
                        failure.setAdSourceName(record.adSourceName);

                        logger.log(failure);
                    }

                    @Override
                    public void onAdLoaded(AdItem item) {
                        if (listener != null) {
                            listener.onAdLoaded(item);
                        }
                    }
                }
        );
    }

    /**
     * Picks uniformly among the items, returning the single item directly. Random.nextInt throws
     * on zero, but callers only pass non-empty lists.
     */
    public final AdItem pickRandomAd(List<AdItem> items) {
        if (items.size() == 1) {
            return items.get(0);
        }
        Random random = new Random();
        int number = random.nextInt(items.size());
        return items.get(number);
    }

    /**
     * Returns null, not an empty list, when no range has items; tryNextAd replaces null with an
     * empty list. An exception while reading a range skips that range. Ranges with 2, 0 and 4
     * items give two picked items.
     */
    public final List<AdItem> getAdsForGroup(int groupIndex) {
        List<AdItem> adItems = null;
        if (rangeGroups.get(groupIndex) != null && rangeGroups.get(groupIndex).size() > 0){
            for (int i = 0; i < rangeGroups.get(groupIndex).size(); i++) {

                List<AdItem> adItemList = new ArrayList<>();

                try {
                    if (rangeGroups.get(groupIndex).get(i).getItems() != null && rangeGroups.get(groupIndex).get(i).getItems().size() > 0){
                        adItemList.addAll(rangeGroups.get(groupIndex).get(i).getItems());
                    }
                }catch (Exception e){}
                if (adItemList.size() > 0){
                    AdItem adItem = pickRandomAd(adItemList);
                    if (adItems == null){
                        adItems = new ArrayList<>();
                    }
                    adItems.add(adItem);
                }
            }
        }
        return adItems;
    }
}
