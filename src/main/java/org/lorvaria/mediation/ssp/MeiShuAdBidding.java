package org.lorvaria.mediation.ssp;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import adsdk.mediation.core.util.BidderProvider;
import adsdk.mediation.core.bidding.BiddingRound;
import adsdk.mediation.core.bidding.EventLogger;
import adsdk.mediation.core.ads.base.BiddableAd;

import support.text.codec.strings.Strings;

import java.util.Map;

import org.lorvaria.ssplib.Bidder;

public abstract class MeiShuAdBidding {
    public static final String TAG = Strings.get("");

    @NonNull
    public static MeiShuAdBidding of(@NonNull final BidderProvider<Bidder> thirdAdProvider,
                                   @NonNull final Logger logger) {
        return new MeiShuAdBidding() {
            @NonNull
            @Override
            public final Optional<Integer> eCPM() {
                final Optional<Bidder> optional = thirdAdProvider.get();
                if (optional.isPresent()) {
                    Integer eCPM = optional.get().eCPM();
                    logger.i(Strings.get(""), Strings.get("") + eCPM);
                    return Optional.fromNullable(eCPM);
                }

                logger.w(Strings.get(""), Strings.get(""));
                return Optional.absent();
            }
        };
    }

    @NonNull
    public abstract Optional<Integer> eCPM();

    public final void processBiddingResult(@NonNull BiddingRound.Result bidResult,
                                      @NonNull BiddableAd<?> ad) {

        final Optional<EventLogger.LogEntry> optionalEntry = bidResult.getEntry();
        if (optionalEntry.isPresent()) {
            EventLogger.LogEntry entry = optionalEntry.get();
            int duration = entry.getPriority().or(-1);
            if (entry.matches(ad)) {
                return;
            }
        }

        final Optional<Map.Entry<EventLogger.LogEntry, BiddableAd<?>>> optionalRejectedEntry =
                bidResult.findRejected(bidEntry -> bidEntry.getKey().matches(ad));

        if (optionalRejectedEntry.isPresent()) {
        }
    }

    public static class Logger {
        @NonNull
        public final String className;

        public Logger(@NonNull String className) {
            this.className = className;
        }

        public void i(@NonNull String label, @NonNull String message) {
        }

        public void w(@NonNull String label, @NonNull String message) {
        }
    }
}
