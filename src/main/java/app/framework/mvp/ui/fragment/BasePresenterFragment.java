package app.framework.mvp.ui.fragment;

import android.view.View;

import com.common.library.ui.loading.ActivityHook;

import app.common.base.ui.ViewFragment;

/**
 * A content fragment driven by presenters: an added presenter is attached to the page and
 * detached and released with its views (BaseLoadingFragment's hooks).
 */
public class BasePresenterFragment extends ViewFragment {
    private boolean viewReady;

    public final void addPresenter(ActivityHook presenter) {
        addHook(presenter);
    }

    /** The content view with this id, or null before the content is set. */
    public final View findCachedViewById(int id) {
        return findView(id);
    }

    public final void setViewReady(boolean ready) {
        viewReady = ready;
    }
}
