/*
 * Turns the download events of one frame download into calls on a FrameDownloadListener. On
 * success it also hands the downloaded archive to FrameManager for 7z extraction.
 * FrameManager.downloadFrame creates one of these per request. A failure releases the frame id
 * from FrameManager's in-progress registry, while a success leaves that release to the extraction
 * callback.
 */
package app.editor.core.common.store.resource.frame;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.filter.camera.lite.store.download.DownloadCallback;

/**
 * Forwards download events to an optional FrameDownloadListener, which also serves as the
 * DownloadCallback. Every forward is skipped when the callback is null.
 */
public final class FrameDownloadCallback implements DownloadCallback {
    
    /**
     * Null when the caller passed no listener; then every event is dropped and no extraction is
     * started after a successful download.
     */
    public final FrameDownloadListener callback;
    
    public FrameDownloadCallback(FrameDownloadListener frameCallback) {
        callback = frameCallback;
    }

    /** The download began: the callback hears it first, before any progress. */
    @Override
    public void onStart(BaseDownloadTask task) {
        if (callback != null) {
            callback.onStart(task);
        }
    }

    @Override
    public void onProgress(int progress) {
        // Clamps to 0..100 before forwarding: -5 is reported as 0, 130 as 100, and 42 passes
        // through unchanged.
        if (progress < 0) {
            DownloadCallback downloadCallback = callback;
            if (downloadCallback != null) {
                downloadCallback.onProgress(0);
            }
        } else if (progress > 100) {
            DownloadCallback downloadCallback = callback;
            if (downloadCallback != null) {
                downloadCallback.onProgress(100);
            }
        } else {
            DownloadCallback downloadCallback = callback;
            if (downloadCallback != null) {
                downloadCallback.onProgress(progress);
            }
        }
    }

    @Override
    public void onCancel(BaseDownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        
        DownloadCallback downloadCallback = callback;
        if (downloadCallback != null) {
            downloadCallback.onCancel(task);
        }
    }

    @Override
    public void onSuccess(BaseDownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        
        String filePath = task.getTargetFilePath();
        
        DownloadCallback downloadCallback = callback;
        if (downloadCallback != null) {
            // Reports 100 before the success call, so a listener sees a full bar even when the
            // last progress event was lower.
            downloadCallback.onProgress(100);
        }
        
        FrameDownloadListener callback1 = callback;
        if (callback1 != null) {
            callback1.onSuccess(task);
        }
        
        FrameDownloadListener frameCallback = callback;
        if (frameCallback != null) {
            Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
            // Mask 4 makes extractArchiveDefault ignore the false passed here, so the extraction
            // uses overwrite true. The archive at the task's target path is unpacked into a
            // sibling folder, and the outcome arrives in FrameExtractCallback.
            FrameManager.extractArchiveDefault(FrameManager.INSTANCE, filePath, frameCallback, false, 4, null);
        }
    }

    @Override
    public void onFailure(BaseDownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        
        // The frame is the one downloadFrame set on the listener. Removing its id lets a later
        // downloadFrame for the same frame start again, because downloadFrame returns early while
        // the id is registered.
        PhotoFrame frame = callback != null ? callback.getFrame() : null;
        if (frame != null) {
            SparseArray framesArray = FrameManager.getFramesById();
            int frameId = frame.getFrameId();
            framesArray.remove(frameId);
        }
        
        FrameDownloadListener callback1 = callback;
        if (callback1 != null) {
            callback1.onError(task);
        }
    }
}
