package app.text.widget.adapter;

import com.solvidor.xprojects.R;

/**
 * Texts of the text widget's font list.
 */
public final class Strings {
    public static final int default_font = R.string.default_font;

    private Strings() {
    }
}
