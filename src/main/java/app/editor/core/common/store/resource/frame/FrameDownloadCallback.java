package app.editor.core.common.store.resource.frame;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseArray;

import app.downloader.core.DownloadTask;
import com.filter.camera.lite.store.download.DownloadCallback;

/**
 * Forwards download events to an optional FrameCallback, which also serves as the
 * DownloadCallback. Every forward is skipped when the callback is null.
 */
public final class FrameDownloadCallback implements DownloadCallback {
    
    public final FrameCallback callback;
    
    public FrameDownloadCallback(FrameCallback frameCallback) {
        callback = frameCallback;
    }

    @Override
    public void onProgress(int progress) {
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
    public void onCancel(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        
        DownloadCallback downloadCallback = callback;
        if (downloadCallback != null) {
            downloadCallback.onCancel(task);
        }
    }

    /**
     * Reports 100%, then success, then starts extraction with the flag set to true by mask 4. With
     * no callback, no extraction happens.
     */
    @Override
    public void onSuccess(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        
        String filePath = task.getTargetFilePath();
        
        DownloadCallback downloadCallback = callback;
        if (downloadCallback != null) {
            downloadCallback.onProgress(100);
        }
        
        FrameCallback callback1 = callback;
        if (callback1 != null) {
            callback1.onSuccess(task);
        }
        
        FrameCallback frameCallback = callback;
        if (frameCallback != null) {
            Intrinsics.checkNotNullExpressionValue(filePath, "filePath");
            EventLogger.extractArchiveDefault(EventLogger.INSTANCE, filePath, frameCallback, false, 4, null);
        }
    }

    /**
     * Clears the frame's framesById entry so the same frame can be downloaded again.
     */
    @Override
    public void onError(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        
        FrameItem frame = callback != null ? callback.getFrame() : null;
        if (frame != null) {
            SparseArray framesArray = EventLogger.getFramesById();
            int frameId = frame.getFrameId();
            framesArray.remove(frameId);
        }
        
        FrameCallback callback1 = callback;
        if (callback1 != null) {
            callback1.onError(task);
        }
    }
}
