package app.feature.home.tabs.wallpaper;

import androidx.fragment.app.Fragment;

/**
 * Base of the wallpaper tab pages. The home's tab pager (PageChangeListener) asks the page that
 * becomes selected to load its data again.
 */
public abstract class BaseWallpaperFragment extends Fragment {
    public abstract void refreshData();
}
