package com.synovan.ads.core.slot;

import android.view.ViewGroup;

import app.common.text.codec.TextCodec;

import app.ads.core.session.AdListener;
import app.ads.core.session.AdSession;
import app.sdk.ads.core.util.AdLogger;

import org.lorvaria.mediation.core.AdSwitch;
import org.jetbrains.annotations.NotNull;

public abstract class BaseAdSlot<C extends AdSlotConfig> extends AdSession<SlotListener, C> {

    public BaseAdSlot(@NotNull C config) {
        super(config);
    }

    public final void show(@NotNull ViewGroup container) {
        AdLogger.INSTANCE.debug(getSlotKey(), describe() + TextCodec.decode(""));
        if (AdSwitch.deassof(((AdSlotConfig) getRequest()).getSwitchKey()) == AdSwitch.State.OFF) {
            AdLogger.warn$default(AdLogger.INSTANCE, getSlotKey(), describe() + TextCodec.decode(""), null, 4, null);
            AdListener listener = getListener();
            if (listener != null) {
                listener.onAdLoaded();
                return;
            }
            return;
        }
        if (isReady()) {
            renderView(container);
            return;
        }
        AdLogger.warn$default(AdLogger.INSTANCE, getSlotKey(), describe() + TextCodec.decode(""), null, 4, null);
        AdListener listener2 = getListener();
        if (listener2 != null) {
            listener2.onAdLoaded();
        }
    }

    @NotNull
    public abstract String getSlotKey();

    public abstract void renderView(@NotNull ViewGroup container);
}
