package app.common.base.ui.download.state;

import app.text.widget.state.FontInfo;

/**
 * The camera's capture processing state: NONE, or HDR (saved pictures get the HDR pass).
 */
public enum FontLoadState {
    NONE, HDR;

    /** 0 NONE, 1 HDR; other values leave the state as it is. */
    public static void setState(int state) {
        if (state >= 0 && state < values().length) {
            FontInfo.loadState = values()[state];
        }
    }
}
