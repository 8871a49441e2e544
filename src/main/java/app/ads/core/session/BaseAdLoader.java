package app.ads.core.session;

import ads.sdk.core.loader.cache.AdStore;
import app.sdk.ads.core.cache.CacheOps;
import app.sdk.ads.core.util.AdLogger;
import sdk.ads.mediation.node.util.Cancelable;
import app.ads.core.session.time.ElapsedTimer;
import ads.sdk.core.stats.FailEvent;
import ads.sdk.core.stats.FillEvent;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.CallSuper;

import bolts.Task;

import com.blankj.utilcode.util.ActivityUtils;
import common.strings.codec.impl.StringDecoder;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.lorvaria.mediation.core.AdSwitch;
import jalrito.wslo.deassof.Api;

public abstract class BaseAdLoader<C extends AdConfig, T extends AdSession<?, C>> implements AdStore<C, T>, CacheOps<C, T>, AdLoader<C, T> {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final ReentrantLock lock = new ReentrantLock();
    public volatile Timer timeoutTimer;
    public Cancelable pendingTask;

    public abstract String getPlacement();

    public abstract String getLabel();

    public abstract void loadInternal(C c, LoadCallback<T> loadCallback);

    public abstract Cancelable scheduleTask(Function0<Unit> task);

    @Override
    public final boolean hasAd(Object key) {
        return CacheOps.DefaultImpls.hasAd(this, key);
    }

    @Override
    public final T getCachedAd(C c) {
        return AdStore.DefaultImpls.getCachedAd(this, c);
    }

    public final void putCachedAd(C c, T t) {
        AdStore.DefaultImpls.putCachedAd(this, c, t);
    }

    public final String describe(C c) {
        return StringDecoder.decode("") + c.getSource() + StringDecoder.decode("") + c.getUnitId() + StringDecoder.decode("") + c.getAdFormat() + "";
    }

    public final void reportFailure(C c, LoadError error) {
        stopTimer();
        String source = c.getSource();
        String unitId = c.getUnitId();
        String adFormat = c.getAdFormat();
        long elapsed = ElapsedTimer.INSTANCE.elapsedSince(c.getRequestTime());
        String reason = String.valueOf(error.getReason().getCode());
        String extra = String.valueOf(error.getExtra());
        new FailEvent(source, null, unitId, elapsed, reason, extra, null, adFormat, null, null, null, null, null, null, 16194, null).send();
    }

    public final void reportFill(C c, String adFormat, Double ecpm, boolean cached) {
        stopTimer();
        new FillEvent(c.getSource(), null, c.getUnitId(), ElapsedTimer.INSTANCE.elapsedSince(c.getRequestTime()), adFormat == null ? c.getAdFormat() : adFormat, ecpm, Boolean.valueOf(cached), null, null, null, null, null, null, 8066, null).send();
    }

    // Lazily creates the shared timeout timer (double-checked locking).
    public final Timer obtainTimer() {
        if (this.timeoutTimer == null) {
            synchronized (this) {
                if (this.timeoutTimer == null) {
                    this.timeoutTimer = new Timer(StringDecoder.decode("") + System.identityHashCode(this));
                }
            }
        }
        return this.timeoutTimer;
    }

