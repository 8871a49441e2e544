/*
 * Decides whether the user is NATURAL or UNNATURAL, stores the answer in the UserAttribution
 * preferences, reports it, and notifies queued callbacks. query is the entry point: it records a
 * start time and queues the listener. It then forces UNNATURAL when ads are enabled on one channel
 * id, uses the cached value if there is one, or derives a value from AdViewWrapper detection with
 * a remote default. While the value matches neither enum constant, it posts message 100 to the
 * main-thread handler, whose handleMessage reruns query after 500 ms. Listeners are invoked then
 * removed, always under the list's monitor.
 */
package welmelia.idesdo;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import jalrito.dosf.deassof.RemoteConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import module.editor.core.ui.AdViewWrapper;

import java.util.List;

/**
 * 负责查询应用分发渠道归因并缓存结果，同时提供监听器管理能力。
 */
public final class AttributionManager {
    public static final AttributionManager INSTANCE = new AttributionManager();

    /**
     * Volatile, so a thread that sees a non-null value in getPrefs' unlocked check also sees a
     * fully constructed object.
     */
    public static volatile SharedPreferences prefs;
    /**
     * Bound to the main looper, so retried queries from handleMessage run on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper(), AttributionManager::handleMessage);
    /**
     * Start time from elapsedRealtime. It stays null until query sets it, and reportAttribution
     * throws while it is null.
     */
    public static Long attrStartTimeMillis;
    /**
     * Created through AttributionListProvider on first getListeners call. The list itself is the
     * lock for every add, remove and dispatch.
     */
    public static final Lazy listeners = LazyKt.lazy(AttributionListProvider.INSTANCE);

    /**
     * 处理延迟重试的归因查询。
     */
    public static boolean handleMessage(android.os.Message message) {
        // Only the retry message triggers work. The retried query passes no listener because
        // earlier listeners are already queued. Returning true marks every message as handled.
        if (message.what == 100) {
            Application application = jalrito.wslo.deassof.Api.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplicationContext()");
            AttributionManager.INSTANCE.query(application, null);
        }
        return true;
    }

    /**
     * 读取已缓存的归因类型。
     *
     * @param context 使用的 Context
     * @return 当前缓存值；若未设置返回 null
     */
    public Attribution currentAttribution(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // -1 marks an absent value. Any stored value other than 0 or 1 also yields null.
        int value = getPrefs(context).getInt("CurUserAttr", -1);
        if (value == Attribution.NATURAL.getValue()) {
            return Attribution.NATURAL;
        }
        if (value == Attribution.UNNATURAL.getValue()) {
            return Attribution.UNNATURAL;
        }
        return null;
    }

    /**
     * 是否为非自然来源用户。
     *
     * @param context 使用的 Context
     * @return true 表示非自然用户
     */
    public boolean isUnnatural(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return currentAttribution(context) == Attribution.UNNATURAL;
    }

    /**
     * 移除之前注册的监听器。
     *
     * @param listener 需要移除的回调
     */
    public void removeListener(Function1<? super Attribution, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Locks the same list object that query uses, so a removal cannot interleave with a
        // dispatch loop.
        synchronized (getListeners()) {
            INSTANCE.getListeners().remove(listener);
        }
    }

    /**
     * 上报归因结果及从开始查询到得出结果的耗时。
     *
     * @param attr 当前识别出的归因结果
     */
    @SuppressLint("RestrictedApi")
    public void reportAttribution(Attribution attr) {
        long now = elapsedTime();
        Number startTime = attrStartTimeMillis;
        // The duration is measured from the start time set in query. Calling this before that time
        // is set is an error.
        if (startTime == null) {
            throw new IllegalStateException("attrStartTimeMillis is null.".toString());
        }
        long reportUserElapsedTime = now - startTime.longValue();
        sdk.tracking.internal.report.ActionBuilder tu = new sdk.tracking.internal.report.ActionBuilder();
        tu.setSound("UserAttribution");
        // Elapsed milliseconds cast to int; for example, start 5000 and now 6250 give 1250.
        tu.setDuration((int) reportUserElapsedTime);
        tu.setTag(String.valueOf(attr.getValue()));
        tu.build().send();

        // Server type comes from the remote key T_MEDIA, or an empty string when absent. It is
        // sent to ChannelReporter together with the attribution value.
        String strServerType = RemoteConfig.getString("T_MEDIA", "");
        Intrinsics.checkNotNullExpressionValue(strServerType, "strServerType");
        module.ad.core.manager.report.ChannelReporter
                .report(strServerType,
                        null,
                        String.valueOf(attr.getValue()),
                        null, null, null, null, null, null, null,
                        null, null, null, null, null, 32762, null);
    }

