package org.lorvaria.mediation.alias;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import analytics.logging.core.builder.ActionSpecBuilder;

import text.codec.core.strings.ObfuscatedStrings;

import java.util.Random;
import java.util.Set;

import org.inland.mediation.activity.InlandInterActivity;
import org.inland.mediation.activity.InlandNatActivity;
import org.inland.mediation.activity.InlandSplActivity;
import org.inland.mediation.activity.alias.SplashAliasActivity;
import org.inland.mediation.activity.alias.NativeAliasActivity;
import org.inland.mediation.activity.alias.InterstitialAliasActivity;

/**
 * Collects all sub-classes of {@link InlandInterActivity} or {@link InlandNatActivity} or {@link InlandSplActivity} via {@link #registerWith(Class)}.
 */
@Keep
public final class AliasActivityCollector {

    public static final String TAG = ObfuscatedStrings.decode("");

    @NonNull
    public static final Set<Class<? extends InlandSplActivity>> subClassesOfInlandSplActivity = Sets.newHashSetWithExpectedSize(1);
    @NonNull
    public static final Set<Class<? extends InlandNatActivity>> subClassesOfInlandNatActivity = Sets.newHashSetWithExpectedSize(1);
    @NonNull
    public static final Set<Class<? extends InlandInterActivity>> subClassesOfInlandInterActivity = Sets.newHashSetWithExpectedSize(1);

    static {
        initializeAliasActivities();

        ActionSpecBuilder builder = new ActionSpecBuilder();
        builder.setSound(ObfuscatedStrings.decode(""));
        builder.setTitle(ObfuscatedStrings.decode(""));
        builder.setAction(Iterables.toString(subClassesOfInlandSplActivity));
        builder.setUrl(Iterables.toString(subClassesOfInlandNatActivity));
        builder.setInterClasses(Iterables.toString(subClassesOfInlandInterActivity));
        builder.build().send();
    }

    @Keep
    public static void registerWith(@NonNull Class<?> type) {
        if (InlandSplActivity.class.isAssignableFrom(type)) {
            subClassesOfInlandSplActivity.add(type.asSubclass(InlandSplActivity.class));
        } else if (InlandNatActivity.class.isAssignableFrom(type)) {
            subClassesOfInlandNatActivity.add(type.asSubclass(InlandNatActivity.class));
        } else if (InlandInterActivity.class.isAssignableFrom(type)) {
            subClassesOfInlandInterActivity.add(type.asSubclass(InlandInterActivity.class));
        } else {
            throw new IllegalArgumentException
                    (type + ObfuscatedStrings.decode("") + InlandSplActivity.class + ObfuscatedStrings.decode("") + InlandNatActivity.class + ObfuscatedStrings.decode("") + InlandInterActivity.class);
        }
    }

    @NonNull
    public static Optional<Class<? extends InlandInterActivity>> subClassOfInlandInterActivity() {
        final Set<Class<? extends InlandInterActivity>> collector = AliasActivityCollector.subClassesOfInlandInterActivity;
        if (collector.isEmpty()) {
            return Optional.absent();
        } else {
            return Optional.of(Iterables.get(collector, new Random().nextInt(collector.size())));
        }
    }

    @NonNull
    public static Optional<Class<? extends InlandNatActivity>> subClassOfInlandNatActivity() {
        final Set<Class<? extends InlandNatActivity>> collector = AliasActivityCollector.subClassesOfInlandNatActivity;
        if (collector.isEmpty()) {
            return Optional.absent();
        } else {
            return Optional.of(Iterables.get(collector, new Random().nextInt(collector.size())));
        }
    }

    @NonNull
    public static Optional<Class<? extends InlandSplActivity>> subClassOfInlandSplActivity() {
        final Set<Class<? extends InlandSplActivity>> collector = AliasActivityCollector.subClassesOfInlandSplActivity;
        if (collector.isEmpty()) {
            return Optional.absent();
        } else {
            return Optional.of(Iterables.get(collector, new Random().nextInt(collector.size())));
        }
    }

    @Keep
    public static void initializeAliasActivities() {
        AliasActivityCollector.registerWith(InterstitialAliasActivity.class);
        AliasActivityCollector.registerWith(NativeAliasActivity.class);
        AliasActivityCollector.registerWith(SplashAliasActivity.class);
    }
}