    @CallSuper
    public void cancel() {
        if (isCancelled()) {
            return;
        }
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.cancelled.compareAndSet(false, true);
        } finally {
            reentrantLock.unlock();
        }
        AdLogger.INSTANCE.debug(getPlacement(), StringDecoder.decode(""));
        Cancelable cancelable = this.pendingTask;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    public boolean isCancelled() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return this.cancelled.get();
        } finally {
            reentrantLock.unlock();
        }
    }

    private static final Unit onLoadTimeout(BaseAdLoader loader, AdConfig config, LoadCallback callback) {
        AdLogger.warn$default(AdLogger.INSTANCE, loader.getPlacement(), loader.describe(config) + StringDecoder.decode(""), null, 4, null);
        loader.cancel();
        callback.onFailure();
        loader.reportFailure(config, new LoadError(AdScope.TIMEOUT, null));
        return Unit.INSTANCE;
    }

    @Override
    public final void startLoad(Object key, Function0<? extends C> configFactory) {
        CacheOps.DefaultImpls.startLoad(this, key, configFactory);
    }

    @Override
    public final T getAd(Object key) {
        return CacheOps.DefaultImpls.getAd(this, key);
    }

    public final Cancelable requestLoad(Object key, Function0<? extends C> configFactory, boolean isAsync, LoadCallback<T> loadCallback) {
        return CacheOps.DefaultImpls.requestLoad(this, key, configFactory, isAsync, loadCallback);
    }

    @Override
    public final void load(final C c, final LoadCallback<T> loadCallback) {
        if (AdSwitch.deassof(c.getUnitId()) == AdSwitch.State.OFF) {
            AdLogger.warn$default(AdLogger.INSTANCE, getPlacement(), describe(c) + StringDecoder.decode(""), null, 4, null);
            loadCallback.onFailure();
            reportFailure(c, new LoadError(AdScope.AD_OFF, null));
            return;
        }
        Long timeout = c.getTimeoutMillis();
        if (timeout == null || timeout.longValue() < 0) {
            timeout = null;
        }
        if (timeout != null) {
            AdLogger.INSTANCE.debug(getPlacement(), describe(c) + StringDecoder.decode("") + timeout + StringDecoder.decode(""));
            // Fails the load on the UI thread once the configured timeout elapses.
            obtainTimer().schedule(new TimerTask() {
                @Override
                public void run() {
                    Task.call(() -> onLoadTimeout(BaseAdLoader.this, c, loadCallback), Task.UI_THREAD_EXECUTOR);
                }
            }, timeout.longValue());
        } else {
            AdLogger.INSTANCE.debug(getPlacement(), describe(c) + StringDecoder.decode(""));
        }
        this.pendingTask = scheduleTask(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AdLogger.INSTANCE.debug(BaseAdLoader.this.getPlacement(), BaseAdLoader.this.describe(c) + StringDecoder.decode("") + BaseAdLoader.this.getLabel() + StringDecoder.decode(""));
                if (BaseAdLoader.this.isCancelled()) {
                    AdLogger.warn$default(AdLogger.INSTANCE, BaseAdLoader.this.getPlacement(), BaseAdLoader.this.describe(c) + StringDecoder.decode(""), null, 4, null);
                    return Unit.INSTANCE;
                }
                T ad = BaseAdLoader.this.getCachedAd(c);
                if (ad != null) {
                    String adFormat = ad.getAdFormat();
                    Double ecpm = ad.getPrice();
                    AdLogger.INSTANCE.debug(BaseAdLoader.this.getPlacement(), BaseAdLoader.this.describe(c) + StringDecoder.decode("") + adFormat + StringDecoder.decode("") + ecpm + StringDecoder.decode(""));
                    BaseAdLoader.this.reportFill(c, adFormat, ecpm, true);
                    loadCallback.onSuccess(ad);
                    return Unit.INSTANCE;
                }
                BaseAdLoader.this.loadInternal(c, loadCallback);
                return Unit.INSTANCE;
            }
        });
    }

    public final void stopTimer() {
        synchronized (this) {
            Timer timer = this.timeoutTimer;
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            this.timeoutTimer = null;
        }
    }

    public static abstract class ActivityAdLoader<C extends AdConfig, T extends AdSession<?, C>> extends BaseAdLoader<C, T> {
        public abstract void loadWithActivity(Activity activity, C c, LoadCallback<T> loadCallback);

        @Override
        public final void loadInternal(C c, LoadCallback<T> loadCallback) {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                AdLogger.warn$default(AdLogger.INSTANCE, getPlacement(), describe(c) + StringDecoder.decode(""), null, 4, null);
                reportFailure(c, new LoadError(AdScope.NO_ACTIVITY, null, 2, null));
                loadCallback.onFailure();
                return;
            }
            loadWithActivity(activity, c, loadCallback);
        }
    }

    public static abstract class ContextAdLoader<C extends AdConfig, T extends AdSession<?, C>> extends BaseAdLoader<C, T> {
        public abstract void loadWithContext(Context context, C c, LoadCallback<T> loadCallback);

        @Override
        public final void loadInternal(C c, LoadCallback<T> loadCallback) {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                AdLogger.warn$default(AdLogger.INSTANCE, getPlacement(), describe(c) + StringDecoder.decode(""), null, 4, null);
                // Falls back to the mediation SDK's context when no activity is in front.
                loadWithContext(Api.getContext(), c, loadCallback);
            } else {
                loadWithContext(activity, c, loadCallback);
            }
        }
    }
}
