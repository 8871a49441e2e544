package base.feature.main.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.feature.home.tabs.wallpaper.WallpaperTabFragment;

/**
 * The home's "discovery" bottom tab (the page the home's wallpaper entry jumps to): it shows the
 * wallpaper tab, its categories and their wallpaper lists. The tab shows only when the home turns
 * discovery on.
 */
public class DiscoveryFragment extends Fragment {
    private static final String TAG_WALLPAPER = "wallpaper_tab";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(TAG_WALLPAPER) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), new WallpaperTabFragment(), TAG_WALLPAPER)
                    .commitNow();
        }
    }
}
