/*
 * Connects the collage screens to the app's bitmap saving, photo editor and media picker. The
 * Context given at construction is used for every save. Several interface methods forward to
 * others: the PNG and WebP saves, reportEvent and pickImage. showReportDialog does nothing.
 */
package core.editor.base.feature.startup.init;

import core.editor.base.feature.collage.CollageHost;
import core.editor.base.feature.launch.EditLauncher;
import core.editor.base.feature.media.storage.BitmapSaver;
import core.ui.kit.media.select.SelectConfig;
import app.home.feature.impl.misc.OverlayAdLoader;
import app.home.feature.impl.misc.FeedNativeAdController;
import core.ui.kit.widget.track.TrackInfo;

import renriria.MediaSelectActivity;
import renriria.PhotoEditActivity;

public final class CollageCallback implements CollageHost, app.ui.home.main.common.ReportCallback {
    public final android.content.Context context;

    public CollageCallback(android.content.Context context) {
        this.context = context;
    }

    @Override
    public String saveBitmapAsJpeg(android.graphics.Bitmap bitmap) {
        return BitmapSaver.saveBitmapToCache(context, bitmap);
    }

    @Override
    public String saveBitmap(android.graphics.Bitmap bitmap) {
        return BitmapSaver.saveBitmap(context, bitmap);
    }

    @Override
    public String saveToGallery(android.graphics.Bitmap bitmap) {
        return BitmapSaver.saveBitmapToGallery(context, bitmap, false);
    }

    @Override
    public void openEditPage(android.content.Context context, String type, int adId, String filePath, String fromSource) {
        PhotoEditActivity.startPuzzleEdit(context, type, adId, filePath, fromSource);
    }

    @Override
    public void reportEventExtra(android.content.Context context, String type, int adId, String filePath, String category, String fromSource) {
        // A null category becomes an empty string before the editor opens, so a call with category
        // null passes safeCategory "" to openEditor.
        String safeCategory = category == null ? "" : category;
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.source = fromSource;
        trackInfo.type = 3;
        // This opens the editor on filePath rather than only reporting. The TrackInfo records
        // fromSource with type 3, and the remaining arguments are fixed for every call.
        EditLauncher.openEditor(context, filePath, safeCategory, trackInfo, type, adId, false, 64, null);
    }

    @Override
    public void openMediaSelect(android.app.Activity activity, int adId) {
        // Each call builds a new SelectConfig with the given ad id, the page name
        // collage_edit_page and new ad loader instances. It then starts the media selector from
        // the given activity.
        MediaSelectActivity.Launcher launcher = MediaSelectActivity.launcher;
        SelectConfig.Builder builder = new SelectConfig.Builder();
        builder.setAdId(adId);
        builder.setPageName("collage_edit_page");
        builder.setPageAdLoader(new FeedNativeAdController());
        builder.setOverlayAdLoader(new OverlayAdLoader());
        launcher.start(activity, builder.build());
    }

    // The collage screens name these through ReportCallback.
    @Override
    public void reportEvent(android.content.Context context, String type, int adId, String filePath, String fromSource) {
        // Forwards to openEditPage, so reportEvent and openEditPage both start
        // PhotoEditActivity.startPuzzleEdit with the same arguments.
        openEditPage(context, type, adId, filePath, fromSource);
    }

    @Override
    public String saveBitmapAsPng(android.graphics.Bitmap bitmap) {
        // A PNG request is served by saveToGallery, which calls BitmapSaver.saveBitmapToGallery
        // with the flag false.
        return saveToGallery(bitmap);
    }

    @Override
    public String saveBitmapAsWebp(android.graphics.Bitmap bitmap) {
        // A WebP request is served by saveBitmap, which calls BitmapSaver.saveBitmap.
        return saveBitmap(bitmap);
    }

    @Override
    public void pickImage(android.app.Activity activity, int requestCode) {
        // requestCode is forwarded as the ad id of openMediaSelect.
        openMediaSelect(activity, requestCode);
    }

    @Override
    public void showReportDialog(android.app.Activity activity, int classify) {
        // No collage screen asks for a report dialog.
    }
}
