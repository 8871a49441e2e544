/*
 * Starts material downloads for store posts and stickers and relays their events to one
 * caller-supplied DownloadCallback held in a shared field. Each download gets its own listener.
 * The listener times the download from onStart and clamps progress into 0 to 100. On success it
 * queues a background record save, reports the outcome with elapsed milliseconds, posts a
 * DownloadMessage on the default EventBus, then sends progress 100 followed by onSuccess. Face
 * swap posts are first extracted off the main thread and only count as successful if the extracted
 * resources pass a readiness check.
 */
package app.photo.editor.feature.ie.download;

import kotlin.Unit;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.sticker.sdk.store.ie.DownloadMessage;
import com.filter.camera.lite.store.download.DownloadCallback;
import com.filter.camera.lite.store.download.MaterialDownloader;
import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.PostInfo;
import org.greenrobot.eventbus.EventBus;
import app.editor.base.common.feature.store.helper.ArchiveExtractor;
import app.photo.editor.feature.ie.sa.sid.SettingsHolder;
import app.editor.base.common.feature.store.helper.StoreReporter;
import app.photo.editor.feature.ie.sa.sid.StoreRecordDao;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.concurrent.Callable;

public final class ResourceDownloader {

    /**
     * Shared by every download started through this instance. Each start replaces it, so events
     * from downloads still running go to the most recently supplied callback, and a null value
     * drops them.
     */
    public DownloadCallback callback;

    /**
     * Returns without starting anything, and without invoking the callback, when the settings
     * holder reports the download page as blocked; otherwise it delegates with the same arguments.
     */
    public final void downloadPost(Context context, PostInfo storeBean, String source, DownloadCallback callback) {
        if (SettingsHolder.Companion.getInstance().isBlocked(context, "download_page")) {
            return;
        }
        this.downloadStoreItem(context, storeBean, source, callback);
    }

    /**
     * Skips the block check. The callback is stored before the download starts so that the first
     * events from the downloader already find it.
     */
    public final void downloadStoreItem(Context context, PostInfo storeBean, String source, DownloadCallback callback) {
        this.callback = callback;
        MaterialDownloader downloader = new MaterialDownloader(context);
        downloader.startDownload(storeBean.getDownloadUrl(), storeBean.getId(), storeBean.getType(), new StoreDownloadListener(this, storeBean, context, source));
    }

    /**
     * Same block check as downloadPost, applied to stickers.
     */
    public final void downloadSticker(Context context, Sticker stickerInfo, String source, DownloadCallback callback) {
        if (SettingsHolder.Companion.getInstance().isBlocked(context, "download_page")) {
            return;
        }
        this.downloadStickerInternal(context, stickerInfo, source, callback);
    }

