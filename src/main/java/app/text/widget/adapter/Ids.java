package app.text.widget.adapter;

import com.solvidor.xprojects.R;

/**
 * View ids of the text widget's list rows.
 */
public final class Ids {
    public static final int font_view = R.id.font_view;
    public static final int tc_view = R.id.tc_view;

    private Ids() {
    }
}
