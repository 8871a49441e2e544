package app.unlock.core.store.data.lock.manager;

import app.home.main.ui.unlock.store.UnlockedStickers;

/** Lock state of paid stickers and templates, from the unlocked-stickers store. */
public final class UnlockChecker {
    private UnlockChecker() {
    }

    /** True while the item with this id has not been unlocked. */
    public static boolean isLocked(String id) {
        return !UnlockedStickers.isUnlocked(id);
    }
}
