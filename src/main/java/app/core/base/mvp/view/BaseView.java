package app.core.base.mvp.view;

/** A presenter's screen (the loading host) that can also show a load error (MusicRecordListener). */
public interface BaseView extends com.common.core.mvp.base.BaseView {
    void showError();
}
