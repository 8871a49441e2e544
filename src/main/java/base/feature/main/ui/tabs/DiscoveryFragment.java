package base.feature.main.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.home.main.ui.feed.TabsFragment;

/**
 * The home's "discovery" bottom tab (the page the home's wallpaper entry jumps to): it shows the
 * wallpaper tabs page (TabsFragment: still and live wallpapers, each its own tab). The home turns
 * discovery on when that page has a page to show (WallpaperFragmentFactory.hasWallpaperPages).
 */
public class DiscoveryFragment extends Fragment {
    private static final String TAG_WALLPAPER = "wallpaper_tabs";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(android.R.id.tabcontent);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(TAG_WALLPAPER) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), new TabsFragment(), TAG_WALLPAPER)
                    .commitNow();
        }
    }
}
