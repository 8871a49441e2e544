package misadex.mobile.sdk.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Date;

import protect.strings.core.codec.StringDecoder;
import jalrito.wslo.deassof.Api;
import sdk.storage.prefs.PrefsHelper;
import sdk.tracking.internal.util.ArrayUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class KeyedCounterRule<T> extends FilterResolver<Pair, T> {

    @Nullable
    public final Collection<String> keys;

    public KeyedCounterRule(@Nullable Collection<String> keys) {
        this.keys = keys;
    }

    @Override
    public boolean accepts(@NonNull Pair selector) {
        return null != keys && !keys.isEmpty() && keys.contains(selector.getFirst());
    }

    @NonNull
    public static KeyedCounterRule<Integer> window() {
        return new WindowCounterRule(KeyConfig.getKeys().orNull());
    }

    @NonNull
    public static KeyedCounterRule<Integer> daily() {
        return new DailyCounterRule(KeyConfig.getKeys().orNull());
    }

    public static class DailyCounterRule extends KeyedCounterRule<Integer> {
        static {
            StringDecoder.decode("");
        }

        public DailyCounterRule(@Nullable Collection<String> keys) {
            super(keys);
        }

        @NonNull
        @Override
        public Optional<Integer> toOptional(@NonNull Pair selector) {
            final long now = System.currentTimeMillis();
            final long lastTime = CounterStore.readLastTime();
            // Start counting from zero once the last write was on another day
            if (!DailyCounter.isSameDay(new Date(now), new Date(lastTime))) {
                CounterStore.writeCount(0);
            }

            final int count = CounterStore.readCount() + selector.getSecond().intValue();
            CounterStore.writeCount(count);
            CounterStore.writeTime(now);
            return Optional.of(count);
        }
    }

    public static class WindowCounterRule extends KeyedCounterRule<Integer> {
        static {
            StringDecoder.decode("");
        }

        public WindowCounterRule(@Nullable Collection<String> keys) {
            super(keys);
        }

        @NonNull
        @Override
        public Optional<Integer> toOptional(@NonNull Pair selector) {
            final int count = CounterStore.readWindowCount() + selector.getSecond().intValue();
            CounterStore.writeWindowCount(count);
            return Optional.of(count);
        }
    }

    public static class CounterStore {
        public static final String prefsName = StringDecoder.decode("");

        public static final String countKey = StringDecoder.decode("");

        public static final String windowKey = StringDecoder.decode("");

        public static final String timeKey = StringDecoder.decode("");

        public static void writeCount(int count) {
            PrefsHelper.putInt(Api.getContext(), prefsName, countKey, count);
        }

        public static void writeWindowCount(int count) {
            PrefsHelper.putInt(Api.getContext(), prefsName, windowKey, count);
        }

        public static void writeTime(long time) {
            PrefsHelper.putLong(Api.getContext(), prefsName, timeKey, time);
        }

        public static int readCount() {
            return PrefsHelper.getInt(Api.getContext(), prefsName, countKey, 0);
        }

        public static int readWindowCount() {
            return PrefsHelper.getInt(Api.getContext(), prefsName, windowKey, 0);
        }

        public static long readLastTime() {
            return PrefsHelper.getLong(Api.getContext(), prefsName, timeKey, 0L);
        }
    }

    public static class KeyConfig {
        public static final String configName = StringDecoder.decode("");

        public static final String configKey = StringDecoder.decode("");

        @NonNull
        public static Optional<Collection<String>> getKeys() {
            final String string = Api.getConfig(configKey, null);
            if (Strings.isNullOrEmpty(string)) {
                return Optional.absent();
            }

            if (string.contains(StringDecoder.decode(""))) {
                final String[] keys = string.split(StringDecoder.decode(""));
                return ArrayUtils.isEmpty(keys) ? Optional.<Collection<String>>absent()
                        : Optional.<Collection<String>>of(Collections2.filter(Lists.newArrayList(keys), Predicates.not(Strings::isNullOrEmpty)));
            }

            return Optional.<Collection<String>>of(Lists.newArrayList(string));
        }
    }
}
