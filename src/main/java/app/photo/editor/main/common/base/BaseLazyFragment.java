package app.photo.editor.main.common.base;

import androidx.fragment.app.Fragment;

/**
 * A pager page that loads when first seen: onLazyLoad once, at the first resume, then onUserVisible
 * at every resume. The preload flag is the page's own "first load done" mark.
 */
public abstract class BaseLazyFragment extends Fragment {
    private boolean lazyLoaded;
    private boolean preloadEnabled;

    public abstract void onLazyLoad();

    public void onUserVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        onUserVisible();
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public void setPreloadEnabled(boolean enabled) {
        preloadEnabled = enabled;
    }
}
