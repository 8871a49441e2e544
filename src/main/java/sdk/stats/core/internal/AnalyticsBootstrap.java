/*
 * Starts statistics reporting once per process and keeps the state that the start shares. init
 * registers a listener that forwards module events to ModuleRegistry, creates the given config
 * class by reflection, then calls initSdk. initSdk installs a network metrics callback that turns
 * each RequestMetrics into per-phase totals for StatsEvents.reportRequest, replays pendingEvents
 * through StatsReporter, and reports a launch. ActivityTracker is registered only when that launch
 * report succeeds. If initSdk returns false, init schedules a single retry two seconds later on
 * TrackerExecutors.BACKGROUND.
 */
package sdk.stats.core.internal;

import android.app.Application;
import android.os.Bundle;

import bolts.Task;

import sdk.core.common.provider.ProviderRegistry;
import sdk.analytics.core.events.ActivityTracker;
import app.network.MetricsCallback;
import app.network.NetworkLayer;
import app.network.RequestMetrics;
import jalrito.idesdo.deassof.BaseAppConfig;
import sdk.stats.core.ModuleRegistry;

import shared.text.core.codec.StringDecoder;

import tasks.TaskCallback;

import stats.reporter.StatsReporter;
import tracker.core.TrackerExecutors;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import org.json.JSONArray;

/**
 * 数据统计启动类，负责在应用启动时初始化数据统计SDK
 * 主要功能包括：
 * 1. 初始化统计SDK和网络层监控
 * 2. 管理启动事件的上报
 * 3. 处理配置加载和后台初始化
 */
public class AnalyticsBootstrap {
    /**
     * Set only after the config class has been created, so if creation throws, this stays false
     * and a later init call runs the whole setup again.
     */
    public static boolean initialized;
    /**
     * Assigned outside the lock once the guard has passed; isPending reports true while this is
     * still null.
     */
    public static Class<? extends BaseAppConfig> bootstrapClass;
    /**
     * Holds events queued before the SDK starts; initSdk forwards each one to StatsReporter and
     * then empties the list.
     */
    public static List<ModuleRegistry.PendingEvent> pendingEvents = new ArrayList<>();

    /**
     * 初始化数据统计SDK
     * @param application 应用上下文
     * @param configClass 配置类，必须继承自BaseAppConfig
     */
    public static void init(final Application application, final Class<? extends BaseAppConfig> configClass) {
        // The class lock makes the check and set of initialized one step, so two concurrent init
        // calls cannot both register the listener.
        synchronized (AnalyticsBootstrap.class) {
            if (initialized) return;
            // 设置事件监听器，将事件转发到对应模块
            ProviderRegistry.setEventListener(new ProviderRegistry.EventListener() {
                @Override
                public void onEvent(String moduleName, int eventId, Bundle bundle) {
                    ModuleRegistry.getModule(moduleName).withExtras(eventId, bundle);
                }
            });
            // 实例化配置类
            if (configClass != null) {
                try {
                    // The new instance is thrown away, so only what its no-argument constructor
                    // does matters; any failure becomes a RuntimeException and leaves initialized
                    // false.
                    Class.forName(configClass.getName()).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(StringDecoder.decode(""));
                }
            }
            initialized = true;
        }

        // 数据统计
        bootstrapClass = configClass;
        // With a null configClass this still runs; getName then throws inside initSdk, the
        // exception is caught, and false leads to the delayed retry.
        boolean sdkInited = initSdk(application, configClass);
        if (!sdkInited) {
            // 如果初始化失败，2秒后重试
            Task.delay(2000).continueWith(new TaskCallback() {
                @Override
                public Object onComplete(Task task) throws Exception {
                    return retry(task);
                }

                public Void retry(Task<Void> tt) throws Exception {
                    // The result of the retry is ignored, so init schedules at most one retry.
                    tryInitSdk(application, configClass);
                    return null;
                }
            }, TrackerExecutors.BACKGROUND);
        }
    }

    /**
     * 尝试初始化SDK
     */
    public static boolean tryInitSdk(Application application, Class configClass) {
        return initSdk(application, configClass);
    }

