package adsdk.mediation.core.dl;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import ads.sdk.core.api.Controller;
import adsdk.mediation.core.config.AdapterPolicy;
import jalrito.wslo.deassof.Api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.lorvaria.mediation.adapters.AdapterCollector;
import org.lorvaria.mediation.annotations.Adapter;
import org.lorvaria.mediation.core.base.BaseCustomNetWork;

public class AdManager {

    static {
        stringcodec.runtime.impl.decoder.StringDecoder.decode("");
        stringcodec.runtime.impl.decoder.StringDecoder.decode("");
        stringcodec.runtime.impl.decoder.StringDecoder.decode("");
    }

    public static boolean initialized;
    public static Context appContext;
    public static Controller controller;
    public static boolean testMode = true;

    public static Context getAppContext() {
        return appContext;
    }

    public static void initWorkThread(final Context context) {
        if (controller == null) {
            return;
        }
        loadAdapters(context, Adapter.ThreadMode.WorkThread);

    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Ads are held back while the controller the app started the mediation with disallows them.
     */
    public static boolean isRestricted() {
        return controller != null && !controller.isAllowed();
    }

    public static Context getContext() {
        return appContext;
    }

    public static Controller getController() {
        return controller;
    }

    /**
     * 设置是否打开测试模式
     */
    public static void setTestMode(boolean testMode) {
        AdManager.testMode = testMode;
    }

    /**
     * 初始化Ad
     */
    public static void init(final Application application, final Controller controller, final boolean async) {
        if (application == null) {
            throw new IllegalStateException(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
        }
        if (controller == null) {
            throw new IllegalStateException(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
        }

        if (initialized) {
            return;
        }

        initialized = true;

        appContext = application.getApplicationContext();
        AdManager.controller = controller;

        adsdk.mediation.core.common.AppUsage.initAppUsage(application);

        initMainThread(appContext);
        sdk.core.base.common.util.ThreadPoolFactory.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (async) {
                    refresh(getAppContext());
                }
            }
        });

        if (!async) { initWorkThread(appContext); }

        sdk.remote.cloud.rules.JsonRuleCache.registerListener(new Api.OnCloudFileListener() {
            @Override
            public void onCloudFileUpdated(String category) {
                sdk.remote.cloud.rules.JsonRuleCache.getInstance(Api.getContext()).reload();
            }
        });

        sdk.remote.cloud.rules.JsonRuleCache.getInstance(Api.getContext()).reload();

        adsdk.mediation.core.stats.StatsManager.start();
    }

    public static void trackEvent(String action) {
        adsdk.mediation.core.stats.StatsManager.track(action);
    }

    public static void initMainThread(Context context) {
        if (controller == null) {
            return;
        }

        loadAdapters(context, Adapter.ThreadMode.MainThread);
    }

    /**
     * It's ready to show Ad if true returned.
     */
    public static boolean isReady() {
        return !testMode &&
                adsdk.mediation.core.config.AdSwitchConfig.getInstance(Api.getContext()).isAdEnabled();
    }

    /**
     * Initializes the mediation adapters collected for the given thread mode and reports the outcome.
     */
    public static void loadAdapters(@NonNull Context context, @NonNull Adapter.ThreadMode threadMode) {
        final AtomicInteger count = new AtomicInteger(0);
        final List<String> sources = new ArrayList<>();
        adsdk.client.core.adapter.AdapterRegistry group = (adsdk.client.core.adapter.AdapterRegistry) ((Map) AdapterCollector.collect()
                .or(Collections.emptyMap())).get(threadMode);
        if (group != null) {
            Optional adapters = group.createAdapters();
            if (adapters.isPresent()) {
                Collection<adsdk.client.core.adapter.Result> results = (Collection<adsdk.client.core.adapter.Result>) adapters.get();
                if (results.isEmpty()) {
                    sdk.tracking.internal.report.ActionBuilder report = new sdk.tracking.internal.report.ActionBuilder();
                    report.setSound(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                    report.setTitle(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                    report.setTag(threadMode.name());
                    report.setLabel(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                    report.build().send();
                } else {
                    for (adsdk.client.core.adapter.Result adapter : results) {
                        adapter.onSuccess((adsdk.client.core.adapter.ValueConsumer<BaseCustomNetWork>) adaptee -> {
                            if (adaptee.isSupport()) {
                                if (AdapterPolicy.isAllowed(adaptee)) {
                                    try {
                                        adaptee.init(context);
                                        count.getAndIncrement();
                                        sources.add(adaptee.getSourceParseTag());
                                    } catch (final Throwable e) {
                                        sdk.tracking.internal.report.ActionBuilder report = new sdk.tracking.internal.report.ActionBuilder();
                                        report.setSound(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                                        report.setTitle(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                                        report.setTag(threadMode.name());
                                        report.setLabel(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                                        report.setAction(adaptee.getClass().getName());
                                        report.setUrl(Log.getStackTraceString(e));
                                        report.build().send();
                                    }
                                } else {
                                    sdk.tracking.internal.report.ActionBuilder report = new sdk.tracking.internal.report.ActionBuilder();
                                    report.setSound(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                                    report.setTitle(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                                    report.setTag(threadMode.name());
                                    report.setLabel(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                                    report.setAction(adaptee.getClass().getName());
                                    report.build().send();
                                }
                            } else {
                                sdk.tracking.internal.report.ActionBuilder report = new sdk.tracking.internal.report.ActionBuilder();
                                report.setSound(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                                report.setTitle(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                                report.setTag(threadMode.name());
                                report.setLabel(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                                report.setAction(adaptee.getClass().getName());
                                report.build().send();
                            }
                        });
                        adapter.onFailure((adsdk.client.core.adapter.ValueConsumer<Throwable>) e -> {
                            sdk.tracking.internal.report.ActionBuilder report = new sdk.tracking.internal.report.ActionBuilder();
                            report.setSound(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                            report.setTitle(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                            report.setTag(threadMode.name());
                            report.setLabel(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                            report.setAction(Log.getStackTraceString(e));
                            report.build().send();
                        });
                    }
                }
            } else {
                sdk.tracking.internal.report.ActionBuilder report = new sdk.tracking.internal.report.ActionBuilder();
                report.setSound(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                report.setTitle(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                report.setTag(threadMode.name());
                report.setLabel(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
                report.build().send();
            }
        } else {
            sdk.tracking.internal.report.ActionBuilder report = new sdk.tracking.internal.report.ActionBuilder();
            report.setSound(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
            report.setTitle(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
            report.setTag(threadMode.name());
            report.setLabel(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
            report.build().send();
        }

        sdk.tracking.internal.report.ActionBuilder summary = new sdk.tracking.internal.report.ActionBuilder();
        summary.setSound(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
        summary.setTitle(stringcodec.runtime.impl.decoder.StringDecoder.decode(""));
        summary.setTag(threadMode.name());
        summary.setCount(count.get());
        summary.setAction(Iterables.toString(sources));
        summary.build().send();

    }

    /**
     * 初始化Ad
     */
    public static void init(Application application, Controller controller) {
        init(application, controller, true);
    }

    /**
     * 刷新Ad
     */
    public static void refresh(Context context) {
        initWorkThread(context);
    }
}
