/*
 * Wraps one MusicRecord, fixed at construction and rejected when null, as a DownloadCallback so a
 * download can be tied to the record it fetches; every callback here is empty, so only a subclass
 * reacts to download steps.
 */
package app.music.photoedit;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.filter.camera.lite.store.download.DownloadCallback;

import kotlin.jvm.internal.Intrinsics;

public class BeanHolder implements DownloadCallback {
    public final MusicRecord bean;

    public BeanHolder(MusicRecord musicRecord) {
        Intrinsics.checkNotNullParameter(musicRecord, "bean");
        this.bean = musicRecord;
    }

    public final MusicRecord getBean() {
        return this.bean;
    }

    // The download steps; the presenter's holder overrides the ones it follows.
    @Override
    public void onStart(BaseDownloadTask task) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFailure(BaseDownloadTask task) {
    }

    @Override
    public void onSuccess(BaseDownloadTask task) {
    }
}
