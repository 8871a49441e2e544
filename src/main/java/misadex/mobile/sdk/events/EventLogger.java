package misadex.mobile.sdk.events;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import protect.strings.core.codec.StringDecoder;
import jalrito.wslo.deassof.Api;
import sdk.tracking.internal.report.ActionBuilder;

public final class EventLogger {
    public static final String SOUND = StringDecoder.decode("");

    public static void logEvent(@NonNull String cate, @NonNull String name,
             @NonNull Long startTime,
             @NonNull   String tag, @Nullable String content) {
        logEventWithDetail(cate, name, startTime, tag, null, content);
    }

    public static void logEventWithDetail(@NonNull String cate, @NonNull String name,
             @NonNull Long startTime,
             @NonNull   String tag, @Nullable String detail, @Nullable String content) {
        logEventWithCount(cate, name, startTime, tag, detail, content, null);
    }

    @SuppressLint("RestrictedApi")
    public static void logEventWithCount(@NonNull String cate, @NonNull String name,
             @NonNull Long startTime,
             @NonNull   String tag, @Nullable String label, @Nullable String content, @Nullable Integer count) {
        if (!isEnabled()) {
            return;
        }

        final ActionBuilder actionBuilder = new ActionBuilder();
        actionBuilder.setSound(SOUND);
        actionBuilder.setTitle(tag);

        final long endTime = SystemClock.elapsedRealtime();
        actionBuilder.setDuration((int)(endTime - startTime));
        actionBuilder.setCategory(cate);
        actionBuilder.setLabel(label);
        actionBuilder.setTag(name);
        actionBuilder.setAction(content);
        actionBuilder.setCount(count);
        actionBuilder.build().send();
    }

    public static boolean isEnabled() {
        return Boolean.parseBoolean(Api.getConfig(
                StringDecoder.decode(""), Boolean.TRUE.toString()));
    }

    public static DispatchListener listener;

    public static void setListener(DispatchListener listener) {
        EventLogger.listener = listener;
    }

    public static void dispatchEvent(int event, Bundle bundle) {
        if (null != listener) {
            listener.onEvent(event, bundle);
        }
    }

    public interface DispatchListener {
        void onEvent(int event, Bundle bundle);
    }
}
