package app.photo.editor.main.store;

import com.solvidor.xprojects.R;

/** View ids of the sticker store's classify tab (layout fragment_tab_layout). */
public final class Ids {
    public static final int recyclerView = R.id.recyclerView;
    public static final int resource_exception_layout = R.id.resource_exception_layout;

    private Ids() {
    }
}