    /**
     * Same event flow as StoreDownloadListener but written inline. The sticker's local path stands
     * where posts use their id, and no type gets an extraction step.
     */
    public final void downloadStickerInternal(final Context context, final Sticker stickerInfo, final String source, DownloadCallback callback) {
        this.callback = callback;
        MaterialDownloader downloader = new MaterialDownloader(context);
        downloader.startDownload(stickerInfo.getDownloadUrl(), stickerInfo.getLocalPath(), stickerInfo.getType(), new DownloadCallback() {

            // Set in onStart; every elapsed time in the reports is measured from it.
            private long startTime;

            @Override
            public void onStart(BaseDownloadTask task) {
                DownloadCallback listener = ResourceDownloader.this.getCallback();
                if (listener != null) {
                    listener.onStart(task);
                }
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onFailure(BaseDownloadTask task) {
                // The failure is reported with status "err" before the caller is told.
                StoreReporter.reportAssetItem(context, stickerInfo.getType(), stickerInfo.getLocalPath(), System.currentTimeMillis() - startTime, "err", source, String.valueOf(stickerInfo.getStatsValue()));
                DownloadCallback listener = ResourceDownloader.this.getCallback();
                if (listener != null) {
                    listener.onFailure(task);
                }
            }

            @Override
            public void onSuccess(BaseDownloadTask task) {
                final String filePath = task.getTargetFilePath();
                // The record save is queued on a background thread and not awaited, so the caller
                // may receive onSuccess before the record is written.
                Task.callInBackground(new Callable<Unit>() {

                    @Override
                    public Unit call() {
                        StoreRecordDao.Companion.saveStickerRecord(context, filePath, stickerInfo);
                        return Unit.INSTANCE;
                    }
                });

                StoreReporter.reportAssetItem(context, stickerInfo.getType(), stickerInfo.getLocalPath(), System.currentTimeMillis() - startTime, "200", source, String.valueOf(stickerInfo.getStatsValue()));
                EventBus.getDefault().post(new DownloadMessage(stickerInfo.getType(), stickerInfo.getTopicId(), stickerInfo.getLocalPath(), filePath));
                DownloadCallback listener = ResourceDownloader.this.getCallback();
                if (listener != null) {
                    // Progress 100 is sent explicitly before onSuccess, so a caller tracking
                    // progress reaches 100 whatever value the downloader last reported.
                    listener.onProgress(100);
                }
                DownloadCallback listener2 = ResourceDownloader.this.getCallback();
                if (listener2 != null) {
                    listener2.onSuccess(task);
                }
            }

            @Override
            public void onProgress(int progress) {
                // Clamps into 0 to 100: for example -5 is forwarded as 0 and 130 as 100, while
                // values inside the range pass through unchanged.
                if (progress < 0) {
                    DownloadCallback listener = ResourceDownloader.this.getCallback();
                    if (listener != null) {
                        listener.onProgress(0);
                    }
                } else if (progress > 100) {
                    DownloadCallback listener = ResourceDownloader.this.getCallback();
                    if (listener != null) {
                        listener.onProgress(100);
                    }
                } else {
                    DownloadCallback listener = ResourceDownloader.this.getCallback();
                    if (listener != null) {
                        listener.onProgress(progress);
                    }
                }
            }
        });
    }

    /**
     * Listeners still running then find null and forward nothing, though they still report
     * outcomes and post EventBus messages.
     */
    public final void clearListener() {
        this.callback = null;
    }

    public final DownloadCallback getCallback() {
        return this.callback;
    }

    /**
     * Per-download listener for posts. It keeps the post, context and source for reporting, and
     * looks up the owner's current callback at each event rather than capturing it once.
     */
    public static final class StoreDownloadListener implements DownloadCallback {

        /**
         * Zero until onStart runs.
         */
        private long startTime;
        private final ResourceDownloader owner;
        private final PostInfo postInfo;
        private final Context context;
        private final String source;

        public StoreDownloadListener(ResourceDownloader owner, PostInfo postInfo, Context context, String source) {

            this.owner = owner;
            this.postInfo = postInfo;
            this.context = context;
            this.source = source;
        }

        @Override
        public void onStart(BaseDownloadTask task) {
            DownloadCallback listener = this.owner.getCallback();
            if (listener != null) {
                listener.onStart(task);
            }
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void onFailure(BaseDownloadTask task) {
            // Also reached from the face swap path when the extracted resources are not ready, so
            // that case is reported as "err" too.
            StoreReporter.reportAssetItem(context, postInfo.getType(), postInfo.getId(), System.currentTimeMillis() - startTime, "err", source, String.valueOf(postInfo.getStatsValue()));
            DownloadCallback listener = this.owner.getCallback();
            if (listener != null) {
                listener.onFailure(task);
            }
        }

        @Override
        public void onSuccess(final BaseDownloadTask task) {
            // Target path of the finished task. For face swap it is also the input to extraction
            // and the path saved in the record.
            final String filePath = task.getTargetFilePath();
            // face swap: process the file in the background, then verify it before reporting success
            if (postInfo.getType() == 1100000) {
                Task<Unit> bolts = Task.callInBackground(new Callable<Unit>() {

                    @Override
                    public Unit call() {
                        ArchiveExtractor.INSTANCE.extract(filePath);
                        return Unit.INSTANCE;
                    }
                });

                // continueWith runs even if extract threw, so the resource check below always
                // decides the outcome; on the UI thread, listener calls for this type arrive
                // there.
                bolts.continueWith(new Continuation<Unit, Unit>() {

                    @Override
                    public Unit then(Task<Unit> Task1) {
                        // Validity is judged from the extraction folder derived from filePath, not
                        // filePath itself.
                        String fileTemp = ArchiveExtractor.INSTANCE.getExtractDir(filePath).getAbsolutePath();
                        // Only a ready extraction leads to the record save, the "200" report, the
                        // event and the success callbacks. The save is again queued without
                        // waiting for it.
                        if (ArchiveExtractor.INSTANCE.isFaceResourceReady(fileTemp)) {
                            Task.callInBackground(new Callable<Unit>() {

                                @Override
                                public Unit call() {
                                    StoreRecordDao.Companion.saveStoreRecord(context, filePath, postInfo);
                                    return Unit.INSTANCE;
                                }
                            });

                            StoreReporter.reportAssetItem(context, postInfo.getType(), postInfo.getId(), System.currentTimeMillis() - startTime, "200", source, String.valueOf(postInfo.getStatsValue()));
                            EventBus.getDefault().post(new DownloadMessage(postInfo.getType(), postInfo.getTopicId(), postInfo.getId(), filePath));
                            DownloadCallback listener0 = owner.getCallback();
                            if (listener0 != null) {
                                listener0.onProgress(100);
                            }
                            DownloadCallback listener1 = owner.getCallback();
                            if (listener1 != null) {
                                listener1.onSuccess(task);
                            }
                        } else {
                            // Calls this listener's own onFailure, which reports "err" and
                            // forwards to the current callback, here on the UI thread.
                            onFailure(task);
                        }
                        return Unit.INSTANCE;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            } else {
                // Other types skip extraction and report success immediately, on the thread that
                // delivered onSuccess.
                Task.callInBackground(new Callable<Unit>() {

                    @Override
                    public Unit call() {
                        StoreRecordDao.Companion.saveStoreRecord(context, filePath, postInfo);
                        return Unit.INSTANCE;
                    }
                });

                StoreReporter.reportAssetItem(this.context, postInfo.getType(), postInfo.getId(), System.currentTimeMillis() - startTime, "200", source, String.valueOf(postInfo.getStatsValue()));
                EventBus.getDefault().post(new DownloadMessage(postInfo.getType(), postInfo.getTopicId(), postInfo.getId(), filePath));
                DownloadCallback listener = this.owner.getCallback();
                if (listener != null) {
                    listener.onProgress(100);
                }
                DownloadCallback listener2 = this.owner.getCallback();
                if (listener2 != null) {
                    listener2.onSuccess(task);
                }
            }
        }

        @Override
        public void onProgress(int progress) {
            // Same clamping as the sticker listener: -5 becomes 0 and 130 becomes 100.
            if (progress < 0) {
                DownloadCallback listener = this.owner.getCallback();
                if (listener != null) {
                    listener.onProgress(0);
                }
            } else if (progress > 100) {
                DownloadCallback listener = this.owner.getCallback();
                if (listener != null) {
                    listener.onProgress(100);
                }
            } else {
                DownloadCallback listener = this.owner.getCallback();
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        }

    }

}
