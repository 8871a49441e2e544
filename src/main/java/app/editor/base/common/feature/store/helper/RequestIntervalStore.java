/*
 * Keeps, for each key, the response data of a store request and the time it was made. saveRequest
 * puts the data into CacheStore under the key and then writes the current time under the same key
 * in one private preferences file. getRequestTime reads that time back. updateRequestTime writes
 * only the time.
 */
package app.editor.base.common.feature.store.helper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.base.util.storage.cache.CacheStore;

public final class RequestIntervalStore {
    public static final RequestIntervalStore INSTANCE = new RequestIntervalStore();

    public final SharedPreferences getPrefs(Context context) {
        // Every key's request time lives in this one preferences
        // file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("store_rq_interval", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    // Caches the response data and remembers when it was requested.
    public final void saveRequest(Context context, String key, String data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        // A null key stores nothing at all, neither the data nor a time, so getRequestTime keeps
        // returning its default for it.
        if (key == null) {
            return;
        }
        CacheStore.getInstance(context).put(key, data);
        INSTANCE.updateRequestTime(context, key);
    }

    public final void updateRequestTime(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // The value is milliseconds since the epoch; apply() updates the in-memory preferences at
        // once and writes them to disk in the background.
        getPrefs(context).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    // Returns -1 when no request time is stored.
    public final long getRequestTime(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPrefs(context).getLong(key, -1);
    }
}
