package app.base.common.util.support.ui.widget;

public interface Releasable
{
    void release();
}
