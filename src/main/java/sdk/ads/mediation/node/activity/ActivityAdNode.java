package sdk.ads.mediation.node.activity;

import android.app.Activity;

import base.text.codec.strings.StringDecoder;
import soldenor.oflfjased.deassof.mimerel.gameplay.ActivityTracker;

import org.lorvaria.mediation.core.AdSwitch;

import runtime.lang.internal.RuntimeHelpers;

import app.ads.core.session.AdListener;
import app.ads.core.session.AdSession;
import sdk.ads.mediation.node.util.LogHelper;

/**
 * Base class for nodes that load without a container view.
 *
 * [load] checks the config's ad switch and then [isReady]; when either blocks, it logs a warning
 * and notifies the listener, otherwise it calls [doLoad].
 */
public abstract class ActivityAdNode extends AdSession<AdListener, ActivityAdConfig> {

    public ActivityAdNode(ActivityAdConfig config) {
        super(config);
        RuntimeHelpers.checkParameter(config, StringDecoder.decode(""));
    }

    public abstract String getLogTag();

    /** Actual load implementation; used after [load] passes its checks. */
    public abstract void doLoad();

    /**
     * Checks the ad switch and node readiness, then calls [doLoad].
     * When a check blocks, notifies the listener instead.
     */
    public final void load() {
        LogHelper.instance.info(getLogTag(), RuntimeHelpers.concat(describe(), StringDecoder.decode("")));
        if (AdSwitch.deassof(getRequest().getSwitchKey()) == AdSwitch.State.OFF) {
            LogHelper.warn$default(LogHelper.instance, getLogTag(), RuntimeHelpers.concat(describe(), StringDecoder.decode("")), null, 4, null);
            AdListener listener = getListener();
            if (listener != null) {
                listener.onAdLoaded();
            }
            return;
        }
        if (!isReady()) {
            LogHelper.warn$default(LogHelper.instance, getLogTag(), RuntimeHelpers.concat(describe(), StringDecoder.decode("")), null, 4, null);
            AdListener listener = getListener();
            if (listener != null) {
                listener.onAdLoaded();
            }
            return;
        }
        doLoad();
    }

    public abstract static class WithActivity extends ActivityAdNode {

        public WithActivity(ActivityAdConfig config) {
            super(config);
            RuntimeHelpers.checkParameter(config, StringDecoder.decode(""));
        }

        public abstract void loadInActivity(Activity activity);

        @Override
        public final void doLoad() {
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity == null) {
                LogHelper.warn$default(LogHelper.instance, getLogTag(), RuntimeHelpers.concat(describe(), StringDecoder.decode("")), null, 4, null);
                AdListener listener = getListener();
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
            loadInActivity(activity);
        }
    }
}
