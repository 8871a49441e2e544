/*
 * Splits fragment start-up into a one-time lazy load and repeated visibility calls. onLazyLoad
 * runs during the first onViewCreated. onFragmentVisible runs on resume or when the user-visible
 * hint turns true, but only after the lazy load and while a view exists. visibleToUser records the
 * result for subclasses and is cleared when the hint turns false.
 */
package soldenor.oflfjased.deassof.mimerel.ie.oflfjased;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class LazyLoadFragment extends Fragment {
    /**
     * Never reset, so a recreated view does not load again.
     */
    public volatile boolean lazyLoaded;
    public boolean preloadEnabled;
    public boolean viewCreated;
    public boolean visibleToUser;

    public final boolean isVisibleToUser() {
        return this.visibleToUser;
    }

    public final boolean isPreloadEnabled() {
        return this.preloadEnabled;
    }

    public final void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            this.visibleToUser = false;
            return;
        }
        // A hint that arrives before the view exists only updates the platform hint. onResume
        // later picks up visibility through shouldLoad.
        if (isVisibleToUser && this.lazyLoaded && this.viewCreated) {
            this.visibleToUser = true;
            onFragmentVisible();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (shouldLoad()) {
            this.visibleToUser = true;
            onFragmentVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The lazy load runs only for the first created view.
        if (!this.lazyLoaded) {
            onLazyLoad();
            // Set only after onLazyLoad returns, so an exception there leaves it false.
            this.lazyLoaded = true;
        }
        this.viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.viewCreated = false;
    }

    public final boolean shouldLoad() {
        // All three must hold: the lazy load has run, the hint is visible and a view exists.
        return this.lazyLoaded && getUserVisibleHint() && this.viewCreated;
    }

    public abstract void onLazyLoad();

    public abstract void onFragmentVisible();
}
