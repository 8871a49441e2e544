/*
 * Shares a static font path and load state, initially NONE, across the process.
 */
package app.text.widget.state;

import app.common.base.ui.download.state.FontLoadState;

public class FontInfo {
    public static String path;
    public static FontLoadState loadState = FontLoadState.NONE;
}
