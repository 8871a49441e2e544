package ads.mediation.core.bidding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import shared.util.text.codec.StringCodec;

import ads.mediation.core.bidding.Bidding.Bid;
import ads.mediation.core.bidding.Bidding.BidResponse;
import sdk.common.internal.util.MapUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.lorvaria.mediation.bidding.BiddingPlatform;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface BidCallback {

    @MainThread
    void onReceive(@NonNull BidResult bidResult);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    class BidResult {
        @Nullable
        public Bid winningBid = null;

        @Nullable
        public TreeMap<Bid, BiddingPlatform.Reason> rejectedBids = null;

        @Nullable
        public TreeSet<Bid> bids = null;

        @Nullable
        public List<BidResponse> bidResults = null;

        @NonNull
        public Optional<List<BidResponse>> getBidResults() {
            return Optional.fromNullable(bidResults);
        }

        public void setBids(@Nullable final TreeSet<Bid> bids) {
            this.bids = bids;
        }

        @NonNull
        public Optional<Map.Entry<Bid, BiddingPlatform.Reason>> findRejectedBid(@NonNull Predicate<? super Map.Entry<Bid, BiddingPlatform.Reason>> predicate) {
            if (rejectedBids == null || rejectedBids.isEmpty()) {
                return Optional.absent();
            }
            return Iterables.tryFind(rejectedBids.entrySet(), predicate);
        }

        @NonNull
        public Optional<TreeSet<Bid>> getBids() {
            return Optional.fromNullable(bids);
        }

        public void setBidResults(@Nullable final List<BidResponse> bidResults) {
            this.bidResults = bidResults;
        }

        public void setRejectedBids(@Nullable final TreeMap<Bid, BiddingPlatform.Reason> rejectedBids) {
            this.rejectedBids = rejectedBids;
        }

        public void setWinningBid(@Nullable final Bid winningBid) {
            this.winningBid = winningBid;
        }

        @NonNull
        public Optional<Bid> getWinningBid() {
            return Optional.fromNullable(winningBid);
        }

        @NonNull
        @Override
        public String toString() {
            MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(StringCodec.decode(""));
            helper.add(StringCodec.decode(""), winningBid);
            helper.add(StringCodec.decode(""), MapUtils.mapToString(rejectedBids));
            helper.add(StringCodec.decode(""), Iterables.toString(this.getBids().or(new TreeSet<>())));
            helper.add(StringCodec.decode(""), Iterables.toString(this.getBidResults().or(Collections.emptyList())));
            return helper.toString();
        }

        @NonNull
        public Optional<Map.Entry<Bid, BiddingPlatform.Reason>> getLastRejectedBid() {
            if (rejectedBids != null && !rejectedBids.isEmpty()) {
                return Optional.of(rejectedBids.lastEntry());
            }
            return Optional.absent();
        }

        @NonNull
        public Optional<TreeMap<Bid, BiddingPlatform.Reason>> getRejectedBids() {
            return Optional.fromNullable(rejectedBids);
        }
    }
}
