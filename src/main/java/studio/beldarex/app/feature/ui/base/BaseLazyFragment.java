package studio.beldarex.app.feature.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A pager page that loads its content once, when its first view is made, and is told each time it
 * turns visible again after that (onRefreshVisible).
 */
public abstract class BaseLazyFragment extends Fragment {
    public boolean lazyLoaded;
    public boolean viewCreated;
    public boolean visibleToUser;

    public abstract void onLazyLoad();

    public void onRefreshVisible() {
    }

    public final boolean isVisibleToUser() {
        return visibleToUser;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser && isResumed();
        if (visibleToUser && viewCreated) {
            onRefreshVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && viewCreated) {
            visibleToUser = true;
            onRefreshVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }
}
