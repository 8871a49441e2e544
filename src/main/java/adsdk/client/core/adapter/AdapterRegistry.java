package adsdk.client.core.adapter;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;

import adsdk.client.core.util.CollectionUtils;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

public final class AdapterRegistry {
    @Nullable
    public Set<Class<? extends BaseCustomNetWork<?, ?>>> adapters;

    @NonNull
    public static AdapterRegistry create() {
        return new AdapterRegistry();
    }

    @MainThread
    public final void register(@NonNull Class<? extends BaseCustomNetWork<?, ?>> adapterClazz) {
        Objects.requireNonNull(adapterClazz);
        if (adapters == null) {
            adapters = Sets.newHashSet();
        }
        adapters.add(adapterClazz);
    }

    @NonNull
    public final Optional<Collection<Result<BaseCustomNetWork<?, ?>>>> createAdapters() {
        Set<Class<? extends BaseCustomNetWork<?, ?>>> adaptersTemp = adapters;
        if (CollectionUtils.isEmpty(adaptersTemp)) {
            return Optional.absent();
        } else {
            return Optional.of(Collections2.transform(adaptersTemp,
                    (adapter) -> {
                        try {
                            return Result.success(adapter.newInstance());
                        } catch (Throwable throwable) {
                            return Result.failure(throwable);
                        }
                    })
            );
        }
    }
}
