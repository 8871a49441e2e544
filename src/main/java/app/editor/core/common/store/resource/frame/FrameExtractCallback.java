/*
 * Receives the 7z extraction events for a downloaded frame archive and reports the outcome to the
 * listener. Both outcomes first drop the frame's id from FrameManager's in-progress registry.
 * Success then passes config.json and the "frame" folder inside the output directory, while an
 * error only signals completion. The start, count and progress events defer to the interface
 * defaults.
 */
package app.editor.core.common.store.resource.frame;

import com.hzy.lib7z.IExtractCallback;


import java.io.File;

public final class FrameExtractCallback implements IExtractCallback {

    public final FrameDownloadListener callback;
    /**
     * Folder the archive is unpacked into, built by FrameManager.extractArchive from the archive
     * path without its extension.
     */
    public final String outputDir;

    public FrameExtractCallback(FrameDownloadListener frameCallback, String outputDir) {
        this.callback = frameCallback;
        this.outputDir = outputDir;
    }

    @Override // com.hzy.lib7z.IExtractCallback
    public void onGetFileNum(int count) {
        IExtractCallback.super.onGetFileNum(count);
    }

    @Override // com.hzy.lib7z.IExtractCallback
    public void onProgress(String name, long size) {
        IExtractCallback.super.onProgress(name, size);
    }

    @Override // com.hzy.lib7z.IExtractCallback
    public void onStart() {
        IExtractCallback.super.onStart();
    }

    @Override // com.hzy.lib7z.IExtractCallback
    public void onError(int errorCode, String message) {
        PhotoFrame frame = this.callback.getFrame();
        if (frame != null) {
            FrameManager.getFramesById().remove(frame.getFrameId());
        }
        this.callback.onComplete();
    }

    @Override // com.hzy.lib7z.IExtractCallback
    public void onSucceed() {
        PhotoFrame frame = this.callback.getFrame();
        if (frame != null) {
            FrameManager.getFramesById().remove(frame.getFrameId());
        }
        this.callback.onFilesReady(new File(this.outputDir, "config.json"), new File(this.outputDir, "frame"));
    }
}
