/*
 * Static entry point for user tags: it keeps an integer tag value and a user tag string in static
 * fields, falling back to SettingsStore and a preferences file, and registers tag sources with the
 * UserTagEngine singleton. The first call to getCachedValue, if the SDK is initialized, schedules
 * one background refresh a second later, which submits a work input to the engine. addListener may
 * likewise schedule a delayed background load of the tag string. All state lives in public static
 * fields read and written by callers and by background tasks.
 */
package sdk.modules.usertag;

import android.text.TextUtils;

import androidx.work.Data;

import bolts.Task;

import callback.TaskContinuation;

import jalrito.wslo.deassof.Api;
import app.sdk.core.config.SettingsStore;
import sdk.modules.usertag.internal.UserTagEngine;
import sdk.storage.prefs.PrefsUtils;

import shared.text.codec.strings.StringDecoder;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class UserTagManager {

    // 当前整型缓存（对外返回 int）
    public static int cachedValue = -2;

    // userTag 字符串缓存
    public static String cachedUserTag = "";

    // 延迟刷新只跑一次
    public static boolean delayScheduled = false;

    public static final String ACTION_USER_TAG_CHANGED = new String(StringDecoder.decode(""));

    /**
     * 对外：获取当前用户标签整型值。
     * 优先级：内存 cachedValue → SettingsStore.getStoredInt() → 偏好存储中的 int 缓存 → -2。
     * 首次调用时，若已初始化，则 1s 后在后台刷新一次。
     */
    public static int getCachedValue() {
        int value = -2;
        // 0) 内存优先（有效值）
        if (cachedValue == 1 || cachedValue == 0) {
            value = cachedValue;
        } else {
            // 1) SettingsStore
            int cacheValue = SettingsStore.getStoredInt();
            if (cacheValue == 1 || cacheValue == 0) {
                cachedValue = cacheValue;
                value = cacheValue;
            } else {
                // 2) 偏好存储：读取字符串形式保存的 int
                String str = readString(TagConstants.INT_CACHE_KEY, String.valueOf(-2));
                // The default "-2" is non-empty, so a missing entry parses to -2 and is cached; an
                // unparsable string also leaves -2. Because -2, or a stored 5, is neither 0 nor 1,
                // the next call repeats the whole lookup.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        value = Integer.parseInt(str);
                    } catch (NumberFormatException ignore) {
                    }
                    cachedValue = value;
                }
            }
        }

        // The flag is set before the initialization check, so if the SDK is not initialized on the
        // first call, later calls never schedule the refresh.
        if (!delayScheduled) {
            delayScheduled = true;
            if (Api.isInitialized()) {
                Task.delay(1000L).continueWith(new TaskContinuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        scheduleRefresh();
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR);
            }
        }
        return value;
    }

    public static void addListener(TagSource listener) {
        System.currentTimeMillis();
        UserTagEngine.getInstance().addSource(listener);
        // Each registration with auto-load on schedules its own delayed load; loadUserTag returns
        // at once when the string is already cached.
        if (Api.isAutoLoadEnabled()) {
            // 6s 后在后台读取一次用户标签
            Task.delay(6000L).continueWith(new TaskContinuation<Void, Object>() {
                @Override
                public Object then(Task<Void> task) throws Exception {
                    loadUserTag();
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);
        }
    }

    public static void setExecutor(ExecutorService executor) {
        UserTagEngine.getInstance().setExecutor(executor);
    }

    /**
     * Builds a work input holding a long of 0 and one string entry, then passes it with a task
     * name to the engine.
     */
    public static void scheduleRefresh() {
        Data input = new Data.Builder()
                .putLong(StringDecoder.decode(""), 0L)
                .putString(StringDecoder.decode(""), StringDecoder.decode(""))
                .build();
        UserTagEngine.getInstance().submit(StringDecoder.decode(""), input);
    }

    /* =======================================================================
     * userTag JSON 读取
     * ======================================================================= */

    public static String loadUserTag() {
        // 1) 内存优先
        if (!TextUtils.isEmpty(cachedUserTag)) {
            return cachedUserTag;
        }
        // 2) 偏好存储
        String json = readString(StringDecoder.decode(""), "");
        // A parse failure or missing field gives an empty string, which is returned but not
        // cached, so later calls read preferences again.
        if (!TextUtils.isEmpty(json)) {
            String userTag = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                userTag = jsonObject.optString(StringDecoder.decode(""));
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(userTag)) {
                cachedUserTag = userTag;
            }
            return userTag;
        }
        // 3) 兜底
        return "";
    }

    /* =======================================================================
     * 偏好存储：String 读取
     * ======================================================================= */

    public static String readString(String key, String defValue) {
        // Reads from a fixed preferences file through the SDK context; key selects the entry.
        return PrefsUtils.getString(Api.getContext(),
                StringDecoder.decode(""), key, defValue);
    }

    public static Map<String, ?> readAllPrefs() {
        return PrefsUtils.getAll(Api.getContext(), StringDecoder.decode(""));
    }

}
