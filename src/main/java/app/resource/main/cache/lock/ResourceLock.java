package app.resource.main.cache.lock;

import app.home.main.ui.unlock.store.UnlockedStickers;

/** The paid resources this user has already unlocked (kept by UnlockedStickers). */
public final class ResourceLock {
    private ResourceLock() {
    }

    /** True when the resource with this id was unlocked before, so its lock badge is not shown. */
    public static boolean lockResourceInBackground(String resourceId) {
        if (resourceId == null || resourceId.isEmpty()) {
            return false;
        }
        return UnlockedStickers.isUnlocked(resourceId);
    }
}
