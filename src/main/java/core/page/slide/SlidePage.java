package core.page.slide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.common.util.support.DeviceInfo;

/**
 * A page that slides in over its host's screen: show inflates getLayoutId into the host's
 * container and binds it, hide releases it and takes its view out. T is the host's callback,
 * read as listener; info is the statistic the host opened the page with.
 */
public abstract class SlidePage<T> {
    public View rootView;
    public T listener;
    public DeviceInfo info;

    public abstract int getLayoutId();

    public void setListener(T listener) {
        this.listener = listener;
    }

    public void setInfo(DeviceInfo info) {
        this.info = info;
    }

    public View show(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        parent.addView(rootView);
        onBind();
        return rootView;
    }

    public void hide() {
        View view = rootView;
        onRelease();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rootView = null;
    }

    public boolean isShowing() {
        return rootView != null;
    }

    public void onBind() {
    }

    public void onRelease() {
    }

    public void onResume() {
    }

    /** True when the page keeps the back press for itself. */
    public boolean onBackPressed() {
        return false;
    }
}
