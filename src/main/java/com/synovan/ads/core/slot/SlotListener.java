package com.synovan.ads.core.slot;

import app.ads.core.session.AdListener;

public interface SlotListener extends AdListener {
    void onSlotReady();
}
