/*
 * Screen contract for a fortune result view, on top of ActivityHook. It covers loading and
 * progress state, plain and watermarked bitmaps, the fortune result, preview items, retry, saving
 * and sharing generated images.
 */
package app.camera.core.data.changeface;

import android.graphics.Bitmap;

import com.common.library.ui.loading.ActivityHook;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;

import java.util.List;

public interface FortuneView extends ActivityHook {
    void hideLoading();

    boolean isReady();

    void onResume();

    void onShareClicked();

    void resetShareState();

    void resetView();

    void setProgressVisible(boolean visible);

    void showBitmap(Bitmap bitmap);

    void showBitmapWithWatermark(boolean withWatermark, Bitmap bitmap);

    /**
     * Several parameters share the types String and boolean, so callers must keep this positional
     * order, because a swapped argument still compiles.
     */
    void showFortuneResult(String videoUrl, boolean hasVideo, String imageUrl, String resultText, boolean showImage, boolean showResult, int fortuneType, String title, String analysisContent, boolean isNeedVip);

    void showLoading();

    void showPreviewItem(PreviewItem item);

    void showRetry();

    void showSaveDialog();

    void showShareImages(boolean showImageShare, List<String> generatedImages);

    void showWatermark(Bitmap bitmap);

    void startAnimation();
}
