package app.camera.core.data.changeface;

/**
 * The fusion page's exit hook as its builder hands it in: the page tells it whether the result's
 * animation is skipped (the play ended without a result).
 */
public class ExitDialogHelper {
    public boolean skipAnimation;

    public void setSkipAnimation(boolean skip) {
        skipAnimation = skip;
    }
}
