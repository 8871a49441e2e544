package app.feature.home.tabs.wallpaper;

import com.solvidor.xprojects.R;

/**
 * Layouts of the wallpaper tab.
 */
public final class Layouts {
    public static final int fragment_wall_paper = R.layout.fragment_wall_paper;

    private Layouts() {
    }
}
