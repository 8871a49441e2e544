package photoapp.common.core.util.preview;

/**
 * The preview mode of the picker: 1 until a picture has been opened in the preview, then 2.
 */
public final class PreviewModeState {
    public static final PreviewModeState INSTANCE = new PreviewModeState();
    private int mode = 1;

    private PreviewModeState() {
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
