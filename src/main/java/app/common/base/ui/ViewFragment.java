/*
 * Subclasses build their view in onInitView by calling setContentView or setContentLayout, which
 * only record rootView. onCreateView first stores the inflater and container, then calls
 * onInitView, then returns rootView, falling back to BaseLoadingFragment's own view when none was
 * set. onCreate captures the application context. onDestroyView drops the view, container and
 * inflater so that none of them outlives the view.
 */
package app.common.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.common.library.ui.loading.base.BaseLoadingFragment;

/** 提供onInitView初始化视图 */

public class ViewFragment extends BaseLoadingFragment {

    public View rootView;

    public LayoutInflater layoutInflater;
    public ViewGroup container;
    public Context appContext;

    public Context getAppContext() {
        return appContext;
    }

    public void setContentView(View view) {
        rootView = view;
    }

    /**
     * 用layoutId填充内容视图
     * @param layoutId 布局资源id
     */
    public void setContentLayout(int layoutId) {
        // Only valid between onCreateView and onDestroyView, while layoutInflater is set; the
        // inflated root must be a ViewGroup for the cast to succeed.
        setContentView((ViewGroup) layoutInflater.inflate(layoutId, container, false));
    }

    public View getRootView() {
        return rootView;
    }

    /** A load failed with this message: subclasses show their error state. */
    public void showError(String msg) {
    }

    /** A load ended with nothing to show: subclasses hide their loading state. */
    public void hideLoad() {
    }

    /**
     * 初始化内容视图
     */
    public void onInitView(Bundle savedInstanceState) {
    }

    public final <T extends View> T findView(@IdRes int id) {
        View view = rootView;
        return view != null ? view.findViewById(id) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be attached, since getActivity() is dereferenced directly.
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;
        onInitView(savedInstanceState);
        return this.rootView == null ? super.onCreateView(inflater, container, savedInstanceState) : this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.container = null;
        this.layoutInflater = null;
    }
}
