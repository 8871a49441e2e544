package app.text.widget.adapter;

import com.solvidor.xprojects.R;

/**
 * Layouts of the text widget's font and colour lists.
 */
public final class Layouts {
    public static final int font_item_view = R.layout.font_item_view;
    public static final int font_color_item_view = R.layout.font_color_item_view;

    private Layouts() {
    }
}
