package app.photo.editor.main.store;

import com.solvidor.xprojects.R;

/** Texts the classify tab shows as toasts. */
public final class Strings {
    public static final int no_network = R.string.no_network;
    public static final int store_load_failed = R.string.store_load_failed;

    private Strings() {
    }
}
