package app.base.fragment;

import android.view.View;

import app.base.panel.BasePanel;

/**
 * A bottom tool panel (BasePanel) whose height is its item width (the frame list's row), and that
 * lets go of its loaded frames when it is released.
 */
public abstract class LayoutFragment<T> extends BasePanel<T> {

    /** Height of the panel; by default it wraps its content. */
    public int getItemWidth(View rootView) {
        return super.getPanelHeight(rootView);
    }

    @Override
    public int getPanelHeight(View parent) {
        return getItemWidth(parent);
    }

    @Override
    public void release() {
        releaseFrames();
    }

    public void releaseFrames() {
    }
}
