package app.music.photoedit;

import app.main.base.common.SceneConfig.callback.DownloadCallback;

import kotlin.jvm.internal.Intrinsics;

public class BeanHolder implements DownloadCallback {
    public final MusicRecord bean;

    public BeanHolder(MusicRecord musicRecord) {
        // A null record throws here, so bean is never null once the holder is constructed.
        Intrinsics.checkNotNullParameter(musicRecord, "bean");
        this.bean = musicRecord;
    }

    public final MusicRecord getBean() {
        return this.bean;
    }
}
