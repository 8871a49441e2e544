package app.camera.core.feature;

/**
 * Flags of the current launch: a close prompt waiting to show on the next picker screen, and
 * whether this launch is the new-user flow (null while unknown).
 */
public final class LaunchFlags {
    public static final Companion Companion = new Companion();
    private static boolean pendingPrompt;
    private static Boolean newUserFlow;

    public static final class Companion {
        public boolean isPendingPrompt() {
            return pendingPrompt;
        }

        public void setPendingPrompt(boolean pending) {
            pendingPrompt = pending;
        }

        public Boolean isNewUserFlow() {
            return newUserFlow;
        }
    }
}
