package app.base.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import soldenor.solsaro.wsjsd.ProviderResult;

/** A bottom panel inflated into a host container; T is the callback that subclasses read as listener or presenter. */
public abstract class BasePanel<T> {
    public View rootView;
    public ProviderResult controller;
    public T listener;
    public T presenter;

    public abstract int getLayoutId();

    public void setListener(T listener) {
        this.listener = listener;
        this.presenter = listener;
    }

    public void setController(ProviderResult controller) {
        this.controller = controller;
    }

    /** The menu entry this panel opens from (MenuPresenter's name for setController). */
    public void setResult(ProviderResult result) {
        setController(result);
    }

    public int getPanelHeight(View parent) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Inflates the layout into parent, binds it and plays the show animation. */
    public View show(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPanelHeight(parent)));
        parent.addView(rootView);
        onViewCreated();
        onBind();
        startShowAnimation();
        return rootView;
    }

    /** Unbinds and releases the panel, then takes its view out of the parent. */
    public void hide() {
        View view = rootView;
        onUnbind();
        onRelease();
        release();
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rootView = null;
    }

    public void onViewCreated() {
    }

    public void onBind() {
    }

    public void startShowAnimation() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onUnbind() {
    }

    public void onRelease() {
    }

    public void release() {
    }

    public void onDestroyView() {
    }
}