    /**
     * 惰性获取用于持久化归因结果的 SharedPreferences。
     *
     * @param context 使用的 Context
     * @return 对应的 SharedPreferences 实例
     */
    public SharedPreferences getPrefs(Context context) {
        // Double-checked locking. The outer check skips the monitor once prefs exists, and the
        // inner check stops two threads from both creating it. The application context is used so
        // no Activity is held.
        if (prefs == null) {
            synchronized (this) {
                if (prefs == null) {
                    prefs = context.getApplicationContext()
                            .getSharedPreferences("UserAttribution", Context.MODE_PRIVATE);
                }
            }
        }
        SharedPreferences result = prefs;
        Intrinsics.checkNotNull(result);
        return result;
    }

    /**
     * 持久化最新的归因值，覆盖旧数据。
     *
     * @param context 使用的 Context
     * @param attr 需要保存的归因结果
     */
    public void saveAttribution(Context context, Attribution attr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attr, "attr");
        SharedPreferences.Editor editor = getPrefs(context).edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("CurUserAttr", attr.getValue());
        // apply writes to disk asynchronously, but the in-memory preferences change immediately,
        // so a following currentAttribution call reads the new value.
        editor.apply();
    }

    /**
     * 读取归因结果是否已上报。
     *
     * @param context 使用的 Context
     * @return 是否已完成上报
     */
    public boolean isAttrStateSet(Context context) {
        // Defaults to false, so a fresh install reports once.
        return getPrefs(context).getBoolean("AttrState", false);
    }

    /**
     * 主动触发一次归因流程，可选回调监听最终结果。
     *
     * @param context 使用的 Context
     * @param listener 归因完成后的回调，可为 null
     */
    public void query(Context context, Function1<? super Attribution, Unit> listener) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The start time is set only while nothing has been reported and none is held, so the
        // measured duration spans the retries.
        if (!isAttrStateSet(context) && attrStartTimeMillis == null) {
            attrStartTimeMillis = elapsedTime();
        }

        // The listener is queued before resolving. It is invoked by this call if the answer is
        // known now, or by a later retry otherwise.
        synchronized (getListeners()) {
            if (listener != null) {
                INSTANCE.getListeners().add((Function1<Attribution, Unit>) listener);
            }
        }

        // On this path UNNATURAL is reported on every call and the start time is reset to now. The
        // value is not saved under CurUserAttr.
        if (app.client.base.core.config.FeatureFlags.isAdEnabled() && Intrinsics.areEqual(jalrito.wslo.deassof.Api.getChannelId2(), "100000")) {
            attrStartTimeMillis = elapsedTime();
            setAttrState(context, true);
            reportAttribution(Attribution.UNNATURAL);
            synchronized (getListeners()) {
                // Each listener is invoked and then removed, so one registration gets a single
                // callback.
                java.util.Iterator<Function1<Attribution, Unit>> iterator = INSTANCE.getListeners().iterator();
                while (iterator.hasNext()) {
                    Function1<Attribution, Unit> l = iterator.next();
                    l.invoke(Attribution.UNNATURAL);
                    iterator.remove();
                }
            }
            return;
        }
        Attribution attr = currentAttribution(context);
        // A cached value wins, and detection runs only when nothing is stored; for example, a
        // stored 1 gives NATURAL without calling AdViewWrapper. A resolved value is not saved
        // here.
        int nowAttr = attr == null ? resolveAttributionValue(context) : attr.getValue();

        if (nowAttr == Attribution.UNNATURAL.getValue()) {
            // The persisted AttrState flag limits the report to the first resolution across runs.
            if (!isAttrStateSet(context)) {
                setAttrState(context, true);
                reportAttribution(Attribution.UNNATURAL);
            }
            synchronized (getListeners()) {
                java.util.Iterator<Function1<Attribution, Unit>> iterator = INSTANCE.getListeners().iterator();
                while (iterator.hasNext()) {
                    Function1<Attribution, Unit> l = iterator.next();
                    l.invoke(Attribution.UNNATURAL);
                    iterator.remove();
                }
            }
        } else if (nowAttr == Attribution.NATURAL.getValue()) {
            if (!isAttrStateSet(context)) {
                setAttrState(context, true);
                reportAttribution(Attribution.NATURAL);
            }
            synchronized (getListeners()) {
                java.util.Iterator<Function1<Attribution, Unit>> iterator = INSTANCE.getListeners().iterator();
                while (iterator.hasNext()) {
                    Function1<Attribution, Unit> l = iterator.next();
                    l.invoke(Attribution.NATURAL);
                    iterator.remove();
                }
            }
        } else {
            // The value is neither 0 nor 1, so query retries on the main thread after 500 ms.
            // Queued listeners stay in the list until a later pass resolves.
            handler.sendEmptyMessageDelayed(100, 500);
        }
    }

    /**
     * 更新归因结果是否已上报的标志位。
     *
     * @param context 使用的 Context
     * @param state true 表示已上报
     */
    public void setAttrState(Context context, boolean state) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("AttrState", state);
        editor.apply();
    }

    /**
     * 获取自系统启动后的毫秒数，用于计算归因耗时。
     *
     * @return 当前系统启动以来的毫秒数
     */
    public long elapsedTime() {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // changing the device time does not affect the duration.
        return SystemClock.elapsedRealtime();
    }

    /**
     * 根据来源解析归因值，无法识别时回退到配置的默认值。
     *
     * @param context 使用的 Context
     * @return 对应的归因整数值
     */
    public int resolveAttributionValue(Context context) {
        int result;
        Attribution attr = detectAttribution(context);
        if (attr == null) {
            // When detection gives null, the remote default is used. A default outside 0 and 1
            // leads query into the retry branch.
            result = RemoteConfig.getDefaultAttribution();
        } else {
            result = attr.getValue();
        }
        return result;
    }

    /**
     * 将来源类型映射为内部定义的归因枚举。
     *
     * @param context 使用的 Context
     * @return 识别出的归因结果，无法识别则返回 null
     */
    public Attribution detectAttribution(Context context) {
        AdViewWrapper.Source type = AdViewWrapper.INSTANCE.detect(context);
        Attribution result;
        // Only NATURAL maps to a constant, so detection never yields UNNATURAL. PENDING and
        // UNRESOLVED give null, and any other Source constant throws NoWhenBranchMatchedException.
        switch (type) {
            case NATURAL:
                result = Attribution.NATURAL;
                break;
            case PENDING:
            case UNRESOLVED:
                result = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * 当前使用的监听器容器，访问时需对其加锁。
     *
     * @return 可修改的监听列表
     */
    public List<Function1<Attribution, Unit>> getListeners() {
        // Unchecked cast of the lazy value. Callers must hold the list's monitor while touching
        // it.
        return (List<Function1<Attribution, Unit>>) listeners.getValue();
    }

    /**
     * 归因类型枚举，整数值用于持久化与上报。
     */
    public enum Attribution {
        /**
         * These ints are what is stored under CurUserAttr and sent as the report tag, so
         * renumbering them changes how saved data is read.
         */
        UNNATURAL(0),
        NATURAL(1);

        public final int value;

        Attribution(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