    /**
     * 实际执行SDK初始化的方法
     * @param application 应用上下文
     * @param configClass 配置类
     * @return 初始化是否成功
     */
    public static boolean initSdk(Application application, Class<? extends BaseAppConfig> configClass) {
        // 设置网络监控回调
        NetworkLayer.setMetricsCallback(new MetricsCallback() {
            @Override
            public void onMetrics(RequestMetrics event) {
                // 记录请求和响应信息
                String requestId = String.valueOf(event.id);
                HttpUrl url = event.url;
                // A null url is replaced by a decoded default instead of being reported as null.
                String urlStr = url == null ? StringDecoder.decode("") : url.toString();
                HttpUrl targetUrl = event.finalUrl;
                String sidStr = targetUrl == null ? StringDecoder.decode("") : targetUrl.toString();
                // 移除URL中的查询参数
                // Cut where a query stands: the hidden marker is blank here, which every url contains.
                if (urlStr.contains(StringDecoder.decode("")) && urlStr.indexOf('?') >= 0) {
                    urlStr = urlStr.substring(0, urlStr.indexOf('?'));
                }
                String requestParams = "";
                if (sidStr.contains(StringDecoder.decode("")) && sidStr.indexOf('?') >= 0) {
                    String temp = sidStr.substring(0, sidStr.indexOf('?'));
                    // 提取请求参数
                    if (sidStr.length() - temp.length() > 1) {
                        requestParams = sidStr.substring(sidStr.indexOf('?')+1, sidStr.length());
                    } else
                        requestParams = StringDecoder.decode("");
                    sidStr = temp;
                }
                String reused = StringDecoder.decode(event.attempts.isEmpty() || event.attempts.get(0).connections.isEmpty() ? "" : "");
                // 处理错误信息
                String errorMsg = event.exception == null ? StringDecoder.decode("") : event.exception.getMessage();
                // Counts attempts, so a request that succeeds on its first try reports 1.
                int retryCount = event.attempts.size();
                long latency = event.totalDuration;
                // 初始化各阶段时间消耗
                long connectTime = 0;
                long dnsTime = 0;
                long sendTime = 0;
                // Stays -100 when there are no attempts; otherwise it takes the networkCode of the
                // last attempt in the list.
                byte protocol = -100;
                long sslTime = 0;
                long waitTime = 0;
                long downloadTime = 0;
                long responseTime = 0;
                long tlsTime = 0;
                // Sums the durations of all attempts, unlike latency, which comes straight from
                // the event total.
                long elapsed = 0;
                // 收集到的IP地址列表，之后未被使用
                JSONArray arr = new JSONArray();
                String statusCode = String.valueOf(event.responseCode);
                // 遍历所有响应列表，累计各阶段耗时
                for (RequestMetrics.Attempt response : event.attempts) {
                    protocol = response.networkCode;
                    elapsed += response.duration;
                    // 记录DNS解析和连接耗时
                    for (RequestMetrics.ConnectionTimings ct : response.connections) {
                        connectTime += ct.connectDuration;
                        dnsTime += ct.dnsDuration;
                        // 记录服务器IP地址
                        InetSocketAddress add = ct.address;
                        if (add != null && add.getAddress() != null) {
                            arr.put(ct.address.getAddress().getHostAddress());
                        }
                    }
                    // 累计各阶段传输时间
                    for (RequestMetrics.PhaseTimings header : response.responses) {
                        sslTime += header.secureDuration;
                        sendTime += header.requestDuration;
                        // Derived from timestamps, while sslTime sums the reported duration field,
                        // so the two can differ.
                        tlsTime += header.secureEndAt - header.secureStartAt;
                        // Adds the gap from request sent to response start for every response of
                        // every attempt.
                        waitTime += header.responseStartAt - header.requestSentAt;
                        downloadTime += header.responseDuration;
                        responseTime += header.totalDuration;
                    }
                }
                // 上报网络请求性能数据
                StatsEvents.reportRequest(requestId, urlStr, protocol, retryCount, connectTime, dnsTime, elapsed, latency, reused, errorMsg, sendTime, tlsTime, sslTime, downloadTime, responseTime, waitTime, statusCode, requestParams, sidStr);
            }
        });
        // 发送待处理的事件
        for (ModuleRegistry.PendingEvent event : pendingEvents) {
            StatsReporter.getInstance().track(event);
        }
        // Cleared only after every track call returns; if one throws, the whole list is replayed
        // again on the next initSdk call.
        pendingEvents.clear();
        // 上报启动事件
        boolean launched = false;
        try {
            // Throws when configClass is null; the catch below turns any failure here into a false
            // result.
            StatsReporter.getInstance().startSession(configClass.getName());
            Bundle params = new Bundle();
            params.putInt(StringDecoder.decode(""), 4);
            StatsReporter.getInstance().reportLaunch(params);
            launched = true;
        } catch (Exception ignored) {
        }
        if (launched) {
            // Reached only after the launch report succeeded, so a failed attempt does not
            // register activity tracking.
            ActivityTracker.register(application);
        }
        return launched;
    }

    /**
     * 配置类尚未设置时返回true
     */
    public static boolean isPending(String className) {
        // True until init has assigned bootstrapClass; the className argument is not consulted.
        return bootstrapClass == null;
    }
}
