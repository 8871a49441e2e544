package app.ui.home.main.common;

import com.solvidor.xprojects.R;

/** Drawables the collage screens' adapters load as placeholders. */
public final class DrawableRes2 {
    public static final int a_logo_app_placeholder_icon = R.drawable.a_logo_app_placeholder_icon;

    private DrawableRes2() {
    }
}
