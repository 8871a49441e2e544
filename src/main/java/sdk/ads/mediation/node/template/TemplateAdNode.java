package sdk.ads.mediation.node.template;

import android.app.Activity;
import android.view.ViewGroup;

import base.text.codec.strings.StringDecoder;
import soldenor.oflfjased.deassof.mimerel.gameplay.ActivityTracker;

import org.lorvaria.mediation.core.AdSwitch;

import runtime.lang.internal.RuntimeHelpers;

import app.ads.core.session.AdListener;
import app.ads.core.session.AdSession;
import sdk.ads.mediation.node.util.LogHelper;

/**
 * Base class for nodes that load into a container view.
 *
 * [load] checks the config's ad switch and then [isReady]; when either blocks, it logs a warning
 * and notifies the listener, otherwise it calls [doLoad].
 */
public abstract class TemplateAdNode<C extends TemplateAdConfig> extends AdSession<AdListener, C> {

    public TemplateAdNode(C config) {
        super(config);
        RuntimeHelpers.checkParameter(config, StringDecoder.decode(""));
    }

    public abstract String getLogTag();

    /** Actual load implementation; used after [load] passes its checks. */
    public abstract void doLoad(ViewGroup container);

    /**
     * Checks the ad switch and node readiness, then calls [doLoad].
     * When a check blocks, notifies the listener instead.
     */
    public final void load(ViewGroup container) {
        RuntimeHelpers.checkParameter(container, StringDecoder.decode(""));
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
        doLoad(container);
    }

    public abstract static class WithActivity<C extends TemplateAdConfig> extends TemplateAdNode<C> {

        public WithActivity(C config) {
            super(config);
            RuntimeHelpers.checkParameter(config, StringDecoder.decode(""));
        }

        public abstract void loadInActivity(ViewGroup container, Activity activity);

        @Override
        public final void doLoad(ViewGroup container) {
            RuntimeHelpers.checkParameter(container, StringDecoder.decode(""));
            Activity activity = ActivityTracker.getCurrentActivity();
            if (activity == null) {
                LogHelper.warn$default(LogHelper.instance, getLogTag(), RuntimeHelpers.concat(describe(), StringDecoder.decode("")), null, 4, null);
                AdListener listener = getListener();
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
            loadInActivity(container, activity);
        }
    }
}
