package jalrito.jalrito.ads.res;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import ads.sdk.mediation.core.placement.AdRequest;
import app.ads.core.session.AdSession;
import app.sdk.ads.core.AdEventListener;
import app.sdk.ads.res.support.GroMoreAdUtils;

/**
 * A loaded rewarded video: load() shows it over the top activity.
 */
public final class RewardVideoAd extends AdSession<AdEventListener, AdRequest> {
    public final GMRewardAd rewardAd;

    public RewardVideoAd(GMRewardAd rewardAd, AdRequest request) {
        super(request);
        this.rewardAd = rewardAd;
    }

    @Override
    public boolean isReady() {
        return rewardAd.isReady();
    }

    @Override
    public Double getPrice() {
        return GroMoreAdUtils.getAdPrice(rewardAd);
    }

    @Override
    public String getAdFormat() {
        return request.getAdFormat();
    }

    @Override
    public void load() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            rewardAd.showRewardAd(activity);
        }
    }
}
