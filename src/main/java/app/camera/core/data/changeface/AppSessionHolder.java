package app.camera.core.data.changeface;

/** Process-wide state of the face-play session: the installed FusionUi and the one-shot unlock hint. */
public final class AppSessionHolder {
    public static final AppSessionHolder INSTANCE = new AppSessionHolder();
    public static final AppSessionHolder Companion = INSTANCE;

    private volatile FusionUi fusionUi;
    private volatile boolean unlockHintShown;

    private AppSessionHolder() {
    }

    public FusionUi getFusionUi() {
        return fusionUi;
    }

    public void setFusionUi(FusionUi fusionUi) {
        this.fusionUi = fusionUi;
    }

    /** A session is valid once its FusionUi is installed. */
    public boolean isValid() {
        return fusionUi != null;
    }

    /** Starts a new session, so the unlock hint may show once more. */
    public void refresh() {
        unlockHintShown = false;
    }

    public boolean shouldShowUnlockHint() {
        return !unlockHintShown;
    }

    public void markUnlockHintShown() {
        unlockHintShown = true;
    }
}
