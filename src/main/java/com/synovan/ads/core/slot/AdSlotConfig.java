package com.synovan.ads.core.slot;

import com.synovan.ads.core.AdConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdSlotConfig extends AdConfig {
    public AdSlotConfig(@NotNull String slotId, @NotNull String placement, @NotNull String network, long timeout, @Nullable Long retryCount) {
        super(slotId, placement, network, timeout, retryCount);
    }
}
