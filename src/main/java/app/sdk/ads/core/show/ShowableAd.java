package app.sdk.ads.core.show;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import app.ads.core.session.AdSession;
import app.sdk.ads.core.AdEventListener;
import sdk.ads.mediation.node.activity.ActivityAdConfig;

/**
 * Loaded ads that are shown in an activity of their own.
 */
public final class ShowableAd {
    private ShowableAd() {
    }

    /**
     * A loaded full-screen ad: load() shows it over the top activity; its click and show are
     * reported as the session's report and ad-screen events.
     */
    public abstract static class BaseAd extends AdSession<AdEventListener, ActivityAdConfig> {
        public BaseAd(ActivityAdConfig config) {
            super(config);
        }

        public abstract String getLogTag();

        public abstract String getNetworkRitId();

        public abstract void show(Activity activity);

        public abstract void destroy();

        @Override
        public String getAdFormat() {
            return request.getAdFormat();
        }

        @Override
        public void load() {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                show(activity);
            }
        }

        public final String getPlacementInfo() {
            return describe();
        }

        public final void reportClick() {
            sendReport();
        }

        public final void reportShow() {
            openAdScreen();
        }
    }
}
