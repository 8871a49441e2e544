package ads.mediation.core.bidding;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.mediation.core.adloader.model.AdData;
import ads.mediation.core.adloader.model.AdRequest;
import ads.mediation.core.bidding.Bidding.Bid;
import ads.mediation.core.bidding.Bidding.BidResponse;
import ads.mediation.core.loader.AdLoader;
import sdk.common.internal.util.RequestGroup;
import ads.mediation.core.source.error.AdError;
import ads.mediation.core.source.listener.AdInstance;
import adsdk.client.core.ad.inland.AdListener;
import ads.mediation.core.source.record.AdRecord;
import adsdk.mediation.core.ad.base.AdSource;

import org.lorvaria.mediation.bidding.BiddingPlatform;

public class BiddingRequest implements RequestGroup.Request<Bid, BidResponse> {
    @NonNull
    public final Context context;

    @NonNull
    public final AdRequest adRequest;
    public final int index;
    @NonNull
    public final RequestFactory requestFactory;

    public BiddingRequest(@NonNull final Context context,
                          @NonNull final RequestFactory requestFactory,
                          @NonNull final AdRequest adRequest,
                          final int index) {
        this.context = context;
        this.requestFactory = requestFactory;
        this.adRequest = adRequest;
        this.index = index;
    }

    @NonNull
    @Override
    public RequestGroup.Request<? extends Bid, ? extends BidResponse> copy() {
        return new BiddingRequest(context, requestFactory, adRequest, index);
    }

    @Override
    public int getWeight() {
        return adRequest.getWeight();
    }

    @Override
    public void subscribe(@NonNull final RequestGroup.OutcomeListener<? super Bid, ? super BidResponse> listener, final boolean autoStart) {

        final AdRecord record = requestFactory.create(adRequest);
        record.shouldCache = false;
        if (record.requestId == null) {
            record.requestId = adRequest.getRequestId();
        }
        record.adStatus = AdSource.BIDDING;

        final String adPositionId = record.adPositionId;
        final String token = adRequest.getToken();
        final String cacheKey = adRequest.getCacheKey();
        final String sourceName = adRequest.getSourceName();
        AdLoader.load(context, record, new AdListener() {
            @Override
            public void onAdStateChanged(AdInstance adInstance, boolean cache) {
                Bid bid = new Bid(adInstance, cache, BiddingPlatform.From.BIDDING_GROUP, getIndex(BiddingRequest.this));
                listener.onSuccess(BiddingRequest.this, bid);
            }

            @Override
            public void onAdLoaded(AdData adData) {
            }

            @Override
            public void onAdFinished(AdError adError, AdData adData, boolean cache) {
                BidResponse bidResponse = new BidResponse(adError, adData, cache, BiddingPlatform.From.BIDDING_GROUP, getIndex(BiddingRequest.this));
                bidResponse.setAdPositionId(adPositionId);
                bidResponse.setToken(token);
                bidResponse.setCacheKey(cacheKey);
                bidResponse.setSourceName(sourceName);
                listener.onFailure(BiddingRequest.this, bidResponse);
            }
        });
    }

    public static int getIndex(BiddingRequest br) {
        return br.index;
    }

    public interface RequestFactory {
        @NonNull
        AdRecord create(@NonNull AdRequest adRequest);
    }
}
