/*
 * Wraps a caller's DownloadCallback for one sticker and forwards every event to it, adding
 * bookkeeping. onStart records the start time. onSuccess saves a download record for the target
 * file on a background task and reports the elapsed time with code "200", while onFailure reports
 * the elapsed time with "err". Both reports work out the report type from the sticker in the same
 * way.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.idesdo.material;

import android.content.Context;

import java.util.concurrent.Callable;

import com.filter.camera.lite.store.download.DownloadCallback;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.StickerType;
import app.editor.base.common.feature.store.helper.StoreReporter;
import app.photo.editor.feature.ie.sa.sid.StoreRecordDao;
import com.liulishuo.filedownloader.BaseDownloadTask;
import bolts.Task;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * 素材下载回调，业务包装
 */
public final class StickerDownloadCallback implements DownloadCallback {

    public final DownloadCallback callback;
    public final Sticker sticker;
    public final Context context;
    public final String fromSource;

    /**
     * Wall-clock milliseconds set in onStart; success and failure subtract this value from the
     * current time to get the reported duration.
     */
    public long startTime;

    public StickerDownloadCallback(DownloadCallback callback, Sticker sticker, Context context, String fromSource) {
        this.callback = callback;
        this.sticker = sticker;
        this.context = context;
        this.fromSource = fromSource;
    }

    @Override
    public void onProgress(int progress) {
        this.callback.onProgress(progress);
    }

    @Override
    public void onStart(BaseDownloadTask task) {
        this.callback.onStart(task);
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onSuccess(BaseDownloadTask task) {
        // The target path is held in a Ref so the background callable can read it; saveRecord
        // casts it back to String.
        Ref.ObjectRef filePath = new Ref.ObjectRef<>();
        filePath.element = task.getTargetFilePath();
        // The save is not awaited, so the caller's onSuccess and the report below can run before
        // the record is stored.
        Task.callInBackground(new Callable() {
            @Override
            public final Object call() {
                return StickerDownloadCallback.saveRecord(context, filePath, sticker);
            }
        });
        this.callback.onSuccess(task);
        // The report type defaults to the sticker's numeric type, but STATUS and CUTOUT_FOREGROUND
        // stickers use fixed codes; for example, a STATUS sticker reports 9007 whatever getType()
        // returns.
        int reportIndex = this.sticker.getType();
        if (this.sticker.getStickerType() == StickerType.STATUS) {
            reportIndex = 9007;
        } else if (this.sticker.getStickerType() == StickerType.CUTOUT_FOREGROUND) {
            reportIndex = 8020;
        }
        String wCode = "200";
        StoreReporter reporter = StoreReporter.INSTANCE;
        Context context = this.context;
        String id = this.sticker.getId();
        int reportType = reportIndex;
        reporter.reportAssetItem(context, reportType, id, System.currentTimeMillis() - startTime, wCode, fromSource, String.valueOf(this.sticker.getStatsValue()));
    }

    /**
     * Returns Unit only to fill the Callable's return value; the Task returned by callInBackground
     * is not kept, so the value is never read.
     */
    public static final Unit saveRecord(Context context, Ref.ObjectRef filePath, Sticker materialBean) {
        StoreRecordDao.Companion recorder = StoreRecordDao.Companion;
        recorder.saveStickerRecord(context, (String) filePath.element, materialBean);
        return Unit.INSTANCE;
    }

    @Override
    public void onFailure(BaseDownloadTask task) {
        // The caller is told of the failure before the report is sent, and no record is saved on
        // this path.
        this.callback.onFailure(task);
        int reportIndex = this.sticker.getType();
        if (this.sticker.getStickerType() == StickerType.STATUS) {
            reportIndex = 9007;
        } else if (this.sticker.getStickerType() == StickerType.CUTOUT_FOREGROUND) {
            reportIndex = 8020;
        }
        StoreReporter reporter = StoreReporter.INSTANCE;
        Context context = this.context;
        String id = this.sticker.getId();
        int reportType = reportIndex;
        reporter.reportAssetItem(context, reportType, id, System.currentTimeMillis() - this.startTime, "err", this.fromSource, String.valueOf(this.sticker.getStatsValue()));
    }

}
