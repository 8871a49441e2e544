package ads.mediation.core.bidding;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import ads.mediation.core.bidding.Bidding.Bid;

import org.lorvaria.mediation.bidding.BiddingCloudController;
import org.lorvaria.mediation.bidding.BiddingPlatform;

public final class BidOrdering {

    /**
     * 按优先级从高到低排列两个出价
     */
    @NonNull
    @Size(2)
    public static Bid[] order(@NonNull Bid bid1, @NonNull Bid bid2) {
        final Bid[] ordered = new Bid[2];

        final BiddingPlatform.From from1 = bid1.from();
        final BiddingPlatform.From from2 = bid2.from();

        if (from1 == BiddingPlatform.From.WATERFALL) {
            if (from2 == BiddingPlatform.From.WATERFALL) {
                //如果都是普通流程的话，按照平台优先级
                final Optional<BiddingCloudController.AdSourcePriority> priority1 = BiddingCloudController.AdSourcePriority.fromName(Strings.nullToEmpty(bid1.getResponse().getPriorityName()));
                final int ml = priority1.isPresent() ? BiddingCloudController.getSourcePriority(priority1.get()) : -1;
                final Optional<BiddingCloudController.AdSourcePriority> priority2 = BiddingCloudController.AdSourcePriority.fromName(Strings.nullToEmpty(bid2.getResponse().getPriorityName()));
                final int br = priority2.isPresent() ? BiddingCloudController.getSourcePriority(priority2.get()) : -1;
                if (ml > br) {
                    ordered[0] = bid1;
                    ordered[1] = bid2;
                } else {
                    ordered[0] = bid2;
                    ordered[1] = bid1;
                }
            } else {
                //B来自BIDDING_GROUP，那就看设置了哪个优先
                if (BiddingCloudController.getTypePriority(BiddingCloudController.TypePriority.PRIORITY_WATERFALL) >
                        BiddingCloudController.getTypePriority(BiddingCloudController.TypePriority.PRIORITY_BIDDING_GROUP)) {
                    ordered[0] = bid1;
                    ordered[1] = bid2;
                } else {
                    ordered[0] = bid2;
                    ordered[1] = bid1;
                }
            }
        } else {
            if (from2 == BiddingPlatform.From.WATERFALL) {
                //A来自BIDDING_GROUP，那就看设置了哪个优先
                if (BiddingCloudController.getTypePriority(BiddingCloudController.TypePriority.PRIORITY_BIDDING_GROUP) >
                        BiddingCloudController.getTypePriority(BiddingCloudController.TypePriority.PRIORITY_WATERFALL)) {
                    ordered[0] = bid1;
                    ordered[1] = bid2;
                } else {
                    ordered[0] = bid2;
                    ordered[1] = bid1;
                }
            } else {
                //如果都是竞价组的话，按照平台优先级
                final Optional<BiddingCloudController.AdSourcePriority> priority1 = BiddingCloudController.AdSourcePriority.fromName(Strings.nullToEmpty(bid1.getResponse().getPriorityName()));
                final int ml = priority1.isPresent() ? BiddingCloudController.getSourcePriority(priority1.get()) : -1;
                final Optional<BiddingCloudController.AdSourcePriority> priority2 = BiddingCloudController.AdSourcePriority.fromName(Strings.nullToEmpty(bid2.getResponse().getPriorityName()));
                final int br = priority2.isPresent() ? BiddingCloudController.getSourcePriority(priority2.get()) : -1;
                if (ml > br) {
                    ordered[0] = bid1;
                    ordered[1] = bid2;
                } else {
                    ordered[0] = bid2;
                    ordered[1] = bid1;
                }
            }
        }

        return ordered;
    }

}
