package core.billing.client.common.material.lock;

import app.home.main.ui.unlock.store.UnlockedStickers;

/** Whether a paid effect material still has to be paid: until it is unlocked, it has. */
public final class EffectLock {
    private EffectLock() {
    }

    public static boolean needsPay(String materialId) {
        return !UnlockedStickers.isUnlocked(materialId);
    }
}
