package com.synovan.ads.core.slot;

import com.synovan.ads.core.AdListener;

public interface SlotListener extends AdListener {
    void onSlotReady();
}
