package com.synovan.ads.core.slot;

import app.ads.core.session.AdConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdSlotConfig extends AdConfig {
    public AdSlotConfig(@NotNull String slotId, @NotNull String placement, @NotNull String network, long timeout, @Nullable Long retryCount) {
        super(slotId, placement, network, timeout, retryCount);
    }
}
