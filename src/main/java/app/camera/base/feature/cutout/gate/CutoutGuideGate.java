/*
 * Singleton check that decides whether the cutout guide is skipped: it skips when the total
 * control switch is off or an ad is ready, and shows the guide only otherwise.
 */
package app.camera.base.feature.cutout.gate;

import adsdk.mediation.core.dl.AdManager;

import app.account.core.session.TotalControlSwitch;

/**
 * 负责简单的开关判断，聚合广告等外部条件。
 */
public final class CutoutGuideGate {

    public static final CutoutGuideGate INSTANCE = new CutoutGuideGate();

    /**
     * @return true=跳过引导
     */
    public final boolean shouldSkip() {
        if (!TotalControlSwitch.isTotalControlOn()) {
            return true;
        }
        if (AdManager.isReady()) {
            return true;
        }
        return false;
    }
}
