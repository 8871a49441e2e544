package app.feature.home.tabs.wallpaper;

import app.common.base.ui.ViewFragment;

/**
 * Base of the wallpaper tab pages. The home's tab pager (PageChangeListener) asks the page that
 * becomes selected to load its data again.
 */
public abstract class BaseWallpaperFragment extends ViewFragment {
    public abstract void refreshData();

    /**
     * A back button shows when the page is its screen's own content (not a page inside another
     * fragment such as the home's tab).
     */
    public boolean isBackEnabled() {
        return getParentFragment() == null;
    }

    /** Attached to a live activity with its view created: results may touch the views. */
    public boolean isActive() {
        return isAdded() && !isRemoving() && getActivity() != null && !getActivity().isFinishing() && getView() != null;
    }
}
