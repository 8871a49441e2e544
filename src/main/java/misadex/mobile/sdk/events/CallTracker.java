package misadex.mobile.sdk.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import protect.strings.core.codec.StringDecoder;
import jalrito.wslo.deassof.Api;
import sdk.tracking.internal.report.ActionBuilder;
import sdk.tracking.internal.util.ArrayUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CallTracker {
    public static final String SOUND = StringDecoder.decode("");
    public static final Map<String, Map<String, AtomicInteger>> callCounts = Maps.newConcurrentMap();

    public static void track(@Nullable String cate, @Nullable String key, @NonNull String tag) {
        Map<String, AtomicInteger> counts = callCounts.get(tag);
        if (null == counts) {
            counts = Maps.newHashMap();
            callCounts.put(tag, counts);
        }

        if (Strings.isNullOrEmpty(key)) {
            if (isStackTraceEnabled()) {
                final ActionBuilder actionBuilder = new ActionBuilder();
                actionBuilder.setSound(SOUND);
                actionBuilder.setTitle(StringDecoder.decode(""));

                actionBuilder.setCategory(cate);
                actionBuilder.setTag(tag);
                actionBuilder.setAction(getCallerStack().or(""));
                actionBuilder.build().send();
            }

            return;
        }

        // The first call with a key is only counted; repeated calls are reported
        final AtomicInteger count = counts.get(key);
        if (null == count) {
            counts.put(key, new AtomicInteger(1));
            return;
        }

        int n = count.incrementAndGet();
        if (isStackTraceEnabled()) {
            final ActionBuilder actionBuilder = new ActionBuilder();
            actionBuilder.setSound(SOUND);
            actionBuilder.setTitle(StringDecoder.decode(""));

            actionBuilder.setCategory(cate);
            actionBuilder.setTag(tag);
            actionBuilder.setCount(n);
            actionBuilder.setAction(getCallerStack().or(""));
            actionBuilder.build().send();
        }
    }

    @NonNull
    public static Optional<String> getCallerStack() {
        final StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        if (ArrayUtils.isEmpty(traces)) {
            return Optional.absent();
        }

        return Optional.<String>of(Arrays.toString(traces));
    }

    public static boolean isStackTraceEnabled() {
        return Boolean.parseBoolean(Api.getConfig(
                StringDecoder.decode(""), Boolean.TRUE.toString()));
    }
}
