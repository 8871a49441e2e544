/*
 * Holds back a fragment's real setup, onLazyInit, until setUserVisibleHint reports it visible. If
 * onInitView runs while hidden, a FrameLayout placeholder wrapping the optional onCreateLazyView
 * becomes the root view. Later setContentView or setContentLayout calls then fill that placeholder
 * instead of replacing the root. The final lifecycle overrides forward to onLazyPause,
 * onVisibleResume, onVisible and onInvisible only after lazyInited is set. Passing false under the
 * argument key intent_boolean_lazyLoad runs onLazyInit directly in onInitView.
 */
package app.common.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** 对ViewFragment支持懒加载 */

public class LazyFragment extends ViewFragment {

    /**
     * Set just before onLazyInit runs and reset in onDestroyView, so a recreated view is
     * initialised again.
     */
    public boolean lazyInited = false;

    public boolean lazyLoad = true;

    // -1: 未设置, 1: 可见, 0: 不可见
    public int visibleHintState = -1;
    /**
     * True between a delivered onVisible and the next onInvisible, so onStart does not repeat
     * onVisible and onStop only sends onInvisible after an onVisible.
     */
    public boolean visibleStarted = false;

    /**
     * Kept so a later setUserVisibleHint can hand onLazyInit the same bundle that onInitView
     * received.
     */
    public Bundle savedState;

    public View onCreateLazyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public FrameLayout lazyContainer;

    @Override
    public void setContentView(View contentView) {
        // The placeholder is filled only once the root has a parent, as in a deferred onLazyInit
        // from setUserVisibleHint; during onInitView the call still sets the root itself.
        if (lazyLoad && lazyContainer != null && getRootView() != null && getRootView().getParent() != null) {
            lazyContainer.removeAllViews();
            lazyContainer.addView(contentView);
        } else {
            super.setContentView(contentView);
        }
    }

    @Override
    public void setContentLayout(int layoutResID) {
        if (lazyLoad && lazyContainer != null && getRootView() != null && getRootView().getParent() != null) {
            lazyContainer.removeAllViews();
            // Inflating with lazyContainer as parent but not attaching gives the view the
            // container's layout params; addView then attaches it once.
            lazyContainer.addView(layoutInflater.inflate(layoutResID, lazyContainer, false));
        } else {
            super.setContentLayout(layoutResID);
        }
    }

    @Deprecated
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (lazyInited) {
            onLazyDestroyView();
        }
        lazyInited = false;
        lazyContainer = null;
    }

    public void onLazyDestroyView() {

    }

    @Deprecated
    @Override
    public final void onPause() {
        super.onPause();
        if (lazyInited) onLazyPause();
    }

    public void onLazyPause() {

    }

    @Deprecated
    @Override
    public final void onResume() {
        super.onResume();
        if (lazyInited && getUserVisibleHint()) onVisibleResume();
    }

    public void onVisibleResume() {

    }

    @Deprecated
    @Override
    public final void onStart() {
        super.onStart();
        if (lazyInited && !visibleStarted && getUserVisibleHint()) {
            visibleStarted = true;
            onVisible();
        }
    }

    public void onVisible() {

    }

    @Deprecated
    @Override
    public final void onStop() {
        super.onStop();
        if (lazyInited && visibleStarted && getUserVisibleHint()) {
            visibleStarted = false;
            onInvisible();
        }
    }

    public void onInvisible() {

    }

    @Deprecated
    @Override
    public final void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        savedState = savedInstanceState;
        if (getArguments() != null) {
            lazyLoad = getArguments().getBoolean("intent_boolean_lazyLoad", lazyLoad);
        }
        // A recorded hint wins; -1 means none arrived yet, so the fragment's own hint, true by
        // default, is read, and a fragment outside a pager initialises at once.
        boolean visible = visibleHintState == -1
                ? getUserVisibleHint()
                : visibleHintState == 1;
        if (lazyLoad) {
            if (visible && !lazyInited) {
                lazyInited = true;
                onLazyInit(savedInstanceState);
            } else {
                LayoutInflater inflater = layoutInflater == null ? LayoutInflater.from(getAppContext()) : layoutInflater;
                lazyContainer = new FrameLayout(inflater.getContext());
                View lazyView = onCreateLazyView(inflater, lazyContainer);
                if (lazyView != null) {
                    lazyContainer.addView(lazyView);
                }
                lazyContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Calling super skips the placeholder check, making the container the root view
                // that onCreateView returns.
                super.setContentView(lazyContainer);
            }
        } else {
            lazyInited = true;
            onLazyInit(savedInstanceState);
        }
    }

    /** 懒加载初始化，在onInitView或setUserVisibleHint中调用 */
    public void onLazyInit(Bundle savedInstanceState) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded for onInitView, which may run after the hint arrives.
        visibleHintState = isVisibleToUser ? 1 : 0;
        // With no root view yet, nothing is initialised here; onInitView later reads
        // visibleHintState instead.
        if (isVisibleToUser && getRootView() != null) {
            if (lazyInited) {
                onVisibleResume();
            } else {
                lazyInited = true;
                onLazyInit(savedState);
                onVisibleResume();
            }
        }
        if (lazyInited && getRootView() != null) {
            if (isVisibleToUser) {
                visibleStarted = true;
                onVisible();
            } else {
                visibleStarted = false;
                onInvisible();
            }
        }
    }
}
