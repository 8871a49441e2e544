package app.core.base.play.gameplay;

/**
 * Whether a reward ad has unlocked the fusion preview's locked results; the unlock is used up by
 * the next locked result shown.
 */
public final class GrowOldReward {
    public static final GrowOldReward INSTANCE = new GrowOldReward();

    private boolean unlocked;

    private GrowOldReward() {
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
