package app.camera.base.feature;

/** Whether the user closed a guide, for the rest of this run. */
public final class GuideStatus {
    public static final Companion companion = new Companion();

    private static volatile boolean guideCancelled;

    public static final class Companion {
        public void setGuideCancelled(boolean cancelled) {
            guideCancelled = cancelled;
        }

        public boolean isGuideCancelled() {
            return guideCancelled;
        }
    }
}
