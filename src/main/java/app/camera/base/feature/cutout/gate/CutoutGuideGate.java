package app.camera.base.feature.cutout.gate;

import ad.mediation.core.manager.AdManager;

import app.camera.base.config.FeatureSwitch;

/**
 * 负责简单的开关判断，聚合广告等外部条件。
 */
public final class CutoutGuideGate {

    public static final CutoutGuideGate INSTANCE = new CutoutGuideGate();

    /**
     * @return true=跳过引导
     */
    public final boolean shouldSkip() {
        if (!FeatureSwitch.isTotalControlOn()) {
            return true;
        }
        if (AdManager.isReady()) {
            return true;
        }
        return false;
    }
}
