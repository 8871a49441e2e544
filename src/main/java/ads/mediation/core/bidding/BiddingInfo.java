package ads.mediation.core.bidding;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface BiddingInfo {

    @NonNull
    Optional<Integer> getBiddingECPM();

    /**
     * @return true if the ad Platform supports bidding
     */
    boolean isBiddingSupported();
}
