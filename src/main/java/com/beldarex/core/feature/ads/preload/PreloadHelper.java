package com.beldarex.core.feature.ads.preload;

import jalrito.jalrito.ads.res.RequestFacade;
import jalrito.wslo.deassof.Api;

/** Preloads the reward video that unlocks a paid cutout template. */
public final class PreloadHelper {
    public static final String REWARD_POSITION = "PICKU2_CutPayTemplate_Reward_VC46";

    private PreloadHelper() {
    }

    public static void preload() {
        RequestFacade.INSTANCE.preloadRewardVideo(Api.getContext(), REWARD_POSITION, REWARD_POSITION, null);
    }
}
