/*
 * Callback contract a view implements to hear about record changes: path changes, deletion, moves,
 * selection, loading, playback completion and cancel; onRefresh and onRecordEdited default to
 * doing nothing.
 */
package app.music.photoedit;

import app.core.base.mvp.view.BaseView;

import java.util.List;

public interface MusicRecordListener extends BaseView {
    void onPathChanged(String path);

    void onRecordDeleted(MusicRecord musicRecord);

    void onCancel();

    void onRecordsLoaded(List<? extends MusicRecord> list);

    default void onRefresh() {
    }

    default void onRecordEdited(MusicRecord musicRecord) {
    }

    void onRecordMoved(MusicRecord musicRecord, int i);

    void onRecordSelected(MusicRecord musicRecord);

    /** A template finished loading (PhotoEditPresenter after unpacking it). */
    void onRecordPlayingComplete(MusicRecord musicRecord);
}
