package app.editor.base.resource.sticker;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * A sticker download in flight in a store list: the row it shows on, the sticker and its progress.
 */
public final class DownloadState {
    public final int position;
    public final Sticker sticker;
    public int progress;

    public DownloadState(int position, Sticker sticker, int progress) {
        this.position = position;
        this.sticker = sticker;
        this.progress = progress;
    }

    public int getPosition() {
        return position;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
