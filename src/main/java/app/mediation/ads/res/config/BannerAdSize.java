package app.mediation.ads.res.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bytedance.msdk.adapter.util.UIUtils;

import org.brilaria.mediation.runtime.MediationInitializer;

public final class BannerAdSize extends AdSize {
    // Each set bit of mask selects a default: type 1, screen width, height 340.
    public BannerAdSize(int type, int width, int height, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1 : type, (mask & 2) != 0 ? UIUtils.getScreenWidth(MediationInitializer.Companion.getApplication()) : width,
                (mask & 4) != 0 ? 340 : height);
    }

    public BannerAdSize(int type, int width, int height) {
        super(type, 2, width, height, null);
    }
}
